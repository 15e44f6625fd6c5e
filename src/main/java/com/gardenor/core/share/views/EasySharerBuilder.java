/*
 * Holds a share intent, a fragment manager and a style, and show() turns them into an
 * EasySharerDialog; the style stays DIALOG unless style() is called first.
 */
package com.gardenor.core.share.views;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

/**
 * Shows a share intent's apps in an {@link EasySharerDialog}.
 */
public class EasySharerBuilder {

    private final FragmentManager mFragmentManager;
    private final Intent mIntent;
    private EasySharerStyle mStyle = EasySharerStyle.DIALOG;

    protected EasySharerBuilder(FragmentManager fragmentManager, Intent intent) {
        mFragmentManager = fragmentManager;
        mIntent = intent;
    }

    /**
     * The context is neither kept nor used; only the fragment manager and the intent reach the
     * builder.
     */
    public static EasySharerBuilder with(Context context, FragmentManager fragmentManager, Intent intent) {
        return new EasySharerBuilder(fragmentManager, intent);
    }

    public EasySharerBuilder style(EasySharerStyle style) {
        mStyle = style;
        return this;
    }

    /**
     * Each call adds a new dialog under the same tag, carrying the intent and style in its
     * arguments.
     */
    public void show() {
        EasySharerDialog.newInstance(mIntent, mStyle).show(mFragmentManager, EasySharerDialog.TAG);
    }
}
