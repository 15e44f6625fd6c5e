/*
 * Base for slideshow pages: stores a position and an item type set by its creator. Each visibility
 * change is reported to the nearest SlideshowFragment ancestor as event 4 when shown or 5 when
 * hidden, carrying the stored position.
 */
package com.gardenor.slideshow.fragments;

import androidx.fragment.app.Fragment;

import com.gardenor.slideshow.adapters.SlideShowFragmentPagerAdapter;
import com.gardenor.slideshow.models.SlideshowEvent;
import com.gardenor.slideshow.models.SlideshowEventParams;

public class PagedFragment extends Fragment {

  private SlideShowFragmentPagerAdapter.ItemType type;
  private int mPosition = 0;

  /**
   * Lorsque le fragment devient visible à l'utilisateur.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    //Important car ce fragment peut etre attachée à autre chose qu'un pagger.
    if (getSlideshowParentFragment() == null) {
      return;
    }

    // Reads the mPosition field, so a subclass that overrides getPosition does not change the
    // position reported here.
    SlideshowEventParams eventParams = new SlideshowEventParams(this);
    eventParams.setPosition(mPosition);

    if (!isVisibleToUser) {
      //sortie d'ecran
      getSlideshowParentFragment().onEvent(new SlideshowEvent(5, eventParams));
    } else {
      //Fragment visible
      getSlideshowParentFragment().onEvent(new SlideshowEvent(4, eventParams));
    }
  }

  /**
   * Climbs the parent chain past any intermediate fragments and returns null when no ancestor is a
   * SlideshowFragment.
   */
  protected SlideshowFragment getSlideshowParentFragment() {
    Fragment parent = getParentFragment();

    while (parent != null && !(parent instanceof SlideshowFragment)) {
      parent = parent.getParentFragment();
    }
    return (SlideshowFragment) parent;
  }

  public int getPosition() {
    return mPosition;
  }

  public void setPosition(int position) {
    this.mPosition = position;
  }

  public SlideShowFragmentPagerAdapter.ItemType getType() {
    return type;
  }

  public void setType(SlideShowFragmentPagerAdapter.ItemType type) {
    this.type = type;
  }
}
