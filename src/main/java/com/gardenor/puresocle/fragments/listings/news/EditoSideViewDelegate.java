/*
 * Supplies the side panel content for one edito: it keeps the edito id and builds a new
 * EditoVerticalListRecyclerFragment for that id each time the side fragment is asked for.
 */
package com.gardenor.puresocle.fragments.listings.news;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.fragments.base.SideViewDelegate;
import com.gardenor.puresocle.fragments.listings.edito.EditoVerticalListRecyclerFragment;

public class EditoSideViewDelegate extends SideViewDelegate {

    private final long mEditoId;

    public EditoSideViewDelegate(Fragment fragmentAttached, long editoId) {
        super(fragmentAttached);
        mEditoId = editoId;
    }

    @Override
    protected Fragment getSideFragment() {
        return EditoVerticalListRecyclerFragment.newInstance(mEditoId);
    }
}
