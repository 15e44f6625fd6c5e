/*
 * Subclass of RandomTransitionGenerator with no changes to its behaviour.
 */
package com.gardenor.puresocle.views.stories;

import com.flaviofaria.kenburnsview.RandomTransitionGenerator;

public class StoriesTransitionGenerator extends RandomTransitionGenerator{

}
