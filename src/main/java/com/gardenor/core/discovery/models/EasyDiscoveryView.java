/*
 * Deprecated alias of the ads-package discovery view. Each of its four constructors forwards its
 * arguments unchanged to the matching parent constructor, so the view can be created in code or
 * inflated from a layout just like the parent.
 */
package com.gardenor.core.discovery.models;

import android.content.Context;
import android.util.AttributeSet;

/**
 * @deprecated use com.gardenor.core.ads.discovery.models.EasyDiscoveryView
 */
@Deprecated
public class EasyDiscoveryView extends com.gardenor.core.ads.discovery.models.EasyDiscoveryView {

	public EasyDiscoveryView(Context context) {
		super(context);
	}

	public EasyDiscoveryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EasyDiscoveryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EasyDiscoveryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
