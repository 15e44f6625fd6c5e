/*
 * Deprecated alias of the ads-package discovery item view. It adds no behaviour: each of its four
 * constructors passes context, attributes and style arguments unchanged to the parent constructor
 * of the same shape.
 */
package com.gardenor.core.discovery.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * @deprecated use com.gardenor.core.ads.discovery.views.EasyDiscoveryItemView
 */
@Deprecated
public class EasyDiscoveryItemView extends com.gardenor.core.ads.discovery.views.EasyDiscoveryItemView {
	public EasyDiscoveryItemView(Context context) {
		super(context);
	}

	public EasyDiscoveryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EasyDiscoveryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public EasyDiscoveryItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
