/*
 * Declares what a home screen activity must provide. This covers notification menu support and
 * opening notifications, and turning a FeedHome of news into display sections with counts for
 * sections and news per section. It also covers mapping menu positions to menu ids, tag ids and
 * fragments, and supplying the header fragment and an optional fixed bottom layout.
 */
package com.gardenor.puresocle.activities.home.interfaces;

import android.os.Parcelable;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import java.util.ArrayList;

public interface HomeBaseActivityInterface {

    void openNotification();

    boolean applicationHaveNotificationsMenu();

    ArrayList<PureSection> getSections(FeedHome<NewsBase> feedHome);

    int getNumberOfSections();

    int getNumberOfNewsUnderSection();

    Integer retrieveMenuIdFromPosition(int position);

    Fragment onMenuItemSelected(MenuItem item);

    long getMenuTagId(int position);

    Fragment getHeaderContentFragment(ArrayList<Parcelable> arrayList);

    void addFixBottomLayoutIfNeeded(FrameLayout mHomeLayoutFrame);

}
