package com.gardenor.core.interarticle.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardenor.core.interarticle.adapters.Data;
import com.gardenor.core.interarticle.adapters.InterArticlePagerAdapter;
import com.gardenor.core.interarticle.interfaces.InterArticleInterface;
import com.gardenor.puresocle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of articles with an ad page ({@link AdFragment}) after every {@link #AD_INTERVAL}
 * articles. Subclasses give the articles and the page of each; the positions their page listener
 * gets count articles only.
 */
public abstract class InterArticleFragment extends Fragment {

    private static final int AD_INTERVAL = 5;

    protected InterArticlePagerAdapter mAdapter;
    protected ViewPager mViewPager;

    /**
     * A Data (article and its position in the dataset) for each article page, a Bundle for each
     * ad page.
     */
    private final ArrayList<Parcelable> mPages = new ArrayList<>();

    /**
     * The articles; null shows none.
     */
    public abstract List<? extends Parcelable> getDataset();

    /**
     * Position in the dataset of the article shown first.
     */
    public abstract int getInitialPosition();

    /**
     * The page of an article of the dataset.
     */
    public abstract Fragment getItem(Parcelable item);

    /**
     * Id of the article at a position of the dataset.
     */
    public abstract long getObjectId(int position);

    public abstract ViewPager.OnPageChangeListener getOnPageChangeListener();

    /**
     * Address the pager was opened for, if any.
     */
    public abstract String getTarget();

    public InterArticlePagerAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewPager = (ViewPager) inflater.inflate(R.layout.fragment_inter_article, container, false);
        mPages.clear();
        List<? extends Parcelable> dataset = getDataset();
        int initialPage = 0;
        for (int i = 0; dataset != null && i < dataset.size(); i++) {
            if (i > 0 && i % AD_INTERVAL == 0) {
                mPages.add(new Bundle());
            }
            if (i == getInitialPosition()) {
                initialPage = mPages.size();
            }
            mPages.add(new Data<Parcelable>(i, dataset.get(i)));
        }
        mAdapter = new InterArticlePagerAdapter(new InterArticleInterface() {
            @NonNull
            @Override
            public List<?> getDataset() {
                return mPages;
            }

            @NonNull
            @Override
            public Fragment getItem(@NonNull Parcelable page) {
                return page instanceof Data ? InterArticleFragment.this.getItem(((Data<?>) page).getItem()) : new AdFragment();
            }
        }, getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(initialPage, false);
        final ViewPager.OnPageChangeListener listener = getOnPageChangeListener();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mPages.get(position) instanceof Data) {
                    listener.onPageScrolled(((Data<?>) mPages.get(position)).getDataPosition(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Ad pages are not articles: the subclass hears only of article pages.
                if (mPages.get(position) instanceof Data) {
                    listener.onPageSelected(((Data<?>) mPages.get(position)).getDataPosition());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
        return mViewPager;
    }
}
