/*
 * Builds a person's header. It inflates the header layout, loads the person's images into a
 * horizontal picture list fragment, and adds a PeopleHeader view whose placement depends on the
 * tablet flag. The constructor captures the person and their images before init runs, because init
 * reads both.
 */
package com.gardenor.puresocle.views.headers;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.people.PeopleHeaderPictureHorizontalListRecyclerFragment;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.People;

import java.util.ArrayList;

public class PeopleHeaderContainer extends FrameLayout {
  People mPeople;
  ArrayList<Media> mImages;

  /**
   * people must be non-null and have media, because its images are read here and later passed to
   * the fragment.
   */
  public PeopleHeaderContainer(Context context, People people) {
    super(context);
    mPeople = people;
    mImages = people.getMedias().getImages();
    init();
  }

  public void init() {
    inflate(getContext(), R.layout.fragment_people_header, this);

    PeopleHeader peopleHeader = new PeopleHeader(getContext(), null, mPeople);
    // The context is cast to AppCompatActivity, so this view can only be built with an activity
    // context; any other context throws ClassCastException here.
    FragmentTransaction fragmentTransaction = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
    fragmentTransaction.replace(R.id.fragment, PeopleHeaderPictureHorizontalListRecyclerFragment.getInstance(mPeople.getId(), mImages));
    fragmentTransaction.commit();

    // The layout resource resolves R.id.layout to a FrameLayout on tablets and to a LinearLayout
    // otherwise, so each branch casts to the matching type.
    if (getResources().getBoolean(R.bool.isTablet)) { // on the left
      FrameLayout frameLayout = (FrameLayout) findViewById(R.id.layout);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.BOTTOM | Gravity.LEFT;
      frameLayout.addView(peopleHeader, params);
    } else {
      LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout);
      TextView numberOfPhotos = ((TextView) linearLayout.findViewById(R.id.number_of_photos));
      // Only the non-tablet layout shows the photo count, which comes from the person's stats.
      numberOfPhotos.setText(String.valueOf(mPeople.getStats().getNbImages()));
      linearLayout.addView(peopleHeader);
    }
  }
}
