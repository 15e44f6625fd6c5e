// Stand-in for ExoPlayer's Cast extension (com.google.android.exoplayer:extension-cast), which no registry here serves.
package com.google.android.exoplayer2.ext.cast;

/**
 * Told when a cast session becomes available or goes away.
 */
public interface SessionAvailabilityListener {

  void onCastSessionAvailable();

  void onCastSessionUnavailable();
}
