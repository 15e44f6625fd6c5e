// Stand-in for the Smart display SDK (com.smartadserver.android:smart-display-sdk), which no registry here serves. Ad services are not rebuilt.
package com.smartadserver.android.library.model;

/**
 * An ad delivered by the ad server. None is delivered here.
 */
public abstract class SASAdElement {

  public abstract String getClickUrl();

  public abstract String getClickPixelUrl();

  public abstract boolean isCloseOnClick();

  public abstract int getPortraitWidth();

  public abstract int getPortraitHeight();

  public abstract int getLandscapeWidth();

  public abstract int getLandscapeHeight();

  /** Display time in ms, negative when the ad stays until closed. */
  public abstract int getAdDuration();
}
