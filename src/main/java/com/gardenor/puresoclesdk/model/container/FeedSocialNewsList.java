/*
 * Holds the social news items Gson fills from a feed response's "topsocialnews" JSON array, and
 * the getter returns that same list.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.SocialNews;

import java.util.List;

public class FeedSocialNewsList extends Feed {
    @SerializedName("topsocialnews")
    private List<SocialNews> socialnews;

    public List<SocialNews> getSocialNews() {
        return socialnews;
    }
}
