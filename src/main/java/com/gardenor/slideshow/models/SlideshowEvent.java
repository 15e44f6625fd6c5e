/*
 * Carries one slideshow event: an integer type from the EventType set plus optional parameters.
 * Instances are handed to SlideshowFragmentInterface.onEvent, and toString renders the type as
 * readable text for logs.
 */
package com.gardenor.slideshow.models;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SlideshowEvent {

    private int mType;
    private SlideshowEventParams mEventParams;

    /**
     * Leaves the params null; getParams callers must handle that for events built this way.
     */
    public SlideshowEvent(@EventType int type) {
        mType = type;
    }

    public SlideshowEvent(@EventType int type, SlideshowEventParams events) {
        mType = type;
        mEventParams = events;
    }

    public int getType() {
        return mType;
    }

    public SlideshowEventParams getParams() {
        return mEventParams;
    }

    /**
     * Source-retention IntDef: lint checks that callers pass one of these constants, but at run
     * time the type is a plain int with no validation.
     */
    @IntDef({EventType.PREROLL_DISPLAYED, EventType.PREROLL_CLICKED, EventType.PREROLL_CLOSED
            , EventType.ITEM_CREATED, EventType.ITEM_BECOME_VISIBLE, EventType.ITEM_BECOME_INVISIBLE, EventType.ITEM_DESTROYED
            , EventType.PAGE_SELECTED, EventType.SLIDESHOW_OPENING, EventType.SWIPE_RIGHT, EventType.SWIPE_LEFT, EventType.CONTENT_LOADED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
        // Values run from 0 to 11 without gaps; typeToString must gain a case whenever a new
        // constant is added here.
        int PREROLL_DISPLAYED = 0;
        int PREROLL_CLICKED = 1;
        int PREROLL_CLOSED = 2;
        int ITEM_CREATED = 3;
        int ITEM_BECOME_VISIBLE = 4;
        int ITEM_BECOME_INVISIBLE = 5;
        int ITEM_DESTROYED = 6;
        int PAGE_SELECTED = 7;
        int SLIDESHOW_OPENING = 8;
        int SWIPE_RIGHT = 9;
        int SWIPE_LEFT = 10;
        int CONTENT_LOADED = 11;
    }

    /**
     * Maps a type to its label, e.g. 7 to "Page selected"; any value outside 0..11 falls through
     * and returns null, which toString then prints as "null".
     */
    private static String typeToString(int type) {
        switch (type) {
            case EventType.PREROLL_DISPLAYED:
                return "Preroll displayed";
            case EventType.PREROLL_CLICKED:
                return "Preroll clicked";
            case EventType.PREROLL_CLOSED:
                return "Preroll closed";
            case EventType.ITEM_CREATED:
                return "Item created";
            case EventType.ITEM_BECOME_VISIBLE:
                return "Item became visible";
            case EventType.ITEM_BECOME_INVISIBLE:
                return "Item became invisible";
            case EventType.ITEM_DESTROYED:
                return "Item destroyed";
            case EventType.PAGE_SELECTED:
                return "Page selected";
            case EventType.SLIDESHOW_OPENING:
                return "Slideshow opening";
            case EventType.SWIPE_RIGHT:
                return "Swipe right";
            case EventType.SWIPE_LEFT:
                return "Swipe left";
            case EventType.CONTENT_LOADED:
                return "Content loaded";
        }

        return null;
    }

    @Override
    public String toString() {
        return "SlideshowEvent{" +
                "mType=" + typeToString(mType) +
                ", mEventParams=" + mEventParams +
                '}';
    }
}
