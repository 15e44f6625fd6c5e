/*
 * Configures a horizontal list section cell from a PureSectionRecycler. The constructor keeps the
 * item view as the container only when it is a HorizontalRecyclerContainer, and gives it the
 * passed id. bind then picks the init overload from the container's class or the listing's view
 * type. Finally it requests an extra top margin when the listing has no tag theme.
 */
package com.gardenor.puresocle.views.viewholder.sections.recycler;

import android.view.View;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.sections.models.PureSectionEdito;
import com.gardenor.puresocle.data.sections.models.PureSectionRecycler;
import com.gardenor.puresocle.views.recycler.EditoHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.EntityHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.HorizontalRecyclerContainer;
import com.gardenor.puresocle.views.recycler.HpVideoHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.SponsoMediaHorizontalListContainer;
import com.gardenor.puresocle.views.recycler.SponsoNewsHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.TeaserHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;

import java.util.List;

public class HorizontalSectionRecyclerContainerViewHolder extends BaseViewHolder {

    /**
     * Stays null when the item view is not a HorizontalRecyclerContainer.
     */
    private HorizontalRecyclerContainer<?> mRecyclerViewContainer;

    public HorizontalSectionRecyclerContainerViewHolder(View itemView, int id) {
        super(itemView);
        if(itemView instanceof HorizontalRecyclerContainer<?>) {
            this.mRecyclerViewContainer = (HorizontalRecyclerContainer<?>) itemView;
            this.mRecyclerViewContainer.setId(id);
        }
    }

    public void bind(PureSectionRecycler listing) {
        // Editorial containers are matched by class rather than by view type. The listing must
        // then be a PureSectionEdito, because its tag and block position are read through a cast.
        if(mRecyclerViewContainer instanceof EditoHorizontalListRecyclerContainer) {
            ((EditoHorizontalListRecyclerContainer) mRecyclerViewContainer).init(listing.getTitle(), listing.getTitleImage(), listing.getToolbarTitleImage(),
                    listing.getMore(), ((PureSectionEdito)listing).getTag(), ((PureSectionEdito)listing).getBlocPosition(),
                    listing.hasNativeAd(), listing.getTagTheme(), listing.getScreenName());
        }
        else {
            // In each case the cast requires the container to be the matching subclass, otherwise
            // a ClassCastException is thrown. A view type with no case leaves the container
            // unchanged.
            switch (listing.getViewType()) {
                // Notification and last-year sections both call the base container's init: the
                // first passes the source, the second passes the "more" value.
                case R.id.section_notifs_home:
                    mRecyclerViewContainer.init(listing.getTitle(), listing.getSource());
                    break;
                case R.id.sections_entity:
                    ((EntityHorizontalListRecyclerContainer)mRecyclerViewContainer).init(listing.getTitle(), listing.getMore(), (List) listing.getDatas(), listing.getSource());
                    break;
                case R.id.sections_teaser:
                    ((TeaserHorizontalListRecyclerContainer)mRecyclerViewContainer).init(listing.getTitle(), (List) listing.getDatas(), listing.getTagTheme(), listing.hasNativeAd());
                    break;
                case R.id.sections_sponso_media:
                    ((SponsoMediaHorizontalListContainer)mRecyclerViewContainer).init(listing.getTitle(), listing.getMore(), (List) listing.getDatas());
                    break;
                case R.id.sections_sponso_news:
                    ((SponsoNewsHorizontalListRecyclerContainer)mRecyclerViewContainer).init(listing.getTitle(), listing.getMore(), (List) listing.getDatas());
                    break;
                case R.id.sections_last_year:
                    mRecyclerViewContainer.init(listing.getTitle(), listing.getMore());
                    break;
                case R.id.sections_videos:
                    ((HpVideoHorizontalListRecyclerContainer) mRecyclerViewContainer).init(listing.getTitle(), listing.getMore(), listing.getSource(), listing.getScreenName());
                    break;
                default: break;
            }
        }

        // Runs for every container type, editorial ones included, whenever the tag theme is null.
        // The null check covers item views that are not containers.
        if(mRecyclerViewContainer != null && listing.getTagTheme() == null){
            mRecyclerViewContainer.hasExtrasTopMargin();
        }
    }
}
