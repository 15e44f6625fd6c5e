/*
 * Deprecated alias of the ads-package discovery scroll view. It only forwards its three
 * constructors to the parent unchanged.
 */
package com.gardenor.core.discovery.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * @deprecated use com.gardenor.core.ads.discovery.views.EasyDiscoveryScrollView
 */
@Deprecated
public class EasyDiscoveryScrollView extends com.gardenor.core.ads.discovery.views.EasyDiscoveryScrollView {

	public EasyDiscoveryScrollView(Context context) {
		super(context);
	}

	public EasyDiscoveryScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EasyDiscoveryScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
