/*
 * Reads Media items from the JSON key "images" and returns that list unchanged through its getter.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Media;

import java.util.List;

public class FeedPictureList extends Feed {
	
	@SerializedName("images")
	private List<Media> medias;
	
	public List<Media> getMedias() {
		return medias;
	}
	
}
