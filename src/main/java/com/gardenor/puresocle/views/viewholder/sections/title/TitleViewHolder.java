/*
 * Binds a section title, its secondary "more" text and an optional color by passing them to the
 * item view, which must be a ListingHeader or the cast fails.
 */
package com.gardenor.puresocle.views.viewholder.sections.title;

import android.view.View;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;

public class TitleViewHolder extends BaseViewHolder {

    public static final int layoutId = R.layout.header_listing_view;

    public TitleViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(String title, String titleMore){
        ((ListingHeader)itemView).setTitle(title);
        ((ListingHeader)itemView).setTitleMore(titleMore);
    }
    public void setColor(int color){
        ((ListingHeader)itemView).setColor(color);
    }

}
