/*
 * StableScrollView variant of the same wiring: a lazily created EasyDiscoveryDelegate is
 * initialised with this view, a first bottom value and the XML attributes. It is then updated with
 * the visible bottom on each scroll and resize, and told of configuration changes.
 */
package com.gardenor.core.ads.discovery.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.gardenor.core.ads.discovery.delegates.EasyDiscoveryDelegate;
import com.gardenor.util.view.StableScrollView;

/**
 * {@link StableScrollView} that uses an easy discovery delegate, kept informed of the scroll position,
 * the visible bottom and configuration changes.
 */
public class EasyDiscoveryScrollView extends StableScrollView {

	private EasyDiscoveryDelegate mEasyDiscoveryDelegate;

	/**
	 * Lazy and synchronized, so the constructor and every callback use the same single delegate.
	 */
	private synchronized EasyDiscoveryDelegate getEasyDelegate() {
		if (mEasyDiscoveryDelegate == null) {
			mEasyDiscoveryDelegate = new EasyDiscoveryDelegate();
		}
		return mEasyDiscoveryDelegate;
	}

	public EasyDiscoveryScrollView(Context context) {
		this(context, null, 0);
	}

	public EasyDiscoveryScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EasyDiscoveryScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Height and scroll offset are zero before layout, so the first bottom given to the
		// delegate is minus the top padding.
		getEasyDelegate().init(this, computeBottom(), attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		getEasyDelegate().setBottom(computeBottom());
		// Passes true only when the new top offset is greater than the old one, i.e. a downward
		// scroll.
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
	 * Visible bottom measured from the content top, e.g. scrollY 120, height 600 and top padding
	 * 20 give 700.
	 */
	private int computeBottom() {
		return getScrollY() + getHeight() - getPaddingTop();
	}
}
