/*
 * Defines two shared transition descriptors, one named for image animation and one for title
 * animation.
 */
package com.gardenor.puresocle.transition;

import com.gardenor.core.transition.models.EasyTransition;

public class TransitionCollection {
    public static final EasyTransition IMAGE = new EasyTransition("image_animation");
    public static final EasyTransition TITLE = new EasyTransition("title_animation");
}
