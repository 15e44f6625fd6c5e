/*
 * A horizontal list of entities for the birthday section, whose items are supplied up front rather
 * than fetched. init or setList provides the list, and requestPage posts it to onPageLoaded on the
 * main thread as the only page. Paging is turned off through hasNextPage and isPageable. The inner
 * Adapter binds data items to EntityViewHolder cells on the cell_people layout using the stored
 * source string. Header clicks open the birthday activity and swipes send analytics events.
 */
package com.gardenor.puresocle.views.recycler;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.entities.EntitiesBirthdayActivity;
import com.gardenor.puresocle.views.viewholder.entity.EntityViewHolder;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.util.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class EntityHorizontalListRecyclerContainer extends HorizontalRecyclerContainer<Entity> {

    private static final String LIST = "list";
    private static final String SOURCE = "source";
    private List<Entity> mList;
    private String mSource;

    public EntityHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return Entity.class;
    }

    public void init(String concreteTitle, String title, List<Entity> list, String source) {
        super.init(concreteTitle, title);
        mList = list;
        mSource = source;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The list is copied into a new ArrayList because putParcelableArrayList takes an
        // ArrayList. A null list is not stored, so it restores as null.
        if (mList != null)
            outState.putParcelableArrayList(LIST, new ArrayList<>(mList));
        outState.putString(SOURCE, mSource);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mList = savedInstanceState.getParcelableArrayList(LIST);
        mSource = savedInstanceState.getString(SOURCE);
    }

    public void setList(List<Entity> list) {
        mList = list;
    }

    public void setSource(String source) {
        mSource = source;
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        // After the base request handling, the whole list is delivered on a later main-thread
        // pass. A null mList reaches onPageLoaded as null.
        super.requestPage(forceRefresh);

        ThreadUtil.postInMainThread(new Runnable() {
            @Override
            public void run() {
                onPageLoaded(mList);
            }
        });
    }

    @Override
    public int getInnerPaddingSize() {
        // getDimension returns pixels as a float and the cast truncates it, so 12.75 becomes 12.
        return (int) getResources().getDimension(R.dimen.listing_recycler_space_side);
    }

    @Override
    protected void onScrollRecyclerView() {
        TagManager.ga().event(Category.UX, "Swipe")
                .label("Homepage_Birthday")
                .tag();
        TagManager.fa().event("Swipe_Home")
                .param("Tag", getResources().getString(R.string.home_birthday_title_section))
                .tag();
    }

    @Override
    public void onHeaderClicked(View view) {
        EntitiesBirthdayActivity.openMe(view.getContext());
    }

    @Override
    protected EasyAdapter<?> createAdapter() {
        return new Adapter();
    }

    /**
     * Both ad ids are 0 here, unlike the editorial list, which returns an ad unit resource for its
     * DFP slot.
     */
    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public boolean isPageable() {
        return false;
    }

    protected class Adapter extends HorizontalRecyclerContainer.Adapter {

        protected Adapter() {
            super();
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType) {
            // Only the cell_people type is built here; any other view type is created by the base
            // adapter.
            if (viewType == R.layout.cell_people)
                return new EntityViewHolder(view);
            return super.onCreateViewHolder(view, parent, viewType);
        }

        /**
         * Every bound holder is cast to EntityViewHolder. mSource is read at bind time, so
         * setSource affects only items bound after the call.
         */
        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int position, int viewType) {
            ((EntityViewHolder) holder).bind((Entity) data, mSource);
        }

        @Override
        protected int getDataViewType(Object data, int position) {
            // The layout resource id doubles as the view type and is matched in onCreateViewHolder
            // to inflate cell_people.
            return R.layout.cell_people;
        }
    }
}
