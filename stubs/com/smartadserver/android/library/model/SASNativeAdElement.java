// Stand-in for the Smart display SDK (com.smartadserver.android:smart-display-sdk), which no registry here serves. Ad services are not rebuilt.
package com.smartadserver.android.library.model;

import android.view.View;

/**
 * A native ad, made of assets that the app lays out itself. None is delivered here.
 */
public abstract class SASNativeAdElement {

  public abstract String getTitle();

  public abstract String getSubtitle();

  public abstract String getBody();

  public abstract String getSponsored();

  public abstract String getCalltoAction();

  public abstract String getClickUrl();

  public abstract ImageElement getIcon();

  public abstract ImageElement getCoverImage();

  public abstract void triggerClickCount();

  public abstract void triggerImpressionCount();

  public abstract void registerView(View view);

  public abstract void unregisterView(View view);

  /**
   * An image asset of the ad.
   */
  public abstract static class ImageElement {

    public abstract String getUrl();
  }
}
