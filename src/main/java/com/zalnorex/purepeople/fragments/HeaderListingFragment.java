/*
 * Shows a fixed list of Parcelable items passed in through the fragment's arguments, drawn with
 * the news header cell layout. Paging, swipe-to-refresh, banners, side padding and native ad slots
 * are all turned off. So a page request just hands over the whole stored list at once. On tablets
 * the list depends on orientation: portrait keeps only the first two items. A configuration change
 * reloads the list and reprocesses it before the parent handles the change.
 */
package com.zalnorex.purepeople.fragments;

import android.content.res.Configuration;
import android.os.Parcelable;

import com.zalnorex.purepeople.R;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.fragments.listings.news.NewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;

import java.util.ArrayList;
import java.util.List;

public class HeaderListingFragment<T extends Parcelable> extends NewsVerticalGridRecyclerFragment<T>
{
    public static HeaderListingFragment getInstance(ArrayList<? extends Parcelable> args)
    {
        // The items are stored in the fragment's arguments, so they are read back from there on
        // every load.
        HeaderListingFragment fr = new HeaderListingFragment();
        new BundleManager().attachParcelableList(args).into(fr);
        return fr;
    }

    @Override
    protected boolean hasSwipeToRefresh()
    {
        return false;
    }

    @Override
    public boolean isPageable()
    {
        return false;
    }

    @Override
    public boolean hasNextPage()
    {
        return false;
    }

    @Override
    public void requestPage(boolean freshFetch)
    {
        super.requestPage(freshFetch);
        // There is no remote fetch: after the parent's request bookkeeping, the stored list is
        // delivered as the loaded page.
        onPageLoaded(getDatasForCurrentOrientation());
    }

    @Override
    protected int getDfpNativeAdId()
    {
        return 0;
    }

    @Override
    protected int[] getNativeAdIndexes()
    {
        // An empty array means no positions are set aside for native ads.
        return new int[0];
    }

    @Override
    protected int getAdMobNativeAdId()
    {
        return 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Only tablets change content with orientation, so phones skip the reload.
        if (isTablet())
        {
            setData(getDatasForCurrentOrientation());
            processData();
        }

        super.onConfigurationChanged(newConfig);
    }

    protected class Adapter extends NewsVerticalGridRecyclerFragment.Adapter
    {
        public Adapter(EasyRecyclerContainerView container)
        {
            super(container);
        }

        @Override
        protected int getDataViewType(DataContainer context, int position)
        {
            // Every data cell uses the header layout, whatever its position.
            return R.layout.cell_news_header;
        }
    }

    @Override
    public int getContainerPaddingSide()
    {
        return 0;
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<T> container)
    {
        return new HeaderListingFragment.Adapter(container);
    }

    @Override
    public boolean hasBanner()
    {
        return false;
    }

    public List<T> getDatasForCurrentOrientation()
    {
        BundleManager bundleManager = new BundleManager();
        List<T> datas = ((BundleManager) bundleManager.from(this)).extractParcelableList();
        // Tablets in portrait only show the first two items
        return isTablet() && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? subList(datas, 2) : datas;
    }

    private boolean isTablet()
    {
        // Reads a resource boolean, so the answer follows the resource set chosen for the device.
        return getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Copies at most min items from the start of the list, for example five items with min 2 gives
     * items 0 and 1, one item gives that item, and an empty list gives an empty list.
     */
    public List<T> subList(List<T> data, int min)
    {
        List<T> resultList = new ArrayList<>();
        for (int i = 0; i < Math.min(data.size(), min); i++)
        {
            resultList.add(data.get(i));
        }
        return resultList;
    }
}
