package com.gardenor.core.ads.smart.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;
import com.smartadserver.android.library.ui.SASBannerView;
import com.smartadserver.android.library.util.SASConfiguration;
import com.gardenor.core.ads.interfaces.EasyBannerAdapter;
import com.gardenor.core.ads.interfaces.EasyBannerListener;
import com.gardenor.core.ads.smart.R;
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler;
import com.gardenor.core.ads.smart.managers.EasySmartQueriesManager;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.ads.smart.views.EasySASBannerView;
import com.gardenor.util.screen.ScreenUtil;
import com.gardenor.util.thread.ThreadUtil;
import com.gardenor.util.view.ViewUtil;

/**
 * Load banner (standard or rectangle) using Smart Ad Server SDK, display it in a {@link SASBannerView} and adjust its
 * height according to the creative size.
 *
 */
public class EasySmartBannerAdapter extends EasyBannerAdapter<SASBannerView, EasySmartArgs> {

	// banner width value meaning the screen width is used
	public static final int SCREEN_WIDTH = -1;
	// no valid creative ratio
	private static final int NO_RATIO = -1;

	/**
	 * Width used to scale the creative, or SCREEN_WIDTH to use the current screen width.
	 */
	private int mBannerWidth;

	private static final String TAG = "SmartBannerAdapter";

	/**
	 * Application context, so the adapter holds no reference to an Activity.
	 */
	private Context mAppContext;

	/// custom click handler specific to businesses
	private EasySASAdClickHandler<EasySASBannerView> mAdClickHandler;

	public EasySmartBannerAdapter(Context context) {
		this(context, SCREEN_WIDTH);
	}

	public EasySmartBannerAdapter(Context context, int bannerWidth) {
		super(SASBannerView.class, EasySmartArgs.class);
		mAppContext = context.getApplicationContext();
		mBannerWidth = bannerWidth;
	}

	public void setBannerWidth(int bannerWidth) {
		mBannerWidth = bannerWidth;
	}

	public void setAdClickHandler(EasySASAdClickHandler<EasySASBannerView> adClickHandler) {
		mAdClickHandler = adClickHandler;
	}

	/**
	 * Get the creative width and height ratio (creative width / creative height) for both landscape and portrait
	 * orientation.
	 * 
	 * @param adElement
	 *            the adElement containing the ad informations
	 * @return the creative ratio if returned successfully, otherwise -1
	 */
	private double getCreativeRatio(SASAdElement adElement) {
		double creativeRatio = -1;

		if (null == adElement) {
			return NO_RATIO;
		}
		// Use the size of the current device orientation if present, or the other one otherwise.
		int width = 0;
		int height = 0;
		// Orientation is read from a resource boolean. The fallback only applies when both sides
		// are zero; a single zero side still yields no ratio.
		if (mAppContext.getResources().getBoolean(R.bool.easy_is_landscape)) {
			width = adElement.getLandscapeWidth();
			height = adElement.getLandscapeHeight();
			if (width == 0 && height == 0) {
				width = adElement.getPortraitWidth();
				height = adElement.getPortraitHeight();
			}
		} else {
			width = adElement.getPortraitWidth();
			height = adElement.getPortraitHeight();
			if (width == 0 && height == 0) {
				width = adElement.getLandscapeWidth();
				height = adElement.getLandscapeHeight();
			}
		}

		if (width != 0 && height != 0) {
			// Example: a 320x50 creative gives 6.4.
			creativeRatio = 1.0 * width / (1.0 * height);
		}

		return creativeRatio;
	}

