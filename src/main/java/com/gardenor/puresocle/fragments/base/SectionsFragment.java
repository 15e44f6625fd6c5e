/*
 * Builds a page as a vertical stack of section views, added directly into a LinearLayout.
 * onPageLoaded stores the data, asks the subclass for its sections, and then handles each section
 * in order. For each one it maps the section to a view type, creates a view, lets the subclass
 * fill it, and appends it. View types are resource ids. Recycler sections record their type in
 * mSectionViewTypes, and initView uses that list to give them a FragmentContainer. The subclass
 * must assign layout before onPageLoaded is called.
 */
package com.gardenor.puresocle.fragments.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.data.sections.models.PureSectionHeader;
import com.gardenor.puresocle.data.sections.models.PureSectionRecycler;
import com.gardenor.puresocle.data.sections.models.PureSectionTitle;
import com.gardenor.puresocle.views.base.FragmentContainer;
import com.gardenor.puresocle.views.headers.ListingHeader;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionsFragment extends BaseFragment {
    protected LinearLayout layout;
    protected ArrayList<Integer> mSectionViewTypes = new ArrayList<>();
    /**
     * Holds the last object passed to onPageLoaded.
     */
    protected Object dataObject;

    public void onPageLoaded(Object object) {
        this.dataObject = object;
        // Views are appended without removing earlier ones, so each call adds its sections after
        // any that are already present.
        createSectionViews(getSections(object));
    }

    private void createSectionViews(List<PureSection> mSections) {
        for (PureSection section : mSections) {
            // getViewType must run before initView, because it registers recycler types in
            // mSectionViewTypes and initView then checks that list.
            int viewType = getViewType(section);
            View view = initView(viewType);
            initViewHolder(view, viewType, section);
            layout.addView(view);
        }
    }

    /**
     * Types registered as recycler sections take priority. The header container and the listing
     * title come next. Any other type, including the separator, is inflated as a layout id.
     */
    private View initView(int viewType) {
        if (mSectionViewTypes.contains(viewType)) {
            return new FragmentContainer(getContext());
        } else if (viewType == R.id.container_view_holder) {
            return new FrameLayout(getContext());
        } else if (viewType == R.layout.header_listing_view) {
            return new ListingHeader(getContext());
        } else {
            return getLayoutInflater(null).inflate(viewType, null, false);
        }
    }

    private int getViewType(PureSection section) {
        if (section instanceof PureSectionRecycler) {
            return getViewTypeForSection((PureSectionRecycler) section);
        } else if (section instanceof PureSectionHeader) {
            return R.id.container_view_holder;
        } else if (section instanceof PureSectionTitle) {
            return R.layout.header_listing_view;
        }
        return R.layout.cell_separator;
    }

    public int getViewTypeForSection(PureSectionRecycler section) {
        // An unrecognised section type leaves the value at 0. That 0 is still registered, so
        // initView also gives such a section a FragmentContainer.
        int viewType = 0;
        int sectionType = section.getSectionType();
        if (sectionType == R.id.section_news) {
            viewType = R.id.sections_sponso_news;
        } else if (sectionType == R.id.sections_entity) {
            viewType = R.id.sections_entity;
        } else if (sectionType == R.id.sections_videos) {
            viewType = R.id.sections_videos;
        }

        // Each type is registered only once, even when many sections share it.
        if (!mSectionViewTypes.contains(viewType)) {
            mSectionViewTypes.add(viewType);
        }
        return viewType;
    }

    public abstract Fragment getFragment(PureSectionRecycler section);

    public abstract ArrayList<PureSection> getSections(Object data);

    public abstract void initViewHolder(View view, int viewType, PureSection section);
}
