/*
 * Subclass of SlideshowError that adds no state, so it differs from it only by type.
 */
package com.gardenor.slideshow.errors;

public class EmptyDatasetError extends SlideshowError {

}