	/**
	 * Compute banner height
	 * 
	 * @param adElement
	 *            the adElement containing the ad informations
	 * @param screenWidth
	 *            pre-computed banner width, or {@link #SCREEN_WIDTH} to use the screen width
	 * @return the banner height, or wrap content if the creative ratio is unknown
	 */
	private int computeBannerHeight(SASAdElement adElement, int screenWidth) {
		int smartAdHeight;

		if (screenWidth == SCREEN_WIDTH) {
			screenWidth = ScreenUtil.getScreenWidth(mAppContext);
		}

		double creativeRatio = getCreativeRatio(adElement);

		// Example: width 1080 and ratio 6.4 give 168 after truncation. A missing ratio leaves the
		// height as WRAP_CONTENT.
		if (creativeRatio > 0) {
			smartAdHeight = (int) (screenWidth / creativeRatio);
		} else {
			smartAdHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		}

		return smartAdHeight;
	}

	@Override
	public void loadBanner(SASBannerView bannerView, EasySmartArgs args, EasyBannerListener listener) {
		// The click callback and the custom click handler only apply to EasySASBannerView; a plain
		// SASBannerView reports no clicks.
		if (bannerView instanceof EasySASBannerView) {
			((EasySASBannerView) bannerView).setOnOpenListener(src -> {
				if (listener != null) {
					listener.onBannerClicked(bannerView);
				}
			});
			((EasySASBannerView) bannerView).setAdClickHandler(mAdClickHandler);
		}

		// Forward the location for location targeting
		SASConfiguration.getSharedInstance().setForcedLocation(args.getLocation());

		// Get and display an Ad
		EasySmartQueriesManager.get().loadAd(bannerView, args, new SASAdView.AdResponseHandler() {
			@Override
			public void adLoadingCompleted(SASAdElement adElement) {
				// Height and visibility change on the view's UI thread rather than on the callback
				// thread.
				bannerView.executeOnUIThread(() -> {
					try {
						int bannerWidth;
						if (mBannerWidth == SCREEN_WIDTH) {
							bannerWidth = ScreenUtil.getScreenWidth(mAppContext);
						} else {
							bannerWidth = mBannerWidth;
						}
						int bannerHeight = computeBannerHeight(adElement, bannerWidth);
						ViewUtil.setHeight(bannerView, bannerHeight);
						bannerView.setVisibility(View.VISIBLE);
						if (listener != null) {
							listener.onBannerLoaded(bannerView);
						}
					} catch (Exception e) {
						// A sizing failure is handled as a load failure: the banner is hidden and
						// the listener told.
						adLoadingFailed(e);
					}
				});
			}

			@Override
			public void adLoadingFailed(Exception e) {
				bannerView.executeOnUIThread(() -> {
					bannerView.setVisibility(View.GONE);
					if (listener != null) {
						// Can't load a banner (invalid user Id / server not reachable/...)
						if (!(e instanceof SASNoAdToDeliverException)) {
							listener.onBannerError(bannerView, e);
						}
						// Always sent on failure; onBannerError is skipped only for no-fill.
						listener.onNoBannerToLoad(bannerView);
					}
				});
			}
		});
	}

	@Override
	public void closeBanner(SASBannerView bannerView) {
		try {
			// Errors are swallowed so super.closeBanner always runs.
			bannerView.reset();
		} catch (Exception e) {
			// to garantee that it doesn't block the flow
		}
		super.closeBanner(bannerView);
	}

	@Override
	public void onConfigurationChanged(SASBannerView bannerView, Configuration newConfig) {
		// Only resized when an ad is currently shown; the height is computed here and applied on
		// the main thread.
		if (bannerView.getCurrentAdElement() != null) {
			int bannerWidth;
			if (mBannerWidth == SCREEN_WIDTH) {
				bannerWidth = ScreenUtil.getScreenWidth(mAppContext);
			} else {
				bannerWidth = mBannerWidth;
			}
			final int height = computeBannerHeight(bannerView.getCurrentAdElement(), bannerWidth);
			ThreadUtil.postInMainThread(() -> ViewUtil.setHeight(bannerView, height));
		}
	}

	@Override
	public void onDestroy(final SASBannerView bannerView) {
		try {
			bannerView.onDestroy();
		} catch (Exception e) {
			// to garantee that it doesn't block the flow
		}
	}
}
