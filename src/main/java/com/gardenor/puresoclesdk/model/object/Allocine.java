/*
 * Holds one numeric id that Gson reads from the JSON key "id".
 */
package com.gardenor.puresoclesdk.model.object;

import com.google.gson.annotations.SerializedName;

public class Allocine {
	
	@SerializedName("id")
	private long id;
	
	public long getId() {
		return id;
	}
}
