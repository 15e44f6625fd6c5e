/*
 * Wraps the single Toaster object that Gson reads from the JSON key "crm_toaster".
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Toaster;

public class FeedToaster extends Feed {
	
	@SerializedName("crm_toaster")
	private Toaster toaster;
	
	public Toaster getToaster() {
		return toaster;
	}
}
