/*
 * Shows a sponsored editorial strip of news items from a preset list, delivered as one non-paged
 * page. Taps still open articles through the parent's onClick. The header shows the sponsor logo
 * and a title that can wrap to two lines in the section font. Swipes and article opens send
 * analytics tagged with the strip title, and nothing is sent when the title is empty. The logo and
 * the list are saved to and restored from the Bundle.
 */
package com.gardenor.puresocle.views.recycler;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.compat.CompatUtil;
import com.gardenor.util.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class SponsoNewsHorizontalListRecyclerContainer extends NewsHorizontalListRecyclerContainer {

    private static final String LOGO = "logo";
    private static final String LIST = "list";

    private List<NewsBase> mList;
    private String mLogo;
    /**
     * Loaded from assets the first time the header is styled, then reused for later headers.
     */
    Typeface titleFont;

    public SponsoNewsHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return News.class;
    }

    public void init(String title, String sponso, List<NewsBase> list) {
        // The sponsor string is stored as the logo rather than passed to the parent, which gets
        // null.
        super.init(title, null);
        setLogo(sponso);
        mList = list;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(LOGO, mLogo);

        if (mList != null) {
            // Saved only when non-null; the ArrayList copy is needed by putParcelableArrayList.
            outState.putParcelableArrayList(LIST, new ArrayList<>(mList));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mLogo = savedInstanceState.getString(LOGO);
        // Both come back null if they were not saved.
        mList = savedInstanceState.getParcelableArrayList(LIST);
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    public void setList(List<NewsBase> list) {
        mList = list;
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);

        // mList is read when the posted lambda runs, so the latest setList wins.
        ThreadUtil.postInMainThread(() -> {
            onPageLoaded(mList);
        });
    }

    @Override
    protected View getFixedHeader() {
        ListingHeader header;

        header = (ListingHeader) super.getFixedHeader();

        if (header != null) {
            // An empty or null logo leaves the header's current logo untouched.
            if (!TextUtils.isEmpty(mLogo)) {
                header.setSponsoLogo(mLogo);
            }

            applyMultiLines(header);
        }

        return header;
    }

    public void applyMultiLines(ListingHeader listingHeader) {
        // Lets the title wrap onto a second line, capped at two.
        listingHeader.getTextViewTitle().setSingleLine(false);
        listingHeader.getTextViewTitle().setMaxLines(2);

        if (titleFont == null) {
            // The asset path is read from a string resource.
            titleFont = Typeface.createFromAsset(getContext().getAssets(), getContext().getResources().getString(R.string.font_section_title));
        }

        CompatUtil.setTextAppearance(listingHeader.getTextViewTitle(), R.style.TitleSectionHeaderAccent);
        // Set after the text appearance, so the asset font is the typeface left on the title.
        listingHeader.getTextViewTitle().setTypeface(titleFont);
    }

    @Override
    public boolean isPageable() {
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


    @Override
    protected void onScrollRecyclerView() {

        // Example: the title "Cinema" gives the label "Edito_Cinema".
        if (!TextUtils.isEmpty(mTitle)) {
            TagManager.ga().event(Category.UX, "Swipe").label(String.format("Edito_%1$s", mTitle)).tag();
        }
    }

    @Override
    public void onClick(View v) {
        // The parent opens the article first; the screen tags follow only when the strip has a
        // title.
        super.onClick(v);
        if(!TextUtils.isEmpty(mTitle)) {
            // Example: the title "Cinema" gives the screen name "Article_Edito_Cinema".
            TagManager.ga().screen(String.format("Article_Edito_%1$s", mTitle)).tag();
            BatchUtil.INSTANCE.tagScreen(String.format("Article_Edito_%1$s", mTitle));
        }
    }
}
