// Stand-in for the Smart display SDK (com.smartadserver.android:smart-display-sdk), which no registry here serves. Ad services are not rebuilt.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smartadserver.android.library.model.SASAdElement;

/**
 * Base of the views that show an ad. No ad server delivers one here, so mCurrentAdElement stays
 * null, and the hooks that act on a shown ad (pixels, close button, MRAID, video) have nothing to
 * act on.
 */
public abstract class SASAdView extends FrameLayout {

  /** The ad shown, null while none is. */
  protected SASAdElement mCurrentAdElement;
  protected final CloseButton closeButton = new CloseButton();
  protected final AdViewController mAdViewController = new AdViewController();
  private final MRAIDController mMRAIDController = new MRAIDController();

  public SASAdView(Context context) {
    super(context);
  }

  public SASAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SASAdElement getCurrentAdElement() {
    return mCurrentAdElement;
  }

  public MRAIDController getMRAIDController() {
    return mMRAIDController;
  }

  /**
   * Runs the task on the main thread: now when called there, else posted to it.
   */
  public void executeOnUIThread(Runnable task) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      task.run();
    } else {
      new Handler(Looper.getMainLooper()).post(task);
    }
  }

  /**
   * Called before a click on the ad opens its link.
   */
  public void beforeOpen() {
  }

  /**
   * Opens the link of a click in the browser.
   */
  public void open(String url) {
    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  protected void markAdOpened() {
  }

  protected void fireImpressionPixels() {
  }

  public void collapse() {
  }

  public void dismissStickyMode(boolean animated) {
  }

  public void setCloseButtonAppearanceDelay(int delayMs) {
  }

  public void addCloseButton(OnClickListener listener) {
  }

  public void addCloseArea(OnClickListener listener) {
  }

  public void closeImpl() {
  }

  /**
   * Drops the ad shown.
   */
  public void reset() {
    mCurrentAdElement = null;
  }

  public void onDestroy() {
    reset();
  }

  /**
   * Answers a request to load an ad.
   */
  public interface AdResponseHandler {

    void adLoadingCompleted(SASAdElement adElement);

    void adLoadingFailed(Exception e);
  }

  /** The close button over an ad. */
  public static class CloseButton {

    public void updateCountDownValue(boolean reset) {
    }
  }

  /** Drives the ad shown. */
  public static class AdViewController {

    /** The player of an MRAID video ad, null while none plays. */
    public MRAIDVideoController mMRAIDVideoController;
  }

  /** The player of an MRAID video ad. */
  public static class MRAIDVideoController {

    public void releasePlayer() {
    }
  }

  /** MRAID state of the ad shown: whether it draws its own close button. */
  public static class MRAIDController {

    private boolean mUseCustomClose;
    private boolean mExpandUseCustomClose;

    public boolean isUseCustomClose() {
      return mUseCustomClose;
    }

    public void setExpandUseCustomCloseProperty(boolean useCustomClose) {
      mExpandUseCustomClose = useCustomClose;
    }
  }
}
