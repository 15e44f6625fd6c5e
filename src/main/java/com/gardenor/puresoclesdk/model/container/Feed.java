/*
 * Empty base type that the feed container classes extend; it holds nothing.
 */
package com.gardenor.puresoclesdk.model.container;

public class Feed {
	
}
