/*
 * Deprecated alias of the ads-package discovery nested scroll view. Its three constructors forward
 * every argument unchanged to the matching parent constructor.
 */
package com.gardenor.core.discovery.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * @deprecated use com.gardenor.core.ads.discovery.views.EasyDiscoveryNestedScrollView
 */
@Deprecated
public class EasyDiscoveryNestedScrollView extends com.gardenor.core.ads.discovery.views.EasyDiscoveryNestedScrollView {
	public EasyDiscoveryNestedScrollView(Context context) {
		super(context);
	}

	public EasyDiscoveryNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EasyDiscoveryNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
