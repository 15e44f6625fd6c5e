/*
 * Coordinator screen that shows a title or title image from the intent extras in its toolbar. When
 * display_custom_toolbar_title is true, createToolbarParams builds a CustomToolBarTitle view, and
 * setTitle fills that view instead of the plain toolbar title. setTitle uses the custom view only
 * if createToolbarParams has already created it. getContentFragment returns null here and
 * subclasses supply the content.
 */
package com.gardenor.puresocle.activities.video;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gardenor.core.coordinator.models.EasyToolbarParams;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.toolbar.CustomToolBarTitle;

public class TitleActivity extends BaseCoordinatorActivity {


    private CustomToolBarTitle mCustomToolBarTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
        setTitle();
    }

    @Override
    public Fragment getContentFragment() {
        return null;
    }

    public void setTitle() {
        int titleImage = new BundleManager().from(this).extractTitleImage();
        String title = new BundleManager().from(this).extractTitle();
        // Skips only when both are absent: the title is empty and the image id is -1 or lower. An
        // image id of 0 with a title still goes on.
        if (TextUtils.isEmpty(title) && titleImage <= -1) {
            return;
        }
        if (mCustomToolBarTitleView != null) {
            // Only a positive id is used as a drawable; 0 falls back to the text title and clears
            // any drawable.
            if (titleImage > 0) {
                mCustomToolBarTitleView.setDrawable(ContextCompat.getDrawable(this, titleImage));
                mCustomToolBarTitleView.setTitle(null);
            } else {
                mCustomToolBarTitleView.setDrawable(null);
                mCustomToolBarTitleView.setTitle(title);
            }
        } else {
            // Without the custom view only the text is used, so a title image is dropped.
            setToolbarTitle(title);
        }
    }

    @Override
    public EasyToolbarParams createToolbarParams() {
        EasyToolbarParams params = super.createToolbarParams();
        if(getResources().getBoolean(R.bool.display_custom_toolbar_title)) {
            mCustomToolBarTitleView = new CustomToolBarTitle(this);
            params.toolbarCustomView = mCustomToolBarTitleView;
        }
        return params;
    }
}
