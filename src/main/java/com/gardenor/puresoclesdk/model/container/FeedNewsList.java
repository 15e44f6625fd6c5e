/*
 * Holds two separate news lists, read from the JSON keys "list" and "articles"; each one stays
 * null when its key is missing.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import java.util.List;

public class FeedNewsList extends Feed {
	@SerializedName("list")
	private List<NewsBase> news;
	
	@SerializedName("articles")
	private List<NewsBase> articles;
	
	public List<NewsBase> getNews() {
		return news;
	}
	
	public List<NewsBase> getArticles() {
		return articles;
	}
}
