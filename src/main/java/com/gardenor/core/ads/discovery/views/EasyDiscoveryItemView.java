package com.gardenor.core.ads.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.gardenor.core.ads.discovery.R;
import com.gardenor.core.ads.discovery.models.EasyDiscoveryConfig;
import com.gardenor.core.ads.discovery.models.EasyDiscoveryDfpAdConfig;
import com.gardenor.core.ads.discovery.models.EasyDiscoveryView;
import com.gardenor.core.ads.easy.EasyAdBanner;

/**
 * View with {@link EasyDiscoveryView} AND whatever view you want below to enable push messages above it.<br/>
 * To set the EasyDiscoveryView configuration, use as usual {@link #setConfig(EasyDiscoveryConfig)}<br/>
 * On the contrary, DO NOT USE {@link #addView(View)} BUT {@link #setView(View)} INSTEAD !<br/>
 */
public class EasyDiscoveryItemView extends FrameLayout {

	private EasyDiscoveryView mEasyDiscoveryView;
	private LinearLayout mContainer;

	/** DFP ad banner shown on top of the pushed content */
	private EasyAdBanner mEasyAdBanner;

	public EasyDiscoveryItemView(Context context) {
		this(context, null);
	}

	public EasyDiscoveryItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EasyDiscoveryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public EasyDiscoveryItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	@Override
	@Deprecated
	public void addView(View child) {
		// Children must go into the inner container; this layout's own two children are only added
		// in init.
		throw new IllegalArgumentException("You can't call addView on this widget - call setView instead.");
	}

	/**
	 * Replaces the pushed content. Walks backwards so removals don't shift the indexes still to
	 * visit; the DFP banner is never removed, nor is any AdManagerAdView.
	 */
	public void setView(View view) {
		// Remove previously set views, keeping the banner and any ad view
		for (int i = mContainer.getChildCount() - 1; i >= 0; i--) {
			View child = mContainer.getChildAt(i);
			if (child != mEasyAdBanner && !(child instanceof AdManagerAdView)) {
				mContainer.removeViewAt(i);
			}
		}
		mContainer.addView(view);
	}

	private void init() {
		setClipToPadding(false);
		mEasyDiscoveryView = new EasyDiscoveryView(getContext());
		mEasyDiscoveryView.setId(R.id.easy_discovery_view);
		mEasyDiscoveryView.setAutoRecycle(false);
		// Added first, so the container added next is drawn over it from the same top-left origin.
		super.addView(mEasyDiscoveryView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		mContainer = new LinearLayout(getContext());
		mContainer.setOrientation(LinearLayout.VERTICAL);
		mContainer.setId(R.id.easy_discovery_pushed_content);
		super.addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * A DFP config only builds a banner at the top of the container; the discovery view then gets
	 * no config. Any other config goes to the discovery view.
	 */
	public void setConfig(EasyDiscoveryConfig discoveryConfig) {
		if (discoveryConfig instanceof EasyDiscoveryDfpAdConfig) {
			mEasyAdBanner = new EasyAdBanner(getContext());
			EasyDiscoveryDfpAdConfig config = (EasyDiscoveryDfpAdConfig) discoveryConfig;
			mEasyAdBanner.setConfig(new EasyAdBanner.Config(null, config.getDfpArgs(), null, config.getListener()));
			mContainer.addView(mEasyAdBanner, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			mEasyAdBanner.load(null);
		}
		else {
			mEasyDiscoveryView.setConfig(discoveryConfig);
		}
	}

	/**
	 * mEasyAdBanner stays null unless setConfig received a DFP config.
	 */
	public void destroy() {
		mEasyDiscoveryView.destroy();
		if (mEasyAdBanner != null) {
			mEasyAdBanner.onDestroy();
		}
	}
}
