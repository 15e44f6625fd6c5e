/*
 * Shows an article from a folder, with a bottom sheet summary of the folder's items under the
 * article content. onCreate reads the item list from the launch Intent, wires the bottom sheet's
 * expand and collapse controls, and inflates a data-bound summary built from that list. The openMe
 * helpers put the list straight into the Intent extras, unlike the token store used by the
 * parent's list launcher.
 */
package com.gardenor.puresocle.activities.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.databinding.IncludeBindingFolderBottomSheetBinding;
import com.gardenor.puresocle.ui.viewmodel.folder.FolderVM;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import java.util.ArrayList;

public class ArticleFolderActivity extends ArticleActivity {

    /**
     * Filled in onCreate from the Intent's parcelable list. It must be set before inflateSummary
     * runs, because the summary view model is built from it.
     */
    protected ArrayList<NewsBase> mDatas;

    private BottomSheetBehavior mBottomSheetBehavior;
    private ImageView mSummaryIcon;
    private IncludeBindingFolderBottomSheetBinding mBottomSheetBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything the parent's onCreate did, including the tracing and CRM calls, has already
        // run before these extras are read.
        BundleManager bundleManager = new BundleManager().from(this);
        mDatas = bundleManager.extractParcelableList();
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));

        mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCalback);

        mSummaryIcon = findViewById(R.id.iconView);

        findViewById(R.id.bottom_sheet_header).setOnClickListener(mToogleBottomSheetListener);
        findViewById(R.id.overlay).setOnTouchListener(mTouchOutsideListener);
        inflateSummary((ViewGroup) findViewById(R.id.summaryContainer));
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCalback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Only the collapsed state shows the drawer icon. Every other state, including
            // dragging and settling, shows the close icon.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                mSummaryIcon.setImageResource(R.drawable.picto_drawer);
            } else {
                mSummaryIcon.setImageResource(R.drawable.picto_sommaire_close);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    private View.OnClickListener mToogleBottomSheetListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any state other than collapsed, mid-drag included, is treated as open, so a tap then
            // collapses the sheet.
            if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    };

    private View.OnTouchListener mTouchOutsideListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only a down event on the overlay while the sheet is fully expanded collapses it.
            // Returning false leaves the touch unconsumed, so it keeps propagating.
            if (event.getAction() == MotionEvent.ACTION_DOWN && mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            return false;
        }
    };

    @Override
    public int getLayoutId() {
        // Swaps in the folder layout, which provides the bottom sheet, header, overlay and summary
        // container views looked up in onCreate.
        return R.layout.activity_layout_folder;
    }

    public static void openMe(final Activity activity, final long idToLoad, final ArrayList<Parcelable> listNews, final int position, final String source) {
        Intent intent = new Intent(activity, ArticleFolderActivity.class);
        new BundleManager().attachId(idToLoad)
                .attachParcelableList(listNews)
                .attachIndex(position)
                .attachSource(source)
                .into(intent);
        activity.startActivity(intent);
    }

    /**
     * This variant attaches no index.
     */
    public static void openMe(final Activity activity, final long idToLoad, final ArrayList<NewsBase> listNews, final String source) {
        Intent intent = new Intent(activity, ArticleFolderActivity.class);
        new BundleManager().attachId(idToLoad)
                .attachParcelableList(listNews)
                .attachSource(source)
                .into(intent);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener fields are cleared once the base teardown has finished.
        mToogleBottomSheetListener = null;
        mTouchOutsideListener = null;
    }


    private void inflateSummary(ViewGroup parent) {
        // The binding is inflated without a parent and then added to the given container by hand.
        mBottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.include_binding_folder_bottom_sheet, null, false);
        mBottomSheetBinding.setViewModel(FolderVM.build(this, mDatas, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }));
        parent.addView(mBottomSheetBinding.getRoot());
    }


}
