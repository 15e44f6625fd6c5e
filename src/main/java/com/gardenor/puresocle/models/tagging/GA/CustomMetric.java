/*
 * Two integer metric identifiers, 1 and 2, both for video lengths.
 */
package com.gardenor.puresocle.models.tagging.GA;

@SuppressWarnings("Unused")
public class CustomMetric {

    //Action
    public static final int VIDEO_LENGTH = 1;

    public static final int VIDEO_PLAYLING_LENGTH = 2;
}
