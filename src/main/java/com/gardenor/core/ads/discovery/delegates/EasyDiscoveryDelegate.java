/*
 * Keeps a discovery view and a block of pushed content inside a host view positioned as the host
 * scrolls. Every adjustment first looks up four views by configurable ids: the discovery view, its
 * parent, the pushed content, and an anchor inside that content. It then sizes the parent once and
 * moves the pushed content down by an offset clamped between zero and the discovery view's final
 * height, passing the same offset to the discovery view's bitmap height. init must run first: it
 * sets the host and bottom, installs a fresh default Config, and finds the nearest
 * EasyCoordinatorLayout ancestor. onScroll and onConfigurationChanged both route into
 * adjustPositions.
 */
package com.gardenor.core.ads.discovery.delegates;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.gardenor.core.ads.discovery.R;
import com.gardenor.core.ads.discovery.models.EasyDiscoveryView;
import com.gardenor.core.coordinator.views.EasyCoordinatorLayout;

public class EasyDiscoveryDelegate {
    //region Static final fields
    private static final String LOG_TAG = EasyDiscoveryDelegate.class.getSimpleName();
    private static final boolean DEBUG = false;
    //endregion

    //region Member fields
    private EasyDiscoveryView mEasyDiscoveryView;
    /**
     * Set by init to the nearest EasyCoordinatorLayout ancestor of the host. It stays null, or
     * keeps an earlier value, when no such ancestor exists at that moment, for example while the
     * host is not yet attached.
     */
    public EasyCoordinatorLayout mCoordLayout;
    private View mDiscoveryViewParent;
    private View mDiscoveryPushedContent;
    private View mAnchorView;
    private View mHost;
    /**
     * Pixel position that adjustPositions compares against the header height and the parent's Y to
     * derive the content offset.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private int mBottom;
    /**
     * One-shot flag, so the coordinator layout is invalidated at most once, on the first
     * successful adjustment that is not an immediate layout.
     */
    boolean mCoorLayoutToInvalidate = true;
    private Config mConfig;
    /**
     * Zero means the one-time sizing has not happened yet; if the anchor's bottom is still 0 when
     * read, the sizing repeats on the next call.
     */
    private int mHeaderHeight;
    /**
     * True only after a bind that found all four views; while false, every adjustment binds again.
     */
    private boolean mBound = false;
    //endregion

    //region Setters
    public void setBottom(int bottom) {
        mBottom = bottom;
    }

    /**
     * init replaces mConfig with a new default Config, so this must be called after init and
     * before the first adjustment, since ids are read only while binding.
     */
    public void setConfig(Config config) {
        mConfig = config;
    }
    //endregion

    //region Constructors
    public EasyDiscoveryDelegate() {
    }

    public EasyDiscoveryDelegate(View host, int bottom) {
        init(host, bottom);
    }

    public EasyDiscoveryDelegate(View host, int bottom, AttributeSet attrs) {
        init(host, bottom, attrs);
    }
    //endregion

    //region Initialization
    public void init(View host, int bottom) {
        init(host, bottom, null);
    }

    /**
     * Resets mBound so the next adjustment binds again with the current ids.
     */
    public void init(View host, int bottom, AttributeSet attrs) {
        mHost = host;
        mBottom = bottom;
        mConfig = new Config();
        mBound = false;

        // Without attributes the default ids from Config's initializer stay in place.
        if (attrs != null) {
            initIds(mHost.getContext(), attrs);
        }
        // Stops at the first match, so the nearest enclosing coordinator wins.
        ViewParent parent = mHost.getParent();
        while (parent != null) {
            if (parent instanceof EasyCoordinatorLayout) {
                mCoordLayout = (EasyCoordinatorLayout) parent;
                break;
            }
            parent = parent.getParent();
        }
    }

