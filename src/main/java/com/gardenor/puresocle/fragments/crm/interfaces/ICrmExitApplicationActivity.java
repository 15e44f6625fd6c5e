/*
 * The contract a host activity must meet to run the exit flow. The first three methods match
 * standard activity signatures, and the two callbacks receive the answer codes.
 */
package com.gardenor.puresocle.fragments.crm.interfaces;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;

public interface ICrmExitApplicationActivity {

    <T extends View> T findViewById(@IdRes int resId);

    FragmentManager getSupportFragmentManager();

    void setContentView(@LayoutRes int resId);

    void onClickPopup(int clickResult);

    void onClickWhyResponse(int clickWhyResult);
}
