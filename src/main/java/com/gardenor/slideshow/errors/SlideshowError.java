/*
 * Unchecked base type that adds nothing to java.lang.Error, so methods need not declare it in
 * throws clauses.
 */
package com.gardenor.slideshow.errors;

public class SlideshowError extends Error {

}
