/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.gardenor.puresoclesdk.api.oembed;

public class Api {

}
