/*
 * Vertical listing that reapplies its grid on configuration changes. It rereads the span count
 * from a resource that can vary with configuration, recomputes padding and rebinds all items.
 */
package com.gardenor.puresocle.fragments.listings.base;

import android.content.res.Configuration;
import android.os.Parcelable;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.delegate.adapter.base.AdapterDelegate;

public abstract class VerticalOrientationGridRecyclerFragment<T extends Parcelable> extends VerticalReloadRecyclerFragment<T> {

   protected AdapterDelegate mAdapterDelegate;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a GridLayoutManager has a span count; other layout managers are left as they are.
        if (getRecyclerView().getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) getRecyclerView().getLayoutManager()).setSpanCount(getNbColumns());
        }
        updateRecylerPadding();
        getRecyclerView().getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getNbColumns() {
        return getResources().getInteger(R.integer.vertical_list_nb_columns);
    }
}
