/*
 * Scroll container that keeps an EasyDiscoveryDelegate informed of the visible bottom and the
 * scroll direction. The delegate is initialised in the constructor with this view, a first bottom
 * value and the XML attributes. After that it gets a new bottom on every scroll and size change,
 * and a notice on each configuration change.
 */
package com.gardenor.core.ads.discovery.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.gardenor.core.ads.discovery.delegates.EasyDiscoveryDelegate;

/**
 * {@link NestedScrollView} that uses an easy discovery delegate, kept informed of the scroll position,
 * the visible bottom and configuration changes.
 */
public class EasyDiscoveryNestedScrollView extends NestedScrollView {

	private EasyDiscoveryDelegate mEasyDiscoveryDelegate;

	public EasyDiscoveryNestedScrollView(Context context) {
		this(context, null);
	}

	public EasyDiscoveryNestedScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EasyDiscoveryNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Runs before any layout, so height and scroll offset are still zero and the first bottom
		// passed is minus the top padding.
		getEasyDelegate().init(this, computeBottom(), attrs);
	}

	/**
	 * Created on first use and synchronized, so every caller shares one delegate instance.
	 */
	private synchronized EasyDiscoveryDelegate getEasyDelegate() {
		if (mEasyDiscoveryDelegate == null) {
			mEasyDiscoveryDelegate = new EasyDiscoveryDelegate();
		}
		return mEasyDiscoveryDelegate;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		getEasyDelegate().setBottom(computeBottom());
		// True when the vertical offset grew, meaning the user scrolled toward the end of the
		// content.
		getEasyDelegate().onScroll(oldt < t);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		getEasyDelegate().onConfigurationChanged();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (getEasyDelegate() != null) {
			getEasyDelegate().setBottom(computeBottom());
		}
	}

	/**
	 * Bottom edge of the visible area in content coordinates: for example scrollY 300, height 800
	 * and top padding 50 give 1050.
	 */
	private int computeBottom() {
		return getScrollY() + getHeight() - getPaddingTop();
	}
}
