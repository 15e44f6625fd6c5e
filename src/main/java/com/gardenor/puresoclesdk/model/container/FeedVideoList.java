/*
 * Holds Media items read from the JSON key "videos", together with a Stats object.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.Stats;

import java.util.List;

public class FeedVideoList extends Feed {
	
	@SerializedName("videos")
	private List<Media> medias;
	
	private Stats stats;
	
	public List<Media> getMedias() {
		return medias;
	}
	
	public Stats getStats() {
		return stats;
	}
	
}
