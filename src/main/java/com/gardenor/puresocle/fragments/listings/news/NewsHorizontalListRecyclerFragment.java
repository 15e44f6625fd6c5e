/*
 * Base for horizontal news lists whose cells open the article screen when tapped. The adapter
 * gives real data the large news cell and leaves other items to the parent adapter's view types.
 * Binding passes the fragment itself as the click listener, so each tap reaches onClick, which
 * finds the tapped news from the view tag.
 */
package com.gardenor.puresocle.fragments.listings.news;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.fragments.listings.base.HorizontalFixHeaderReloadRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.views.viewholder.news.LargeNewsViewHolder;
import com.gardenor.puresocle.views.viewholder.news.NewsViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public abstract class NewsHorizontalListRecyclerFragment extends HorizontalFixHeaderReloadRecyclerFragment<NewsBase> implements View.OnClickListener {
    @Override
    public void onClick(View itemView) {
        // Ensure Tag is set on Holder
        if (itemView.getTag() instanceof NewsBase) {
            // With no data, a null list and index 0 are passed. Otherwise a copy of the data list
            // is passed with the tapped item's index. indexOf gives -1 when the tag is not in the
            // list.
            ArticleActivity.openMe((Activity) itemView.getContext(), ((NewsBase) itemView.getTag()).getId(), IterUtil.isEmpty(getData()) ? null : new ArrayList<>(getData()), IterUtil.isEmpty(getData()) ? 0 : getData().indexOf(itemView.getTag()), mTitle, "Home");
        }
    }

    @Override
    protected Class<?> getDataClass() {
        return NewsBase.class;
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<NewsBase> recyclerContainer) {
        return new NewsHorizontalListRecyclerFragment.Adapter(recyclerContainer);
    }

    protected class Adapter extends NativeAdsHorizontalReloadRecyclerFragment<NewsBase>.Adapter {

        public Adapter(EasyRecyclerContainerView<NewsBase> recyclerContainer) {
            super(recyclerContainer);
        }

        @Override
        protected int getDataViewType(DataContainer container, int position) {
            // Real news items get the large cell; anything else, such as a placeholder or ad
            // entry, keeps the parent adapter's view type.
            if (container.isRealData())
                return R.layout.cell_news_large;
            else
                return super.getDataViewType(container, position);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull View v, @NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;

            if (viewType == R.layout.cell_news_large) {
                vh = new LargeNewsViewHolder(v);
            } else {
                // Call super
                vh = super.onCreateViewHolder(v, parent, viewType);
            }

            return vh;
        }

        /**
         * The fragment is passed as the click listener, which links each bound cell to onClick
         * above.
         */
        @Override
        protected void onBindData(@NonNull RecyclerView.ViewHolder vh, Object data, int viewType, int position) {
            ((NewsViewHolder) vh).bind((NewsBase) data, NewsHorizontalListRecyclerFragment.this);
        }

        @Override
        protected String getSource() {
            // "Home" is also the origin label that onClick passes to the article screen.
            return "Home";
        }
    }
}
