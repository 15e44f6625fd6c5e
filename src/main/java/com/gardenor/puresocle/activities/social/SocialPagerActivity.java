/*
 * Shows social news in a pager with four tabs: tab 0 is unfiltered, and tabs 1 to 3 are filtered
 * by the network name that getFilter gives for the position. onCreate reads an optional title and
 * an optional parcelable list from the intent through BundleManager, then connects the adapter and
 * the tab strip. getFragment builds each page, picking the fragment type from the class of the
 * list's first element. Selecting any tab other than the first sends an analytics event carrying
 * the capitalised network name.
 */
package com.gardenor.puresocle.activities.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseActivity;
import com.gardenor.puresocle.fragments.listings.social.EntitiesFilterSocialNewsGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.social.TagFilterSocialNewsGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.social.TopFilterSocialNewsGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.Tag;

import java.util.ArrayList;

public class SocialPagerActivity extends BaseActivity {

    /**
     * Label of the first, unfiltered tab; getPageTitle upper-cases it, because getFilter(0) gives
     * an empty string.
     */
    private static final String ALL = "Tous";

    /*-----------------------------------------------------*/
    // Variables

    private ArrayList<Parcelable> mDatas;

    /*-----------------------------------------------------*/
    // Listeners

    /**
     * Listener sur le viewPager
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The first tab has no network, so no event is sent for it; for example, position 2
            // gives "twitter", which becomes "Twitter" in custom dimension 41.
            if (position != 0) {
                TagManager.ga().event(Category.UX, "Filter_network").label("Filter_network")
                        .customDimens(41, upperFirstLater(getFilter(position))).tag();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /*-----------------------------------------------------*/
    // Open Me

    public static void openMe(Context context, ArrayList<Parcelable> datas, String networkSelected, String source) {
        Intent intent = new Intent(context, SocialPagerActivity.class);
        // The list, title and source go into the intent extras; onCreate and getSource read them
        // back with the same BundleManager.
        new BundleManager().attachParcelableList(datas).attachTitle(networkSelected).attachSource(source).into(intent);

        context.startActivity(intent);
    }

    public static void openMe(Context context, String networkSelected, String source) {
        Intent intent = new Intent(context, SocialPagerActivity.class);
        // No list is attached here, so the list that onCreate extracts decides which fragment
        // getFragment picks.
        new BundleManager().attachTitle(networkSelected).attachSource(source).into(intent);

        context.startActivity(intent);
    }

    /*-----------------------------------------------------*/
    // LifeCycle

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_pager);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        activateHomeAsUp();

        String networkSelected = new BundleManager().from(this).extractTitle();
        // A null or empty title leaves the toolbar title set by the layout unchanged.
        if (!TextUtils.isEmpty(networkSelected)) {
            getSupportActionBar().setTitle(networkSelected);
        }

        // Stays null when no list was attached; getFragment checks for null before reading the
        // first element.
        mDatas = new BundleManager().from(this).extractParcelableList();

        ViewPager pager = findViewById(R.id.pager);
        pager.addOnPageChangeListener(mOnPageChangeListener);
        pager.setAdapter(new RecyclerGridPagerAdapter());

        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tab labels come from the adapter's getPageTitle, so the adapter must be set before
        // this call.
        tabLayout.setupWithViewPager(pager);
    }

    /*-----------------------------------------------------*/
    // Getters and Setters

    public Fragment getFragment(int position) {
        // The first element decides the fragment kind: an Entity list passes the whole list, a Tag
        // list passes only its first Tag, and anything else gives the top-news fragment. Each gets
        // the tab's filter, which is "" on position 0.
        if (mDatas != null && mDatas.get(0) instanceof Entity) {
            return EntitiesFilterSocialNewsGridRecyclerFragment.getInstance(mDatas, getFilter(position), getSource());
        } else if(mDatas != null && mDatas.get(0) instanceof Tag) {
            return TagFilterSocialNewsGridRecyclerFragment.getInstance((Tag) mDatas.get(0), getFilter(position), getSource());
        } else {
            return TopFilterSocialNewsGridRecyclerFragment.getInstance(getFilter(position), getSource());
        }
    }

    public String getSource() {
        // Read again from the intent on each call instead of being cached.
        return new BundleManager().from(this).extractSource();
    }

    /*-----------------------------------------------------*/
    // Inner classes

    private class RecyclerGridPagerAdapter extends FragmentStatePagerAdapter {

        public RecyclerGridPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            // Fixed at four so that positions 0 to 3 match the cases in getFilter.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For example, position 3 gives "youtube", which shows as "YOUTUBE".
            if (position == 0) return ALL.toUpperCase();
            else return getFilter(position).toUpperCase();
        }
    }

    /*-----------------------------------------------------*/
    // Utils

    public String upperFirstLater(String toUpperCaseFirstLetter) {
        // An empty string is returned unchanged; otherwise the whole string is lowercased and its
        // first character upper-cased, so "faceBOOK" becomes "Facebook".
        if (toUpperCaseFirstLetter.length() >= 1) {
            StringBuilder newSourceBuilder = new StringBuilder(toUpperCaseFirstLetter.toLowerCase());
            newSourceBuilder.setCharAt(0, Character.toUpperCase(newSourceBuilder.charAt(0)));
            toUpperCaseFirstLetter = newSourceBuilder.toString();
        }

        return toUpperCaseFirstLetter;
    }

    /**
     * Donne le filtre associé à la position du onglet
     */
    public String getFilter(int position) {
        // Any position outside 1 to 3, including 0, falls through and gives an empty string.
        switch (position) {
            case 1:
                return "facebook";
            case 2:
                return "twitter";
            case 3:
                return "youtube";
        }
        return "";
    }
}
