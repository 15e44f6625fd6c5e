/*
 * Abstract single-column news list in which every real item uses the cell_news_small layout and a
 * SmallNewsViewHolder bound to its NewsBase. Padding comes from dimension resources, with zero
 * side decoration padding. A tap on a cell tagged with a NewsBase opens ArticleActivity with a
 * copy of the list, the tapped position and the people-news section title.
 */
package com.gardenor.puresocle.fragments.listings.news;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.fragments.listings.base.VerticalReloadRecyclerFragment;
import com.gardenor.puresocle.views.viewholder.news.NewsViewHolder;
import com.gardenor.puresocle.views.viewholder.news.SmallNewsViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public abstract class NewsVerticalListRecyclerFragment<T extends NewsBase> extends VerticalReloadRecyclerFragment<T> implements View.OnClickListener {

    @Override
    public int getDecorationPaddingSide() {
        return 0;
    }

    @Override
    public int getDecorationPaddingTopBottom() {
        // getDimension gives pixels as a float; the cast truncates it to an int.
        return (int) getResources().getDimension(R.dimen.news_listing_space_decorations_top_bottom);
    }

    @Override
    public int getContainerPaddingSide() {
        return (int) getResources().getDimension(R.dimen.news_vertical_listing_recycler_padding_side_drawer);
    }

    @Override
    public int getNbColumns() {
        return 1;
    }

    @Override
    public void onClick(View v) {
        // Clicks on cells not tagged with a NewsBase do nothing.
        if (!(v.getTag() instanceof NewsBase)) {
            return;
        }
        // Empty data passes a null list and index 0; otherwise a copied list and indexOf of the
        // tapped item, which is -1 if the tag is not in the data.
        ArticleActivity.openMe((Activity) v.getContext(), ((NewsBase)v.getTag()).getId(), IterUtil.isEmpty(getData()) ? null : new ArrayList<>(getData()), IterUtil.isEmpty(getData()) ? 0 : (getData().indexOf(v.getTag())), getResources().getString(R.string.people_news_title_section), getSource());
    }



    protected String getSource() {
        return "Articles List";
    }

    @Override
    public void onBannerClicked(View banner) {
        super.onBannerClicked(banner);
        // Same "Clic_Pub" event with dimension 53 as in the grid listing, sent after the base
        // handling.
        TagManager.ga().event(Category.CRM, "Clic_Pub").customDimens(53, "Articles List").label("Clic_Pub").tag();
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<T> recyclerView) {
        return new NewsVerticalListRecyclerFragment.Adapter(recyclerView);
    }

    protected class Adapter extends VerticalReloadRecyclerFragment<T>.Adapter {

        public Adapter(@NonNull EasyRecyclerContainerView<T> recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getDataViewType(@NonNull DataContainer dataContainer, int position) {
            // Every real item takes the cell_news_small layout id as its view type; other
            // containers keep the base type.
            if (dataContainer.isRealData()) {
                return R.layout.cell_news_small;
            }
            return super.getDataViewType(dataContainer, position);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cell, ViewGroup parent, int viewType) {
            // The view type is ignored: every cell gets a SmallNewsViewHolder.
            return new SmallNewsViewHolder(cell);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, DataContainer dataContainer, int position, int viewType) {
            ((NewsViewHolder) holder).bind((NewsBase) dataContainer.getData(), NewsVerticalListRecyclerFragment.this);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int position, int viewType) {
            ((NewsViewHolder) holder).bind((NewsBase) data, NewsVerticalListRecyclerFragment.this);
        }
    }
}
