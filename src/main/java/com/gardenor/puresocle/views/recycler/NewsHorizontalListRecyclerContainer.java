/*
 * Shows a horizontal strip of news items, each drawn with the large news cell, and opens the
 * article screen when one is tapped. During binding the container passes itself to every view
 * holder as the click listener, so taps come back to onClick, which reads the news item from the
 * tapped view's tag. A TagTheme given to applyTheme is stored in mTagTheme and applied to the
 * container. Each holder also receives whatever theme is current when it is bound.
 */
package com.gardenor.puresocle.views.recycler;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.utils.ThemeManager;
import com.gardenor.puresocle.views.viewholder.news.LargeNewsViewHolder;
import com.gardenor.puresocle.views.viewholder.news.NewsViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;

import java.util.ArrayList;

public abstract class NewsHorizontalListRecyclerContainer extends HorizontalRecyclerContainer<NewsBase> implements View.OnClickListener {

    /**
     * Bundle key that subclasses use to save and restore mTagTheme.
     */
    protected static final String TAGTHEME = "tagtheme";

    /**
     * May be null. Holders read it at bind time, so a new theme reaches only cells bound after it
     * is set.
     */
    protected TagTheme mTagTheme;

    public NewsHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    @Override
    protected EasyAdapter<?> createAdapter() {
        return new Adapter();
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a NewsBase open an article; other clicks are ignored. The cast
        // below requires the view's context to be an Activity.
        if (v.getTag() instanceof NewsBase) {
            // Passes a copy of the whole data list and the tapped item's index so the article
            // screen can move between items. For example, tapping the third item gives index 2;
            // indexOf returns -1 if the tag is not in mData.
            ArticleActivity.openMe((Activity) v.getContext(), ((NewsBase) v.getTag()).getId(), new ArrayList<Parcelable>(mData), mData.indexOf(v.getTag()), mTitle, "Home");
        }
    }

    protected class Adapter extends HorizontalRecyclerContainer.Adapter {

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View v, ViewGroup parent, int viewType) {

            // Only the large news layout is built here. Every other view type falls back to the
            // parent adapter.
            if (viewType == R.layout.cell_news_large) {
                return new LargeNewsViewHolder(v);
            }

            return super.onCreateViewHolder(v, parent, viewType);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object object, int position, int viewType) {

            NewsViewHolder viewHolder;
            NewsBase mainNews;
            // The cast relies on the holders created for data cells being NewsViewHolder
            // instances.
            viewHolder = (NewsViewHolder) holder;
            mainNews = (NewsBase) object;

            viewHolder.bind(mainNews, NewsHorizontalListRecyclerContainer.this, mTagTheme);
        }

        @Override
        protected int getDataViewType(Object o, int position) {

            // Every data item uses the same layout, whatever the item or position.
            return R.layout.cell_news_large;
        }
    }

    public void applyTheme(TagTheme tagTheme) {

        // A null theme is ignored, so the previously stored theme and styling stay in place.
        if (tagTheme != null) {
            mTagTheme = tagTheme;

            ThemeManager.apply(this, tagTheme);
        }
    }
}
