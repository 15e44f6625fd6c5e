/*
 * Single-column variant of the edito listing that shows a fixed title header above the articles;
 * paging, clicks and ads come from the grid parent.
 */
package com.gardenor.puresocle.fragments.listings.edito;

import android.view.View;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.viewholder.sections.title.TitleViewHolder;

public class EditoVerticalListRecyclerFragment extends EditoVerticalGridRecyclerFragment {

    /**
     * Only a plain id is attached and no Tag, so getEditoId returns this id and the click category
     * stays "".
     */
    public static EditoVerticalListRecyclerFragment newInstance(long editoId) {
        EditoVerticalListRecyclerFragment fragment = new EditoVerticalListRecyclerFragment();
        BundleManager bm = new BundleManager();
        bm.attachId(editoId).into(fragment);
        return fragment;
    }

    @Override
    public int getNbColumns() {
        return 1;
    }

    @Override
    protected View getFixedHeader() {
        // The header reuses the section title view holder to show the side articles list title,
        // with null passed as its second bind argument.
        ListingHeader header = new ListingHeader(getContext());
        TitleViewHolder viewHolder = new TitleViewHolder(header);
        viewHolder.bind(getResources().getString(R.string.side_articles_list_title), null);
        return header;
    }
}
