/*
 * Maps layout resource ids and root-view tags to the data binding classes for this module's ten
 * binding layouts. getDataBinder converts a resource id to a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected tag for that layout
 * and constructs the matching binding. getLayoutId goes the other way, from tag to resource id.
 * Binding variable ids resolve to names through InnerBrLookup, and collectDependencies returns the
 * data binding library's base adapters mapper as the only dependency.
 */
package com.gardenor.core.playerwrapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardenor.core.playerwrapper.databinding.ChoiceFragmentBindingImpl;
import com.gardenor.core.playerwrapper.databinding.DailymotionViewBindingImpl;
import com.gardenor.core.playerwrapper.databinding.ExoplayerViewBindingImpl;
import com.gardenor.core.playerwrapper.databinding.PlayerBarViewBindingImpl;
import com.gardenor.core.playerwrapper.databinding.PlayerControlsBindingImpl;
import com.gardenor.core.playerwrapper.databinding.PlayerFragmentBindingImpl;
import com.gardenor.core.playerwrapper.databinding.PlayerPostRollPreviewBindingImpl;
import com.gardenor.core.playerwrapper.databinding.PlayerVideoListBindingImpl;
import com.gardenor.core.playerwrapper.databinding.PopupChoiceBindingImpl;
import com.gardenor.core.playerwrapper.databinding.VideoListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of these.
   */
  private static final int LAYOUT_CHOICEFRAGMENT = 1;
  private static final int LAYOUT_DAILYMOTIONVIEW = 2;
  private static final int LAYOUT_EXOPLAYERVIEW = 3;
  private static final int LAYOUT_PLAYERBARVIEW = 4;
  private static final int LAYOUT_PLAYERCONTROLS = 5;
  private static final int LAYOUT_PLAYERFRAGMENT = 6;
  private static final int LAYOUT_PLAYERPOSTROLLPREVIEW = 7;
  private static final int LAYOUT_PLAYERVIDEOLIST = 8;
  private static final int LAYOUT_POPUPCHOICE = 9;
  private static final int LAYOUT_VIDEOLISTITEM = 10;
  /**
   * Maps resource id to local id; the capacity of 10 matches the ten entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choice_fragment, LAYOUT_CHOICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dailymotion_view, LAYOUT_DAILYMOTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exoplayer_view, LAYOUT_EXOPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_bar_view, LAYOUT_PLAYERBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_controls, LAYOUT_PLAYERCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_fragment, LAYOUT_PLAYERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_post_roll_preview, LAYOUT_PLAYERPOSTROLLPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_video_list, LAYOUT_PLAYERVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_choice, LAYOUT_POPUPCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_list_item, LAYOUT_VIDEOLISTITEM);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout outside this module gives 0 here and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required; a null tag throws a RuntimeException before any case is checked.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CHOICEFRAGMENT: {
          // The tag must equal this exact string; for example, a view tagged
          // "layout/choice_fragment_0" gets a ChoiceFragmentBindingImpl, and any other tag,
          // including a non-String object, throws an IllegalArgumentException naming what was
          // received.
          if ("layout/choice_fragment_0".equals(tag)) {
            return new ChoiceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choice_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DAILYMOTIONVIEW: {
          if ("layout/dailymotion_view_0".equals(tag)) {
            return new DailymotionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dailymotion_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EXOPLAYERVIEW: {
          if ("layout/exoplayer_view_0".equals(tag)) {
            return new ExoplayerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exoplayer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERBARVIEW: {
          if ("layout/player_bar_view_0".equals(tag)) {
            return new PlayerBarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_bar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERCONTROLS: {
          if ("layout/player_controls_0".equals(tag)) {
            return new PlayerControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERFRAGMENT: {
          if ("layout/player_fragment_0".equals(tag)) {
            return new PlayerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERPOSTROLLPREVIEW: {
          if ("layout/player_post_roll_preview_0".equals(tag)) {
            return new PlayerPostRollPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_post_roll_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERVIDEOLIST: {
          if ("layout/player_video_list_0".equals(tag)) {
            return new PlayerVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCHOICE: {
          if ("layout/popup_choice_0".equals(tag)) {
            return new PopupChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOLISTITEM: {
          if ("layout/video_list_item_0".equals(tag)) {
            return new VideoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids that are not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag still throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check every path returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0; for example, "layout/player_controls_0" gives
    // R.layout.player_controls.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a missing key returns 0 instead of throwing a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 or 1, because SparseArray.get yields null for a missing
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so its table is built on first use of sKeys and not when the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);
    static {
      // Id 0 names "_all" and id 1 names "vm"; these are the only two binding variable ids this
      // mapper can name.
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Tag string to resource id for the same ten layouts as INTERNAL_LAYOUT_ID_LOOKUP. A new layout
   * needs entries in both tables and a case in getDataBinder, or one of the lookups fails for it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);
    static {
      sKeys.put("layout/choice_fragment_0", R.layout.choice_fragment);
      sKeys.put("layout/dailymotion_view_0", R.layout.dailymotion_view);
      sKeys.put("layout/exoplayer_view_0", R.layout.exoplayer_view);
      sKeys.put("layout/player_bar_view_0", R.layout.player_bar_view);
      sKeys.put("layout/player_controls_0", R.layout.player_controls);
      sKeys.put("layout/player_fragment_0", R.layout.player_fragment);
      sKeys.put("layout/player_post_roll_preview_0", R.layout.player_post_roll_preview);
      sKeys.put("layout/player_video_list_0", R.layout.player_video_list);
      sKeys.put("layout/popup_choice_0", R.layout.popup_choice);
      sKeys.put("layout/video_list_item_0", R.layout.video_list_item);
    }
  }
}
