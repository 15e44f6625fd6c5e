/*
 * Builds a static list of small news cells and native ad cells directly into a layout, without a
 * RecyclerView. The factory stores the list in the arguments, and onCreate reads it back.
 * onCreateView fills a single column through inflateCells, which is public and static so other
 * screens can also fill two alternating columns. Taps open the article screen with the list and
 * the tapped index.
 */
package com.gardenor.puresocle.fragments.listings.news;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.data.ads.admob.AdMobNativeAdResponse;
import com.gardenor.puresocle.fragments.base.BaseFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.admob.AdMobNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.news.SmallNewsViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import java.util.ArrayList;

public class NewsListVerticalLayoutFragment extends BaseFragment implements View.OnClickListener {
    private ArrayList<Parcelable> mNews;


    /**
     * The raw list is stored as a parcelable list in the arguments, so its items must be
     * Parcelable.
     */
    public static NewsListVerticalLayoutFragment getInstance(ArrayList news) {
        NewsListVerticalLayoutFragment fragment = new NewsListVerticalLayoutFragment();

        new BundleManager().attachParcelableList(news).into(fragment);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mNews is restored here, before onCreateView and onClick use it.
        mNews = new BundleManager().from(this).extractParcelableList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_people_section_news_list, container, false);
        inflateCells(inflater, root.findViewById(R.id.linear_news), mNews, this);
        root.requestLayout();
        return root;
    }

    public static void inflateCells(LayoutInflater inflater, ViewGroup parent, final ArrayList<Parcelable> newsList, View.OnClickListener listener) {
        inflateCells(inflater, parent, null, newsList, null, listener);
    }

    public static void inflateCells(LayoutInflater inflater, ViewGroup defaultColumn, Pair<ViewGroup, ViewGroup> twoColumns, final ArrayList<Parcelable> newsList, Parcelable ignorableNews, View.OnClickListener listener) {
        // The copy lets the list be reordered without changing the caller's list.
        final ArrayList<Parcelable> copyNewsList = new ArrayList<>(newsList);

        int nbItem = copyNewsList.size();
        // The size stays the same: the last item is dropped and the given one goes first, so [A,
        // B, C] with X becomes [X, A, B]. nbItem is taken before this step and still matches.
        if (ignorableNews != null) {
            // Drop the last element and put the given one first
            copyNewsList.remove(nbItem - 1);
            copyNewsList.add(0, ignorableNews);
        }
        // Cells are added only when there is a target. When twoColumns is not null, the loop uses
        // it even if defaultColumn is also given.
        if (defaultColumn != null || (twoColumns != null && twoColumns.first != null && twoColumns.second != null)) {
            for (int i = 0; i < nbItem; i++) {
                ViewGroup parent;
                if (twoColumns != null) {
                    // Even indexes go to the first column and odd ones to the second, so items 0,
                    // 2, 4 fill the left side. Each column gets half the side spacing on its inner
                    // edge, which adds up to one full gap between the columns.
                    if (i % 2 == 0) {
                        parent = twoColumns.first;
                        parent.setPadding(parent.getPaddingLeft(), parent.getPaddingTop(), inflater.getContext().getResources().getDimensionPixelSize(R.dimen.news_listing_space_decorations_side) / 2, parent.getPaddingBottom());
                    }
                    else {
                        parent = twoColumns.second;
                        parent.setPadding(inflater.getContext().getResources().getDimensionPixelSize(R.dimen.news_listing_space_decorations_side) / 2, parent.getPaddingTop(), parent.getPaddingRight(), parent.getPaddingBottom());
                    }
                }
                else
                    parent = defaultColumn;

                View view;
                // Ad responses get the AdMob native cell, and every other item is cast to NewsBase
                // and bound with the click listener.
                if (copyNewsList.get(i) instanceof AdMobNativeAdResponse) {
                    view = inflater.inflate(R.layout.cell_native_admob_ad, parent, false);
                    new AdMobNativeViewHolder(view).bind(((AdMobNativeAdResponse) copyNewsList.get(i)).ad);
                } else {
                    view = inflater.inflate(R.layout.cell_news_small, parent, false);
                    new SmallNewsViewHolder(view).bind((NewsBase) copyNewsList.get(i), listener);
                }

                parent.addView(view);

                // Small sep
                View smallSep = new View(inflater.getContext());
                // A spacer with zero width and the top/bottom decoration height is added after
                // every cell, including the last one.
                smallSep.setLayoutParams(new ViewGroup.LayoutParams(0, inflater.getContext().getResources().getDimensionPixelSize(R.dimen.news_listing_space_decorations_top_bottom)));
                parent.addView(smallSep);
            }
        }
    }

    @Override
    public void onClick(View itemView) {
        if (itemView.getTag() instanceof NewsBase) {
            // The index is looked up in mNews, so it is -1 when the tapped news is not in the
            // list.
            ArticleActivity.openMe((Activity) itemView.getContext(), ((NewsBase) itemView.getTag()).getId(), mNews, mNews.indexOf(itemView.getTag()), "People");
        }
    }
}
