/*
 * Holds the entity list Gson fills from a feed response's "popular_entities" JSON array and
 * returns it unchanged.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Entity;

import java.util.List;

public class FeedPopularEntitiesList extends Feed {
    @SerializedName("popular_entities")
    private List<Entity> entities;

    public List getEntities() {
        return entities;
    }
}
