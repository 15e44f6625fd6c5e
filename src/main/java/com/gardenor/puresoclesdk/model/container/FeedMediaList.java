/*
 * Holds the Media items that Gson reads from the JSON key "medias" and returns them through a
 * single getter.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Media;

import java.util.List;

public class FeedMediaList extends Feed {
	
	@SerializedName("medias")
	private List<Media> medias;
	
	public List<Media> getMedias() {
		return medias;
	}
}
