/*
 * Holds the entities read from the JSON key "birthdays"; the getter returns them as a raw List, so
 * elements must be treated as Entity.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Entity;

import java.util.List;

public class FeedBirthday extends Feed {
	
	@SerializedName("birthdays")
	private List<Entity> entities;
	
	public List getEntities() {
		return entities;
	}
}
