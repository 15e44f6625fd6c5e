/*
 * Turns a flat news list into a mixed list of news and section rows, and serves an adapter with
 * the views and view holders those section rows need. setSections must be called before
 * mixSectionsAndData is given a non-null list, because the loop reads the stored sections. Each
 * section's getViewType value picks, through the matching switch cases, both the cell view from
 * onAdapterCreateCellView and the holder from onAdapterCreateViewHolder. Horizontal list
 * containers made there are kept by view type, so reloadNativeAds can later ask each one to reload
 * its inserts.
 */
package com.gardenor.puresocle.data.sections.delegates;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.comscore.util.ArrayUtils;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.data.sections.models.PureSectionRecycler;
import com.gardenor.puresocle.data.sections.models.PureSectionSeparator;
import com.gardenor.puresocle.data.sections.models.PureSectionTitle;
import com.gardenor.puresocle.utils.ThemeManager;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.recycler.EditoHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.EntityHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.HorizontalRecyclerContainer;
import com.gardenor.puresocle.views.recycler.HpVideoHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.LastYearHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.SectionCinemaMoviesRecyclerListContainer;
import com.gardenor.puresocle.views.recycler.SponsoMediaHorizontalListContainer;
import com.gardenor.puresocle.views.recycler.SponsoNewsHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.TeaserHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.viewholder.sections.header.ContainerViewHolder;
import com.gardenor.puresocle.views.viewholder.sections.recycler.HorizontalSectionRecyclerContainerViewHolder;
import com.gardenor.puresocle.views.viewholder.sections.separator.SeparatorViewHolder;
import com.gardenor.puresocle.views.viewholder.sections.title.TitleViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shared class between all views implementing the multiple sections layouts
 */

public class SectionsDelegate {

    /**
     * View types that isSectionViewType reports as sections; an adapter can use it to send only
     * these types to this delegate.
     */
    private static final int[] SECTION_VIEW_TYPES = new int[]{R.id.sections_folder, R.id.sections_hearings,
            R.id.container_view_holder, R.id.separator_view_holder, R.id.title_view_holder, R.id.sections_videos,
            R.id.sections_entity, R.id.sections_teaser, R.id.sections_edito_1,
             R.id.sections_edito_2, R.id.sections_edito_3, R.id.sections_edito_4,
             R.id.sections_edito_5, R.id.sections_edito_6, R.id.sections_edito_7,
             R.id.sections_edito_8, R.id.sections_last_year, R.id.sections_sponso_media,
             R.id.sections_sponso_news,R.id.section_notifs_home};

    /**
     * Sections to insert into the news list; each one carries its absolute position in the full
     * list.
     */
    private List<PureSection> mSections;

    /**
     * Last horizontal container created for each view type, keyed by that view type. A later
     * container of the same type replaces the earlier entry, and a null is stored when
     * getContainer knows no class for the type.
     */
    private SparseArray<HorizontalRecyclerContainer<?>> mSectionRecyclers;

    private Context mContext;

    public SectionsDelegate(Context context) {
        // Holds the application context rather than the given one.
        mContext = context.getApplicationContext();

        mSectionRecyclers = new SparseArray<>();
    }

    /**
     * Sets the list of sections associated to this fragment/recyclerview
     */
    public void setSections(List<PureSection> sections) {
        // A null list is replaced by an empty list, so later loops run zero times instead of
        // failing.
        mSections = sections == null ? Collections.emptyList() : sections;
    }

    /**
     * Builds one batch: the news come first, then each section whose absolute position falls
     * inside the batch is inserted at that position minus mLastItemPosition. Example: 3 news and
     * mLastItemPosition 10; a section at position 12 passes 12 >= 10 and 12 <= 3 + 10, so it is
     * inserted at index 2. Sections are handled in list order, and the upper bound uses the
     * current size, so each insertion widens the range for the sections that follow. A null news
     * list returns an empty list.
     */
    public List<Parcelable> mixSectionsAndData(List<NewsBase> news, int mLastItemPosition) {
        List<Parcelable> itemList = new ArrayList<>();

        if (news != null) {
            itemList.addAll(news);

            for (PureSection section : mSections) {
                int sectionPosition = section.getPosition();
                if (sectionPosition >= mLastItemPosition && sectionPosition <= itemList.size() + mLastItemPosition) {
                    itemList.add(section.getPosition() - mLastItemPosition, section);
                }
            }
        }

        return itemList;
    }

    /**
     * True only when viewType is one of the ids in SECTION_VIEW_TYPES.
     */
    public boolean isSectionViewType(int viewType) {
        return ArrayUtils.contains(SECTION_VIEW_TYPES, viewType);
    }

