/*
 * Shared base for horizontal, fixed-header strips of social news whose cells open a social web
 * view when clicked. onCreate reads the source from the fragment arguments before the parent's
 * setup, and onClick later passes that source on. The inner Adapter builds social news cells for
 * real data and leaves every other view type to the parent adapter. Each social cell is bound with
 * this fragment as its click listener.
 */
package com.gardenor.puresocle.fragments.listings.social;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.webview.SocialWebViewActivity;
import com.gardenor.puresocle.fragments.listings.base.HorizontalFixHeaderReloadRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.social.SocialNewsViewHolder;
import com.gardenor.puresoclesdk.model.object.SocialNews;

/**
 * Displays a horizontal list of social news
 */
public abstract class SocialNewsHorizontalListRecyclerFragment extends HorizontalFixHeaderReloadRecyclerFragment<SocialNews> implements View.OnClickListener {

    private String mSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The source is read before super.onCreate, so it is set before the parent's setup runs.
        mSource =  new BundleManager().from(this).extractSource();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHeaderClicked(View v) {
        // Nothing to do
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<SocialNews> recyclerViewContainer) {
        return new Adapter(recyclerViewContainer);
    }

    @Override
    protected Class<?> getDataClass() {
        return SocialNews.class;
    }

    @Override
    public void onClick(final View v) {
        // Open a social web view
        if (v.getTag() instanceof SocialNews) {
            // Views whose tag is not a SocialNews are ignored, and no tag name is passed to the
            // web view.
            SocialWebViewActivity.openMe(getContext(), (SocialNews) v.getTag(), mSource, null);
        }
    }

    @SuppressWarnings("unchecked")
    protected class Adapter extends NativeAdsHorizontalReloadRecyclerFragment<SocialNews>.Adapter {

        public Adapter(EasyRecyclerContainerView<SocialNews> recyclerViewContainer) {
            super(recyclerViewContainer);
        }

        @Override
        protected int getDataViewType(DataContainer container, int dataPosition) {
            if (container.isRealData()) {
                return R.layout.cell_news_social;
            }
            return super.getDataViewType(container, dataPosition);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType) {
            // Only the social news cell type gets a SocialNewsViewHolder; any other type is built
            // by the parent adapter.
            if (viewType == R.layout.cell_news_social) {
                return new SocialNewsViewHolder(view);
            }

            return super.onCreateViewHolder(view, parent, viewType);
        }

        /**
         * Each cell gets the fixed width from social_news_horizontal_width so cells line up across
         * the strip, and is then bound with this fragment as its click listener. The cast expects
         * only social news data to reach this method.
         */
        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int dataPosition, int dataType) {
            // Adjust the width
            holder.itemView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.social_news_horizontal_width);

            ((SocialNewsViewHolder) holder).bind((SocialNews) data, SocialNewsHorizontalListRecyclerFragment.this, null);
        }

        @Override
        protected String getSource() {
            // The adapter reports "Social_view" as its source, the same label the grid base sends
            // with its banner-click analytics.
            return "Social_view";
        }
    }
}
