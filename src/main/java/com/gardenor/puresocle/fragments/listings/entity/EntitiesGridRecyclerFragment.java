/*
 * Paged grid of people whose birthdays are listed, fetched 30 at a time from
 * ObservableCache.getBirthdays. requestPage advances mCurrentPage and sends the request, and its
 * subscriber either appends the entities or ends paging. The inner Adapter inflates one grid cell
 * for every item and passes along the source stored in the arguments. The banner is turned off,
 * and side paddings are zero.
 */
package com.gardenor.puresocle.fragments.listings.entity;

import android.os.Bundle;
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
import com.gardenor.puresocle.fragments.listings.base.VerticalOrientationGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.VerticalReloadRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.entity.EntityGridViewHolder;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedBirthday;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public class EntitiesGridRecyclerFragment extends VerticalOrientationGridRecyclerFragment {

    ArrayList<Parcelable> mEntities;

    public static EntitiesGridRecyclerFragment getInstance() {
        EntitiesGridRecyclerFragment fragment = new EntitiesGridRecyclerFragment();
        BundleManager bm = new BundleManager();
        // The source "birthdays_list" is stored in the arguments; onBindData reads it back for
        // each cell.
        bm.attachSource("birthdays_list").into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads any parcelable list passed in the arguments; the getInstance factory here attaches
        // none.
        mEntities = (ArrayList<Parcelable>) ((BundleManager) new BundleManager().from(this)).extractParcelableList();
    }

    @Override
    public int getDecorationPaddingTopBottom() {
        // The top and bottom spacing between cells uses the news listing dimension.
        return (int) getResources().getDimension(R.dimen.news_listing_space_decorations_top_bottom);
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);
        // The counter is pre-incremented, so the first call after a counter of 0 asks for page 1.
        sendRequest(++mCurrentPage, forceRefresh, new BaseSubscriber<FeedBirthday>() {

            @Override
            public void error(Throwable exception) {
                showError(exception);
            }

            @Override
            public void onNext(FeedBirthday feedEntity) {
                // The fragment may be detached by the time the result arrives, so the list is only
                // touched while it is added.
                if (isAdded()) {
                    // Unlike the edito listing, a short page does not end paging. Only a null or
                    // empty page stops it, so one extra request is made after the last full page.
                    if (!IterUtil.isEmpty(feedEntity.getEntities())) {
                        onPageLoaded(feedEntity.getEntities());
                    } else {
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }
                }
            }

            @Override
            public void onCompleted() {
            }

        });
    }

    //region Get birthdays Function
    private void sendRequest(int page, boolean realTime, BaseSubscriber baseSubscriber) {

        PureSocleApiRequestParams apiRequestParams = new PureSocleApiRequestParams();
        apiRequestParams.page = page;
        apiRequestParams.nbMax = 30;
        // No id is set: the birthday feed takes only the page, the page size and the refresh flag.
        apiRequestParams.forceRefresh = realTime;

        ObservableCache.get()
                .getBirthdays(apiRequestParams)
                .subscribe(baseSubscriber);
    }
    //endregion

    @Override
    public boolean hasBanner() {
        // The banner is disabled for this listing.
        return false;
    }

    @Override
    public void onBannerClicked(View banner) {
        super.onBannerClicked(banner);
        // The click is also reported as a CRM event with custom dimension 53 set to the listing's
        // source name.
        TagManager.ga().event(Category.CRM, "Clic_Pub")
                .customDimens(53, "birthdays_list")
                .label("Clic_Pub")
                .tag();
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView recyclerView) {
        return new Adapter(recyclerView);
    }

    @Override
    protected Class<?> getDataClass() {
        return Entity.class;
    }

    /**
     * Every position uses the same grid cell layout and view holder, so onBindData can cast the
     * holder without checking its type.
     */
    protected class Adapter extends VerticalReloadRecyclerFragment<Entity>.Adapter {

        public Adapter(EasyRecyclerContainerView<Entity> easyRecyclerView) {
            super(easyRecyclerView);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View itemView, ViewGroup parent, int viewType) {
            return new EntityGridViewHolder(itemView);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int section, int relativePosition) {
            ((EntityGridViewHolder) holder).bind((Entity) data, new BundleManager().from(EntitiesGridRecyclerFragment.this).extractSource());
        }

        @Override
        protected int getDataViewType(DataContainer container, int position) {
            return R.layout.cell_people_grid;
        }
    }

    @Override
    public int getNbColumns() {
        // The column count comes from an integer resource, so it can vary with the device
        // configuration.
        return getResources().getInteger(R.integer.vertical_list_entities_grid_columns);
    }

    @Override
    public int getDecorationPaddingSide() {
        // Both decoration and container side paddings are zero, so cells reach the edges of the
        // grid.
        return 0;
    }

    @Override
    public int getContainerPaddingSide() {
        return 0;
    }
}
