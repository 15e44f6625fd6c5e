/*
 * Hosts a fragment inside a recycler cell whose container id is fixed at construction. The first
 * bind attaches the fragment. Later binds look the fragment up by that id and, if it is a
 * NativeAdsHorizontalReloadRecyclerFragment, tell it that it has become visible again.
 */
package com.gardenor.puresocle.views.viewholder.sections.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.views.base.FragmentContainer;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;

public class FragmentContainerViewHolder extends BaseViewHolder {
    private boolean isFragmentAdded;

    public FragmentContainerViewHolder(View itemView, final int viewId) {
        super(itemView);
        isFragmentAdded = false;
        // The id lets findFragmentById in bind find the fragment placed in this container.
        itemView.setId(viewId);
    }

    public void bind(FragmentManager fragmentManager, Fragment innerFragment) {
        View itemView = this.itemView;
        ViewGroup fragmentContainer = (ViewGroup) itemView;
        if (!isFragmentAdded) {
            ((FragmentContainer) fragmentContainer).setFragment(fragmentManager, innerFragment);
            isFragmentAdded = true;
        } else {
            Fragment f = null;
            try {
                f = fragmentManager.findFragmentById(itemView.getId());
            } catch (Exception ignored) {}
            if ((f != null) && (f instanceof NativeAdsHorizontalReloadRecyclerFragment)) {
                ((NativeAdsHorizontalReloadRecyclerFragment)f).setBecomeVisible();
            }
        }
    }
}
