/*
 * An interstitial view for stories. It adds no behaviour to MediationInterSlideshow, and each
 * constructor passes its arguments straight to the matching parent constructor. The four-argument
 * form is marked for Lollipop, the API level that introduced defStyleRes.
 */
package com.gardenor.puresocle.views.mediation;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

public class MediationInterStories extends MediationInterSlideshow {
    public MediationInterStories(Context context) {
        super(context);
    }

    public MediationInterStories(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediationInterStories(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediationInterStories(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
