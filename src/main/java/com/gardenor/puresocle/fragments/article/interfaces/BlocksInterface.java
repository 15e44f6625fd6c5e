/*
 * Single no-argument callback, signalling that blocks have finished loading.
 */
package com.gardenor.puresocle.fragments.article.interfaces;

public interface BlocksInterface {
    void onBlocksLoaded();
}
