/*
 * Holds the stories Gson fills from a feed response's "list" JSON array, and the getter returns
 * that list.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Story;

import java.util.List;

public class FeedStoryList extends Feed {
    @SerializedName("list")
    private List<Story> stories;

    public List<Story> getStories() {
        return stories;
    }
}
