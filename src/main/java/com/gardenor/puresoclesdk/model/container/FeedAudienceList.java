/*
 * Holds the Audience items that Gson reads from the JSON key "list" and returns that list
 * unchanged, or null when the key is absent.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Audience;

import java.util.List;

public class FeedAudienceList extends Feed {
	
	@SerializedName("list")
	private List<Audience> audiences;
	
	public List<Audience> getAudiences() {
		return audiences;
	}
	
}
