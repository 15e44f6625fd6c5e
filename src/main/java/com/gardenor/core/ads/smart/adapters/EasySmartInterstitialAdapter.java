/*
 * Loads a Smart interstitial through one EasySASInterstitialManager per adapter, shows it when it
 * is ready and the listener allows it, and turns each SDK callback into a listener call on the
 * main thread. State is reset before every load. When the ad reports a duration, a Timer closes
 * the interstitial after it and sets a flag, so a later dismiss callback reports nothing more.
 * Every ending path goes through close, which cancels the timer before closing the manager.
 */
package com.gardenor.core.ads.smart.adapters;

import android.content.Context;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdStatus;
import com.smartadserver.android.library.ui.SASInterstitialManager;
import com.gardenor.core.ads.exceptions.EasyNoArgsException;
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter;
import com.gardenor.core.ads.interstitial.interfaces.EasyInterstitialListener;
import com.gardenor.core.ads.smart.helpers.EasySASInterstitialListener;
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.ads.smart.views.EasySASInterstitialManager;
import com.gardenor.util.thread.ThreadUtil;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressFBWarnings("NP_PARAMETER_MUST_BE_NONNULL_BUT_MARKED_AS_NULLABLE")
public class EasySmartInterstitialAdapter extends EasyInterstitialBaseAdapter {

	private static final String TAG = "SmartInterAdapter";

	/**
	 * Static, so manager creation and reset are serialized across all adapter instances.
	 */
	private static final Object AD_VIEW_LOCK = new Object();

	private AtomicBoolean mDismissed = new AtomicBoolean(false);

	private EasySmartArgs mEasySmartArgs;

	private Timer mTimeoutTimer;
	private boolean mTimeout;

	/**
	 * SAS Interstitial ad to display
	 */
	private EasySASInterstitialManager mInterstitialManager;

	/// custom click handler
	private EasySASAdClickHandler<EasySASInterstitialManager.EasySASInterstitialView> mAdClickHandler;

	public EasySmartInterstitialAdapter(Context context, EasySmartArgs args) {
		super(context);
		mEasySmartArgs = args;
	}

	public void setAdClickHandler(EasySASAdClickHandler<EasySASInterstitialManager.EasySASInterstitialView> adClickHandler) {
		mAdClickHandler = adClickHandler;
	}

	@Override
	public void loadInterstitial(Context context, EasyInterstitialListener listener) {
		synchronized (AD_VIEW_LOCK) {
			// The manager is built only once; with null args none is built, and the check below
			// routes that case to the failure branch.
			if (mInterstitialManager == null && mEasySmartArgs != null) {
				mInterstitialManager = new EasySASInterstitialManager(context, mEasySmartArgs.toSASAdPlacement());
			}
		}
		if (mEasySmartArgs != null && mEasySmartArgs.isRequiredDataSet()) {
			// Clears the previous ad, timer and flags before the new listener is attached.
			reset();
			try {
				mInterstitialManager.setAdClickHandler(mAdClickHandler);
				mInterstitialManager.setInterstitialListener(new EasySASInterstitialListener() {

					@Override
					public void onInterstitialAdLoaded(SASInterstitialManager interstitialManager, SASAdElement loadedAd) {
						ThreadUtil.postInMainThread(() -> {
							try {
								SASAdStatus adStatus = mInterstitialManager.getAdStatus();
								if (adStatus == SASAdStatus.READY) {
									// When the listener is null or refuses, the ready ad is
									// neither shown nor reported.
									if (listener != null && listener.canShowInterstitial()) {
										mInterstitialManager.show();
										EasySmartInterstitialAdapter.this.onInterstitialLoaded();
										listener.onInterstitialLoaded();
										long duration = loadedAd.getAdDuration();
										// Dismiss the interstitial once the ad duration has elapsed
										if (duration >= 0) {
											mTimeoutTimer = new Timer();
											mTimeoutTimer.schedule(new TimerTask() {
												@Override
												public void run() {
													// Set before closing so the dismiss callback below
													// sees it and does not report 3 as well.
													mTimeout = true;
													ThreadUtil.postInMainThread(() -> {
														EasySmartInterstitialAdapter.this.close();
														listener.onInterstitialDismissed(4);
													});
												}
											}, duration);
										}
									}
								}
								else if (adStatus == SASAdStatus.NOT_AVAILABLE || adStatus == SASAdStatus.EXPIRED) {
									// Treated as "no ad", so only onNoInterstitialToLoad is
									// reported.
									onInterstitialAdFailedToLoad(interstitialManager, new SASNoAdToDeliverException());
								}
							}
							catch (Exception e) {
								onInterstitialAdFailedToLoad(interstitialManager, e);
							}
						});
					}

					@Override
					public void onInterstitialAdFailedToLoad(SASInterstitialManager interstitialManager, Exception exception) {
						// A no-ad exception gives only onNoInterstitialToLoad; any other exception
						// is reported as a failure first, then as no interstitial.
						ThreadUtil.postInMainThread(() -> {
							EasySmartInterstitialAdapter.this.close();
							if (listener != null) {
								if (!(exception instanceof SASNoAdToDeliverException)) {
									listener.onInterstitialFailed(exception);
								}
								listener.onNoInterstitialToLoad();
							}
						});
					}

					@Override
					public void onInterstitialAdDismissed(SASInterstitialManager interstitialManager) {
						super.onInterstitialAdDismissed(interstitialManager);
						ThreadUtil.postInMainThread(() -> {
							if (!mTimeout) {
								EasySmartInterstitialAdapter.this.close();
								if (listener != null) {
									listener.onInterstitialDismissed(3);
								}
							}
						});
					}

					@Override
					public void onInterstitialAdClicked(SASInterstitialManager interstitialManager) {
						super.onInterstitialAdClicked(interstitialManager);
						ThreadUtil.postInMainThread(() -> {
							// A click closes the interstitial before the click is reported.
							EasySmartInterstitialAdapter.this.close();
							if (listener != null) {
								listener.onInterstitialClicked();
							}
						});
					}
				});
				// Called after the listener is set so every load callback reaches it.
				mInterstitialManager.loadAd();
			} catch (Exception e) {
				// Setup errors report only onInterstitialFailed, without onNoInterstitialToLoad.
				ThreadUtil.postInMainThread(() -> {
					close();
					if (listener != null) {
						listener.onInterstitialFailed(e);
					}
				});
			}
		} else {
			// Missing args or missing required data are reported as an EasyNoArgsException
			// failure.
			ThreadUtil.postInMainThread(() -> {
				close();
				if (listener != null) {
					listener.onInterstitialFailed(new EasyNoArgsException());
				}
			});
		}
	}

	private void reset() {
		synchronized (AD_VIEW_LOCK) {
			if (mInterstitialManager != null) {
				mInterstitialManager.reset();
			}
			mTimeoutTimer = null;
			mTimeout = false;
			mDismissed.set(false);
		}
	}

	@Override
	public void onDestroy() {
		cancelTimeOutTimer();
		if (mInterstitialManager != null) {
			mInterstitialManager.onDestroy();
		}
	}

	private void cancelTimeOutTimer() {
		if (mTimeoutTimer != null) {
			mTimeoutTimer.cancel();
			// Cancel stops the timer thread; purge drops the cancelled task from its queue.
			mTimeoutTimer.purge();
		}
	}

	protected void close() {
		cancelTimeOutTimer();
		if (mInterstitialManager != null) {
			mInterstitialManager.close();
		}
	}
}
