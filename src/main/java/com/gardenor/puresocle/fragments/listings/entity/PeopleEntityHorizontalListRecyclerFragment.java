/*
 * Variant of the entity strip tied to one person, shown as related entities of that person.
 * getInstance stores the person's id and name with the list, and onCreate reads them back. Each
 * swipe then reports them to two analytics channels, and the header title is drawn at 18sp.
 */
package com.gardenor.puresocle.fragments.listings.entity;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.People;

import java.util.ArrayList;

public class PeopleEntityHorizontalListRecyclerFragment extends EntityHorizontalListRecyclerFragment {

    private String name;
    private long id;

    public static PeopleEntityHorizontalListRecyclerFragment getInstance(String sectionTitle, ArrayList<? extends Parcelable> entityList, People people, String source) {
        PeopleEntityHorizontalListRecyclerFragment fragment = new PeopleEntityHorizontalListRecyclerFragment();
        BundleManager bm = new BundleManager();
        // people must be non-null because its id and name are read here to go into the arguments.
        bm.attachParcelableList(entityList).attachTitleHeader(sectionTitle).attachId(people.getId()).attachTitle(people.getName()).attachSource(source).into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are read after super.onCreate, and onScrollRecyclerView uses them when the strip
        // is swiped.
        this.name = new BundleManager().from(this).extractTitle();
        this.id = new BundleManager().from(this).extractId();
    }

    @Override
    protected void onScrollRecyclerView() {
        // The swipe goes to TagManager.ga() with the name in custom dimension 24 and the id as a
        // string in dimension 25.
        TagManager.ga()
                .event(Category.UX, "Swipe")
                .label("Celebrity_relation")
                .customDimens(24, name)
                .customDimens(25, String.valueOf(id))
                .tag();
        // The same name and id also go to TagManager.fa() as Entity_Name and Entity_ID parameters.
        TagManager.fa().event("Swipe_Home")
                .param("Entity_Name", name)
                .param("Entity_ID", String.valueOf(id))
                .tag();
    }

    @Override
    protected View getFixedHeader() {
        View v = super.getFixedHeader();
        // The title is only resized when the parent's header is a ViewGroup that can hold the
        // title view; otherwise the header is returned unchanged.
        if (v instanceof ViewGroup) {
            TextView textView = v.findViewById(R.id.header_listing_title);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        }
        return v;
    }
}
