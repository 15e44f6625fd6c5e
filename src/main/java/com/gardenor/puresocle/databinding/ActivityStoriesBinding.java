/*
 * View binding for the activity_stories layout, holding typed references to fourteen views under a
 * FrameLayout root. Both inflate overloads turn the layout into views and pass the root to bind.
 * bind looks up each required child by ID and builds the binding only when every one is found;
 * otherwise it throws a NullPointerException naming the first missing ID. parentLayoutStories is
 * the root itself rather than a looked-up child, so it and getRoot() return the same view.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.ads.DFPBannerContainer;
import com.gardenor.util.view.font.FontTextView;

public final class ActivityStoriesBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView blackAdBackgroundStories;

  @NonNull
  public final ImageView closeIconStories;

  @NonNull
  public final FontTextView entityName;

  @NonNull
  public final ImageView entityPicto;

  @NonNull
  public final FrameLayout frameLayoutNativeAdsStories;

  @NonNull
  public final ConstraintLayout layoutStoryInfos;

  @NonNull
  public final FrameLayout parentLayoutStories;

  @NonNull
  public final ProgressBar progressBarNativeAdsStories;

  @NonNull
  public final Button readArticleStories;

  @NonNull
  public final ImageView shareIconStories;

  @NonNull
  public final DFPBannerContainer storyNativeBannerContainer;

  @NonNull
  public final ProgressBar thumb;

  @NonNull
  public final FrameLayout timelineContainer;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityStoriesBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView blackAdBackgroundStories, @NonNull ImageView closeIconStories,
      @NonNull FontTextView entityName, @NonNull ImageView entityPicto,
      @NonNull FrameLayout frameLayoutNativeAdsStories,
      @NonNull ConstraintLayout layoutStoryInfos, @NonNull FrameLayout parentLayoutStories,
      @NonNull ProgressBar progressBarNativeAdsStories, @NonNull Button readArticleStories,
      @NonNull ImageView shareIconStories, @NonNull DFPBannerContainer storyNativeBannerContainer,
      @NonNull ProgressBar thumb, @NonNull FrameLayout timelineContainer,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.blackAdBackgroundStories = blackAdBackgroundStories;
    this.closeIconStories = closeIconStories;
    this.entityName = entityName;
    this.entityPicto = entityPicto;
    this.frameLayoutNativeAdsStories = frameLayoutNativeAdsStories;
    this.layoutStoryInfos = layoutStoryInfos;
    this.parentLayoutStories = parentLayoutStories;
    this.progressBarNativeAdsStories = progressBarNativeAdsStories;
    this.readArticleStories = readArticleStories;
    this.shareIconStories = shareIconStories;
    this.storyNativeBannerContainer = storyNativeBannerContainer;
    this.thumb = thumb;
    this.timelineContainer = timelineContainer;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ parameters are not resolved against a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root, not the
    // parent; it is then added by hand, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id holding the ID that was not found, which the code after the block reports.
    missingId: {
      id = R.id.blackAdBackgroundStories;
      // findChildViewById searches the views under rootView for the ID and returns null when it is
      // absent.
      ImageView blackAdBackgroundStories = ViewBindings.findChildViewById(rootView, id);
      if (blackAdBackgroundStories == null) {
        break missingId;
      }

      id = R.id.closeIconStories;
      ImageView closeIconStories = ViewBindings.findChildViewById(rootView, id);
      if (closeIconStories == null) {
        break missingId;
      }

      id = R.id.entity_name;
      FontTextView entityName = ViewBindings.findChildViewById(rootView, id);
      if (entityName == null) {
        break missingId;
      }

      id = R.id.entity_picto;
      ImageView entityPicto = ViewBindings.findChildViewById(rootView, id);
      if (entityPicto == null) {
        break missingId;
      }

      id = R.id.frameLayoutNativeAdsStories;
      FrameLayout frameLayoutNativeAdsStories = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutNativeAdsStories == null) {
        break missingId;
      }

      id = R.id.layoutStoryInfos;
      ConstraintLayout layoutStoryInfos = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoryInfos == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as this view, and the cast throws ClassCastException
      // if the layout root is not a FrameLayout.
      FrameLayout parentLayoutStories = (FrameLayout) rootView;

      id = R.id.progressBarNativeAdsStories;
      ProgressBar progressBarNativeAdsStories = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNativeAdsStories == null) {
        break missingId;
      }

      id = R.id.readArticleStories;
      Button readArticleStories = ViewBindings.findChildViewById(rootView, id);
      if (readArticleStories == null) {
        break missingId;
      }

      id = R.id.shareIconStories;
      ImageView shareIconStories = ViewBindings.findChildViewById(rootView, id);
      if (shareIconStories == null) {
        break missingId;
      }

      id = R.id.story_native_banner_container;
      DFPBannerContainer storyNativeBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyNativeBannerContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      ProgressBar thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.timeline_container;
      FrameLayout timelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineContainer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have returned a view.
      return new ActivityStoriesBinding((FrameLayout) rootView, blackAdBackgroundStories,
          closeIconStories, entityName, entityPicto, frameLayoutNativeAdsStories, layoutStoryInfos,
          parentLayoutStories, progressBarNativeAdsStories, readArticleStories, shareIconStories,
          storyNativeBannerContainer, thumb, timelineContainer, viewpager);
    }
    // getResourceName gives the full package:type/name form of the failing ID; if closeIconStories
    // were absent, the message would end with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
