// Stand-in for ExoPlayer's IMA extension (com.google.android.exoplayer:extension-ima), which no registry here serves. Ad services are not rebuilt.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/**
 * Loads the ads of an ad tag for the player. No ad server answers here: each ad tag comes back
 * empty, which is reported to the ad error listener, and the player gets an ad playback state with
 * no ads, so the content plays at once.
 */
public final class ImaAdsLoader implements com.google.android.exoplayer2.source.ads.AdsLoader {

  private final AdErrorEvent.AdErrorListener mAdErrorListener;
  private Player mPlayer;

  private ImaAdsLoader(AdErrorEvent.AdErrorListener adErrorListener) {
    mAdErrorListener = adErrorListener;
  }

  /**
   * The IMA SDK loader of the ads, null as no ad is requested from an ad server.
   */
  public AdsLoader getAdsLoader() {
    return null;
  }

  @Override
  public void setPlayer(Player player) {
    mPlayer = player;
  }

  @Override
  public void release() {
    mPlayer = null;
  }

  @Override
  public void setSupportedContentTypes(int... contentTypes) {
  }

  @Override
  public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                    AdViewProvider adViewProvider, EventListener eventListener) {
    if (mAdErrorListener != null) {
      AdError error = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.VAST_EMPTY_RESPONSE, "No ad to serve");
      mAdErrorListener.onAdError(new AdErrorEvent() {
        @Override
        public AdError getError() {
          return error;
        }

        @Override
        public Object getUserRequestContext() {
          return adsId;
        }
      });
    }
    eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
  }

  @Override
  public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
  }

  @Override
  public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
  }

  @Override
  public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {
  }

  public static final class Builder {

    private AdErrorEvent.AdErrorListener mAdErrorListener;

    public Builder(Context context) {
    }

    public Builder setAdErrorListener(AdErrorEvent.AdErrorListener adErrorListener) {
      mAdErrorListener = adErrorListener;
      return this;
    }

    /** No ad plays, so no ad event is ever sent. */
    public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
      return this;
    }

    public Builder setImaSdkSettings(ImaSdkSettings imaSdkSettings) {
      return this;
    }

    public Builder setVastLoadTimeoutMs(int vastLoadTimeoutMs) {
      return this;
    }

    public Builder setMediaLoadTimeoutMs(int mediaLoadTimeoutMs) {
      return this;
    }

    public ImaAdsLoader build() {
      return new ImaAdsLoader(mAdErrorListener);
    }
  }
}
