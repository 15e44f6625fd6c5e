/*
 * Gives horizontal native-ads listings a fixed title header, built from title and "more" texts
 * read from the fragment arguments. The header exists only when a title is present. It becomes
 * clickable, with this fragment as listener, only when the "more" text is present too; otherwise
 * it is made non-clickable.
 */
package com.gardenor.puresocle.fragments.listings.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.headers.ListingHeader;

public abstract class HorizontalFixHeaderReloadRecyclerFragment<T extends Parcelable> extends NativeAdsHorizontalReloadRecyclerFragment<T>
        implements ListingHeader.OnHeaderClickListener {

    protected String mTitle;
    protected String mMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so mTitle and mMore are already set while the
        // parent's onCreate runs.
        mTitle = new BundleManager().from(this).extractTitleHeader();
        mMore = new BundleManager().from(this).extractTitleMore();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getFixedHeader() {
        if (!TextUtils.isEmpty(mTitle)) {
            ListingHeader header = new ListingHeader(getContext());
            header.setTitle(mTitle);
            if (!TextUtils.isEmpty(mMore)) {
                header.setTitleMore(mMore);
                header.setOnHeaderClickListener(this);
            } else {
                header.setClickable(false);
            }

            return header;
        }

        return null;
    }
}
