/*
 * Supplies the side panel content for a related news list. The id, title, news list and position
 * given at construction are passed unchanged to
 * RelatedNewsVerticalListRecyclerFragment.getInstance each time the side fragment is built.
 */
package com.gardenor.puresocle.fragments.listings.news;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.fragments.base.SideViewDelegate;

import java.util.ArrayList;

public class LocalNewsSideViewDelegate extends SideViewDelegate {

    private long mId;
    private ArrayList<Parcelable> mNews;
    private int mPosition;
    private String mTitleHeader;

    /**
     * With this constructor the fields keep Java defaults: id 0, list null, position 0 and title
     * null. These are passed as they are to getInstance.
     */
    public LocalNewsSideViewDelegate(Fragment fragmentAttached) {
        super(fragmentAttached);
    }

    public LocalNewsSideViewDelegate(Fragment fragmentAttached, long id, ArrayList<Parcelable> mNews, int mPosition, String titleHeader) {
        super(fragmentAttached);
        this.mId = id;
        this.mNews = mNews;
        this.mPosition = mPosition;
        this.mTitleHeader = titleHeader;
    }

    @Override
    protected Fragment getSideFragment() {
        return RelatedNewsVerticalListRecyclerFragment.getInstance(
                mId,
                mTitleHeader,
                mNews, mPosition);
    }
}
