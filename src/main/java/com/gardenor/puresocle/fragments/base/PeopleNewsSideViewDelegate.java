/*
 * Side drawer delegate whose drawer holds a news list for one entity id and type. Each time the
 * drawer opens it records a celebrity-articles screen view, but only if setPeople has supplied a
 * People object first. If no People is set, opening the drawer sends nothing.
 */
package com.gardenor.puresocle.fragments.base;

import androidx.fragment.app.Fragment;

import com.gardenor.analytics.TagManager;
import com.gardenor.puresocle.fragments.listings.people.PeopleNewsVerticalListRecyclerFragment;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresoclesdk.model.object.People;

public class PeopleNewsSideViewDelegate extends SideViewDelegate {
    private final long mEntityId;
    private String mEntityType;
    private People mPeople;

    public PeopleNewsSideViewDelegate(Fragment context, long entityId, String entityType) {
        super(context);
        mEntityId = entityId;
        mEntityType = entityType;
    }

    public void setPeople(People people) {
        mPeople = people;
    }

    @Override
    protected Fragment getSideFragment() {
        // A new list fragment is created on every call, built from the id and type given to the
        // constructor.
        return PeopleNewsVerticalListRecyclerFragment.getInstance(mEntityId, mEntityType);
    }

    @Override
    protected void onNewsDrawerOpened() {
        if(mPeople != null) {
            // The person's name and id are sent as custom dimensions on the TagManager hit and as
            // parameters on the second TagManager hit. BatchUtil then tags the same screen name.
            TagManager.ga().screen("Celebrity_Articles").customDimens(24,mPeople.getName()).customDimens(25, String.valueOf(mPeople.getId())).tag();
            TagManager.fa().screenBuilder("Celebrity_Articles", null).param("Entity_Name", mPeople.getName()).param("Entity_ID", String.valueOf(mPeople.getId())).tag();
            BatchUtil.INSTANCE.tagScreen("Celebrity_Articles");
        }
    }
}
