/*
 * Shows a grid of editorial content for one tag. The static openMe variants put either a Tag
 * parcelable, optionally with a title text and a title image resource, or only a numeric id into
 * the Intent through BundleManager. The activity reads those extras back to build the toolbar
 * title, to pick a theme on each resume from the resolved id, and it hands the whole Intent to the
 * content fragment. setTitle uses the custom title view only if createToolbarParams has already
 * created it. Otherwise it falls back to the standard toolbar title.
 */
package com.gardenor.puresocle.activities.home.edito;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gardenor.core.coordinator.models.EasyToolbarParams;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.fragments.listings.edito.EditoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.utils.ThemeManager;
import com.gardenor.puresocle.views.toolbar.CustomToolBarTitle;
import com.gardenor.puresoclesdk.model.object.Tag;

public class EditoListActivity extends BaseCoordinatorActivity {

    /**
     * Set only when the display_custom_toolbar_title boolean resource is true and
     * createToolbarParams has run. While it is null, setTitle falls back to setToolbarTitle.
     */
    private CustomToolBarTitle mCustomToolBarTitleView;

    public static void openMe(Activity activity, Tag tag) {
        Intent intent = new Intent(activity, EditoListActivity.class);
        // Only the Tag is attached, so setTitle finds whatever BundleManager returns for absent
        // title and image extras.
        new BundleManager()
                .attachParcelable(tag)
                .into(intent);
        activity.startActivity(intent);
    }

    public static void openMe(Activity activity, Tag tag, String title, int id) {
        Intent intent = new Intent(activity, EditoListActivity.class);
        new BundleManager()
                .attachParcelable(tag)
                .attachTitle(title)
                .attachTitleImage(id)
                .into(intent);
        activity.startActivity(intent);
    }

    /**
     * Only the raw id is attached, with no Tag, so getEditoId returns this value unchanged.
     */
    public static void openMe(Activity activity, long tagId) {
        Intent intent = new Intent(activity, EditoListActivity.class);
        new BundleManager()
                .attachId(tagId)
                .into(intent);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
        setTitle();
    }

    public void setTitle() {
        int titleImageResource = new BundleManager().from(this).extractTitleImage();
        String title = new BundleManager().from(this).extractTitle();
        // The toolbar is touched only if there is a title text or an image value above -1. An
        // image value of 0 passes this check but takes the text branch below, so the text is shown
        // even if it is empty.
        if (!TextUtils.isEmpty(title) || titleImageResource > -1) {
            if (mCustomToolBarTitleView != null) {
                // A positive image resource wins over the text. The drawable is shown and the text
                // is cleared so the two never appear together.
                if (titleImageResource > 0) {
                    mCustomToolBarTitleView.setDrawable(ContextCompat.getDrawable(this, titleImageResource));
                    mCustomToolBarTitleView.setTitle(null);
                } else {
                    mCustomToolBarTitleView.setDrawable(null);
                    mCustomToolBarTitleView.setTitle(title);
                }
            } else {
                // Without the custom view only the text is used, and any title image resource is
                // ignored.
                setToolbarTitle(title);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The theme is looked up again on every resume from the id that getEditoId resolves.
        ThemeManager.apply(this, getEasyToolbar(), ConfigManager.getInstance().getThemeForTagId(getEditoId()));
    }

    public long getEditoId() {
        long id = new BundleManager().from(getIntent()).extractId();
        Tag tag = (Tag) new BundleManager().from(getIntent()).extractParcelable();
        // A Tag extra overrides the id extra. If both were present, the Tag's own id would be
        // used.
        if (tag != null) id = tag.getId();
        return id;
    }

    @Override
    public Fragment getContentFragment() {
        // The whole Intent is passed on so the fragment can read the same Tag or id extras.
        return EditoVerticalGridRecyclerFragment.getInstance(getIntent());
    }

    @Override
    public EasyToolbarParams createToolbarParams() {
        EasyToolbarParams params = super.createToolbarParams();
        if (getResources().getBoolean(R.bool.display_custom_toolbar_title)) {
            mCustomToolBarTitleView = new CustomToolBarTitle(this);
            params.toolbarCustomView = mCustomToolBarTitleView;
        }
        return params;
    }
}