    /**
     * Adapter implementation
     */

    public void onAdapterBindSectionRecycler(RecyclerView.ViewHolder viewHolder, PureSectionRecycler section) {
        ((HorizontalSectionRecyclerContainerViewHolder) viewHolder).bind(section);
    }

    /**
     * Walks every stored container by index; entries can be null because getContainer returns null
     * for unknown types.
     */
    public void reloadNativeAds() {
        for (int i = 0; i < mSectionRecyclers.size(); i++) {
            EasyRecyclerContainerView container = mSectionRecyclers.valueAt(i);
            if (container != null) {
                container.reloadInserts();
            }
        }
    }

    public void onAdapterBindSectionHeader(RecyclerView.ViewHolder viewHolder, ViewGroup container) {
        ((ContainerViewHolder) viewHolder).bind(container);
    }

    public void onAdapterBindSectionTitle(RecyclerView.ViewHolder viewHolder, PureSectionTitle pureSectionTitle) {
        ((TitleViewHolder) viewHolder).bind(pureSectionTitle.getTitle(), pureSectionTitle.getMore());
    }

    public void onAdapterBindSectionSeparator(RecyclerView.ViewHolder viewHolder, PureSectionSeparator pureSectionSeparator) {
        SeparatorViewHolder separatorViewHolder = (SeparatorViewHolder) viewHolder;

        // Zero is the field's default and means no colour was set, so the separator keeps its
        // layout colour; a colour whose int value is 0 can never be applied.
        if (pureSectionSeparator.getColor() != 0) {
            ThemeManager.colorDrawableView(separatorViewHolder.itemView.findViewById(R.id.separatorCell), pureSectionSeparator.getColor());
        }
    }

    /**
     * Groups view types the same way onAdapterCreateCellView does: folder, hearing and header rows
     * get a ContainerViewHolder over a FrameLayout. Every other type becomes a horizontal recycler
     * holder that receives the view type.
     */
    public RecyclerView.ViewHolder onAdapterCreateViewHolder(View itemView, int viewType) {
        switch (viewType) {
            case R.id.container_view_holder:
            case R.id.sections_folder:
            case R.id.sections_hearings:
                return new ContainerViewHolder(itemView);
            case R.id.separator_view_holder:
                return new SeparatorViewHolder(itemView);
            case R.id.title_view_holder:
                return new TitleViewHolder(itemView);
            default:
                return new HorizontalSectionRecyclerContainerViewHolder(itemView, viewType);
        }
    }

    /**
     * Builds the cell view for a view type. The default branch creates a horizontal container and
     * records it in mSectionRecyclers before returning it.
     */
    public View onAdapterCreateCellView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.id.container_view_holder:
            case R.id.sections_folder:
            case R.id.sections_hearings:
                return new FrameLayout(parent.getContext());
            case R.id.separator_view_holder:
                return layoutInflater.inflate(R.layout.cell_separator, parent, false);
            case R.id.title_view_holder:
                return new ListingHeader(parent.getContext());
            default:
                HorizontalRecyclerContainer<?> container = getContainer(parent.getContext(), viewType);
                mSectionRecyclers.put(viewType, container);
                return container;
        }
    }

    /**
     * Maps a section view type to its horizontal container class; all eight edito types share one
     * class. Unknown types fall to the default branch and return null.
     */
    private HorizontalRecyclerContainer<?> getContainer(Context context, int sectionType) {
        HorizontalRecyclerContainer<?> container = null;

        switch (sectionType) {
            case R.id.sections_teaser:
                container = new TeaserHorizontalListRecyclerContainer(context);
                break;
            case R.id.sections_videos:
                container = new HpVideoHorizontalListRecyclerContainer(context);
                break;
            case R.id.sections_entity:
                container = new EntityHorizontalListRecyclerContainer(context);
                break;
            case R.id.sections_edito_1:
            case R.id.sections_edito_2:
            case R.id.sections_edito_3:
            case R.id.sections_edito_4:
            case R.id.sections_edito_5:
            case R.id.sections_edito_6:
            case R.id.sections_edito_7:
            case R.id.sections_edito_8:
                container = new EditoHorizontalListRecyclerContainer(context);
                break;
            case R.id.sections_last_year:
                container = new LastYearHorizontalListRecyclerContainer(context);
                break;
            case R.id.sections_sponso_media:
                container = new SponsoMediaHorizontalListContainer(context);
                break;
            case R.id.sections_sponso_news:
                container = new SponsoNewsHorizontalListRecyclerContainer(context);
                break;
            case R.id.section_notifs_home:
                container = new SectionCinemaMoviesRecyclerListContainer(context);
                break;
            default:
                break;
        }

        return container;
    }
}
