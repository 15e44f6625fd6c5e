/*
 * Shows a fixed, non-paged strip of media items with a sponsor logo in its header. The list is
 * supplied up front through init or setList. On requestPage, after the parent's work, it is
 * delivered as the single page through a post to the main thread. isPageable and hasNextPage both
 * return false, so no further page is asked for. The logo and the list are written to the Bundle
 * on save and read back on restore.
 */
package com.gardenor.puresocle.views.recycler;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.util.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class SponsoMediaHorizontalListContainer extends VideoHorizontalListRecyclerContainer {

    private static final String LOGO = "logo";
    private static final String LIST = "list";

    private List<Media> mList;
    private String mLogo;

    public SponsoMediaHorizontalListContainer(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return Media.class;
    }

    public void init(String title, String sponso, List<Media> list) {
        // The sponsor string goes to the two-argument init inherited from higher up. mLogo is set
        // only by setLogo or by restore.
        super.init(title, sponso);
        mList = list;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(LOGO, mLogo);

        // The list is saved only when present, so a restore without it yields null. It is copied
        // into an ArrayList because putParcelableArrayList requires one.
        if (mList != null) {
            outState.putParcelableArrayList(LIST, new ArrayList<>(mList));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mLogo = savedInstanceState.getString(LOGO);
        // Returns null when the list was never saved.
        mList = savedInstanceState.getParcelableArrayList(LIST);
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    public void setList(List<Media> list) {
        mList = list;
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);

        // mList is read when the runnable runs, not when requestPage is called, so a setList made
        // in between is what gets shown.
        ThreadUtil.postInMainThread(new Runnable() {
            @Override
            public void run() {
                onPageLoaded(mList);
            }
        });
    }

    @Override
    protected View getFixedHeader() {
        ListingHeader header;

        header = (ListingHeader) super.getFixedHeader();

        if (header != null) {
            // The logo is passed even when null or empty; no check is made here.
            header.setSponsoLogo(mLogo);
        }

        return header;
    }

    @Override
    public boolean isPageable() {
        // There is only ever the one preset page, so paging is turned off.
        return false;
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public void onHeaderClicked(View v) {

    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }
}
