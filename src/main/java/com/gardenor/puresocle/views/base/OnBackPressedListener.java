/*
 * Single-method contract for reacting to a back press with a boolean result.
 */
package com.gardenor.puresocle.views.base;

public interface OnBackPressedListener {
    boolean onBackPressed();
}