    @SuppressLint("CustomViewStyleable")
    private void initIds(Context context, AttributeSet attrs) {
        TypedArray typedArray;
        if (attrs != null) {
            typedArray = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.EasyDiscoveryScrollView, 0, 0
            );
            try {
                // Each absent attribute falls back to the same default id that Config already
                // holds.
                mConfig.anchorId(typedArray.getResourceId(
                        R.styleable.EasyDiscoveryScrollView_anchor,
                        R.id.easy_discovery_anchor
                )).discoveryViewId(typedArray.getResourceId(
                        R.styleable.EasyDiscoveryScrollView_discovery_view,
                        R.id.easy_discovery_view
                )).pushedContentId(typedArray.getResourceId(
                        R.styleable.EasyDiscoveryScrollView_pushed_content,
                        R.id.easy_discovery_pushed_content
                ));
            } finally {
                typedArray.recycle();
            }
        }
    }
    //endregion

    private boolean assertViewBinding() {
        // Marks itself bound, then clears the flag if any view is missing. Because the two chains
        // are checked independently, a missing discovery view and a missing pushed content are
        // both logged in a single pass.
        if (!mBound) {
            bind();
            mBound = true;
            if (mEasyDiscoveryView == null) {
                Log.e(LOG_TAG, "View Binding failed: Could not find a DiscoveryView in the host's view.");
                mBound = false;
            } else if (mDiscoveryViewParent == null) {
                Log.e(LOG_TAG, "View Binding failed: Could not find the parent of the DiscoveryView in the host's view.");
                mBound = false;
            }
            if (mDiscoveryPushedContent == null) {
                Log.e(LOG_TAG, "View Binding failed: Could not find the view containing the content to be pushed.");
                mBound = false;
            } else if (mAnchorView == null) {
                Log.e(LOG_TAG, "View Binding failed: Could not find the anchor view that will be clipped to the bottom when scrolling - it must be contained within the 'pushed content view'.");
                mBound = false;
            }
        }
        return mBound;
    }

    private void bind() {
        mEasyDiscoveryView = mHost.findViewById(mConfig.getDiscoveryViewId());
        if (mEasyDiscoveryView != null) {
            // mDiscoveryViewParent is the viewGroup containing discovery content: the view containing our animated bitmap
            mDiscoveryViewParent = (View) mEasyDiscoveryView.getParent();
        }

        mDiscoveryPushedContent = mHost.findViewById(mConfig.getPushedContentId());
        if (mDiscoveryPushedContent != null) {
            // The anchor is searched only inside the pushed content, so an anchor placed elsewhere
            // in the host is not found.
            mAnchorView = mDiscoveryPushedContent.findViewById(mConfig.getAnchorId());
        }
    }

    public void adjustPositions(boolean adaptDiscoveryViewHeaderHeight, boolean callImmediatlyLayout) {
        if (!assertViewBinding()) return;

        // Skipped for immediate layouts, such as scrolling-layout callbacks and configuration
        // changes.
        if (mCoordLayout != null && !callImmediatlyLayout && mCoorLayoutToInvalidate) {
            mCoordLayout.invalidate();
            mCoorLayoutToInvalidate = false;
        }

        // ajustement hauteur
        if (mHeaderHeight == 0) {
            // Sizes the parent to hold the discovery view fully open plus the content below it;
            // for example, a final height of 300 and content of 500 give 800.
            mHeaderHeight = mAnchorView.getBottom();

            ViewGroup.LayoutParams params = mDiscoveryViewParent.getLayoutParams();
            params.height = mEasyDiscoveryView.getFinalHeight() + mDiscoveryPushedContent.getHeight();
            mDiscoveryViewParent.setLayoutParams(params);
        }

        // position
        if (adaptDiscoveryViewHeaderHeight && mEasyDiscoveryView.isClippedToOpenState() && mEasyDiscoveryView.hasBeenOpened()) {
            // effet de montée de la vue du haut (force add)
            float finalHeight = mEasyDiscoveryView.getFinalHeight();
            // Only reached when adapting and the view is both clipped to its open state and
            // already opened: the content jumps to the full final height, and the parent gets
            // matching bottom padding.
            mDiscoveryPushedContent.setTranslationY(finalHeight);
            mDiscoveryViewParent.setPadding(0, 0, 0, (int) finalHeight);
            mEasyDiscoveryView.setBitmapHeight(finalHeight);
        } else if (!mEasyDiscoveryView.isClippedToOpenState() || !mEasyDiscoveryView.hasBeenOpened() || adaptDiscoveryViewHeaderHeight) {
            // effet de descente de la vue du haut (force remove)
            float offset = Math.max(mBottom - (mHeaderHeight) - mDiscoveryViewParent.getY(), 0);
            float maxOffset = mEasyDiscoveryView.getFinalHeight();
            float offsetY = Math.min(offset, maxOffset);
            // Skips redundant writes when the offset is unchanged, which also spares a bitmap
            // height update.
            if (mDiscoveryPushedContent.getTranslationY() != offsetY) {  // replis (cas scrolling vertical)
                mDiscoveryPushedContent.setTranslationY(offsetY);
                mEasyDiscoveryView.setBitmapHeight(offsetY);
            }
        }
    }

    /**
     * A scrolling layout is treated as an immediate layout, which suppresses the one-time
     * coordinator invalidate.
     */
    public void onScroll(boolean isScrollingLayout) {
        adjustPositions(false, isScrollingLayout);
    }

    public void onConfigurationChanged() {
        // Posting defers the adjustment until the host has handled pending work, so positions are
        // read after the new configuration is applied; adapting forces the full final height for
        // an opened view.
        mHost.post(new Runnable() {
            @Override
            public void run() {
                adjustPositions(true, true);
            }
        });
    }

    //region Config
    public static class Config {
        /**
         * Defaults come from the instance initializer, so every new Config starts with the library
         * ids; setters return this for chaining, as initIds does.
         */
        private int mAnchorId;
        private int mDiscoveryViewId;
        private int mPushedContentId;

        {
            mAnchorId = R.id.easy_discovery_anchor;
            mDiscoveryViewId = R.id.easy_discovery_view;
            mPushedContentId = R.id.easy_discovery_pushed_content;
        }

        //region Getters
        public int getAnchorId() {
            return mAnchorId;
        }

        public int getDiscoveryViewId() {
            return mDiscoveryViewId;
        }

        public int getPushedContentId() {
            return mPushedContentId;
        }
        //endregion

        //region Setters
        public Config anchorId(int anchorId) {
            this.mAnchorId = anchorId;
            return this;
        }

        public Config discoveryViewId(int discoveryViewId) {
            this.mDiscoveryViewId = discoveryViewId;
            return this;
        }

        public Config pushedContentId(int pushedContentId) {
            this.mPushedContentId = pushedContentId;
            return this;
        }
        //endregion
    }
    //endregion
}
