/*
 * Gathers the payload Gson reads from one JSON object: entities under "birthdays", news items
 * under "list", teasers, a sponso block and a news toaster. Getters return the stored references,
 * setSponso replaces the sponso, and setNews refills the existing news list.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.HomeNewsToaster;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Sponso;
import com.gardenor.puresoclesdk.model.object.Teaser;

import java.util.List;

public class FeedHome<T> extends Feed {
	
	@SerializedName("birthdays")
	private List<Entity> birthdays;
	
	@SerializedName("list")
	private List<NewsBase> news;
	
	@SerializedName("teasers")
	private List<Teaser> teasers;
	
	@SerializedName("sponso")
	private Sponso sponso;
	
	@SerializedName("news_toaster")
	private HomeNewsToaster homeNewsToaster;
	
	public List<Entity> getEntities() {
		return birthdays;
	}
	
	public List<NewsBase> getNews() {
		return news;
	}
	
	public List<Teaser> getTeasers() {
		return teasers;
	}
	
	/**
	 * The news that the CRM home toaster offers; null when the feed has none.
	 */
	public HomeNewsToaster getHomeNewsToaster() {
		return homeNewsToaster;
	}
	
	public Sponso getSponso() {
		return sponso;
	}
	
	public void setSponso(Sponso sponso) {
		this.sponso = sponso;
	}
	
	/**
	 * Clears and refills the list Gson created instead of swapping the reference, so lists already
	 * obtained from getNews show the new items; it needs that list to exist, meaning the feed must
	 * have held "list".
	 */
	public void setNews(List<NewsBase> news) {
		this.news.clear();
		this.news.addAll(news);
	}
	
	
}
