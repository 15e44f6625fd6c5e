/*
 * Horizontal strip of people entities, all taken from a list placed in the fragment arguments
 * instead of being fetched. requestPage hands that whole list to onPageLoaded at once, and the
 * paging overrides say no further page exists. The inner Adapter renders data items as people
 * cells and leaves every other container to the native-ads base adapter. Swipes are reported to
 * analytics, and taps on the header do nothing.
 */
package com.gardenor.puresocle.fragments.listings.entity;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.base.HorizontalFixHeaderReloadRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.entity.EntityViewHolder;
import com.gardenor.puresoclesdk.model.object.Entity;

import java.util.ArrayList;
import java.util.List;

public class EntityHorizontalListRecyclerFragment extends HorizontalFixHeaderReloadRecyclerFragment<Entity> {

    /**
     * Stores the people list, the header title and the source in the arguments; requestPage and
     * onBindData read them back later.
     */
    public static EntityHorizontalListRecyclerFragment getInstance(String sectionTitle, ArrayList<? extends Parcelable> peopleList, String source) {
        EntityHorizontalListRecyclerFragment fragment = new EntityHorizontalListRecyclerFragment();
        BundleManager bm = new BundleManager();
        bm.attachParcelableList(peopleList).attachTitleHeader(sectionTitle).attachSource(source).into(fragment);
        return fragment;
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);
        // The list comes straight from the arguments, so each reload shows the same items and
        // makes no network call.
        List<Entity> list = (List) ((BundleManager) new BundleManager().from(this)).extractParcelableList();
        onPageLoaded(list);
    }

    @Override
    public int getInnerPaddingSize() {
        return (int) getResources().getDimension(R.dimen.listing_recycler_space_side);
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
    protected void onScrollRecyclerView() {
        // Each scroll of the strip sends a UX "Swipe" event labelled as the homepage birthday
        // strip; subclasses replace the label.
        TagManager.ga().event(Category.UX, "Swipe").label("Homepage_Birthday").tag();
    }

    @Override
    public void onHeaderClicked(View view) {

    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Entity> recyclerView) {
        return new Adapter(recyclerView);
    }

    @Override
    protected Class<?> getDataClass() {
        return Entity.class;
    }

    protected class Adapter extends NativeAdsHorizontalReloadRecyclerFragment<Entity>.Adapter {

        public Adapter(EasyRecyclerContainerView<Entity> recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getDataViewType(DataContainer container, int position) {
            // Only real data items get the people cell; other containers keep the view type chosen
            // by the base adapter.
            if (container.isRealData()) {
                return R.layout.cell_people;
            } else {
                return super.getDataViewType(container, position);
            }
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View itemView, ViewGroup parent, int viewType) {
            // View types are layout resource ids, so the people cell layout id selects
            // EntityViewHolder and any other type is built by the base adapter.
            if (viewType == R.layout.cell_people) {
                return new EntityViewHolder(itemView);
            } else {
                return super.onCreateViewHolder(itemView, parent, viewType);
            }
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int section, int relativePosition) {
            ((EntityViewHolder) holder).bind((Entity) data, new BundleManager().from(EntityHorizontalListRecyclerFragment.this).extractSource());
        }

        @Override
        protected String getSource() {
            // The adapter reports the fixed source "People", separate from the source argument
            // given to the cells.
            return "People";
        }
    }

    @Override
    protected int getDfpNativeAdId() {
        // Both native ad unit ids are 0 instead of a resource id.
        return 0;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }
}
