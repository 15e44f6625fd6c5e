/*
 * Binds the fragment_article layout, a FrameLayout root. It holds a scroll view, title and tag
 * texts, banner, player and social containers, a progress bar, a ComposeView, an audience view and
 * two included cells. Both inflate overloads lead to bind, which resolves every id in a set order
 * and builds the binding only when all are found. The first missing id ends the search and is
 * reported by resource name in a NullPointerException. Each included cell is wrapped in its own
 * binding class as soon as its view is found, so authorCell and entity hold bindings rather than
 * views.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.ads.DFPBannerContainer;
import com.gardenor.puresocle.views.article.ArticleAudienceView;
import com.gardenor.puresocle.views.base.StableNestedScrollview;
import com.gardenor.util.view.font.FontTextView;

public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout additionalLayoutContainer;

  @NonNull
  public final ArticleAudienceView audience;

  /**
   * Binding of the included author_cell layout. Its views are reached through this object, and its
   * bind runs inside this class's bind.
   */
  @NonNull
  public final CellAuthorArticleBinding authorCell;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final DFPBannerContainer blockBanner;

  @NonNull
  public final FrameLayout blocksContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FontTextView dateTag;

  /**
   * The entity id points at an included layout bound by CellPeopleArticleBinding, so this field is
   * that binding and not a View.
   */
  @NonNull
  public final CellPeopleArticleBinding entity;

  /**
   * A ComposeView, so its content is supplied through Compose rather than through child views.
   */
  @NonNull
  public final ComposeView floatingActionRebounds;

  @NonNull
  public final FrameLayout playerContainerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final StableNestedScrollview scrollView;

  @NonNull
  public final FrameLayout socialContainer;

  @NonNull
  public final ImageView sponsoLogo;

  @NonNull
  public final FontTextView tag;

  @NonNull
  public final FontTextView title;

  /**
   * Private, so instances come only from bind, after all views were found.
   */
  private FragmentArticleBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout additionalLayoutContainer, @NonNull ArticleAudienceView audience,
      @NonNull CellAuthorArticleBinding authorCell, @NonNull FrameLayout bannerContainer,
      @NonNull DFPBannerContainer blockBanner, @NonNull FrameLayout blocksContainer,
      @NonNull LinearLayout container, @NonNull FontTextView dateTag,
      @NonNull CellPeopleArticleBinding entity, @NonNull ComposeView floatingActionRebounds,
      @NonNull FrameLayout playerContainerView, @NonNull ProgressBar progressBar,
      @NonNull StableNestedScrollview scrollView, @NonNull FrameLayout socialContainer,
      @NonNull ImageView sponsoLogo, @NonNull FontTextView tag, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.additionalLayoutContainer = additionalLayoutContainer;
    this.audience = audience;
    this.authorCell = authorCell;
    this.bannerContainer = bannerContainer;
    this.blockBanner = blockBanner;
    this.blocksContainer = blocksContainer;
    this.container = container;
    this.dateTag = dateTag;
    this.entity = entity;
    this.floatingActionRebounds = floatingActionRebounds;
    this.playerContainerView = playerContainerView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.socialContainer = socialContainer;
    this.sponsoLogo = sponsoLogo;
    this.tag = tag;
    this.title = title;
  }

  /**
   * Returns the root typed as FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params. The root is attached on the next line only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      LinearLayout additionalLayoutContainer = ViewBindings.findChildViewById(rootView, R.id.additional_layout_container);
      if (additionalLayoutContainer == null) {
        id = R.id.additional_layout_container;
        break missingId;
      }

      ArticleAudienceView audience = ViewBindings.findChildViewById(rootView, R.id.audience);
      if (audience == null) {
        id = R.id.audience;
        break missingId;
      }

      View authorCell = ViewBindings.findChildViewById(rootView, R.id.author_cell);
      if (authorCell == null) {
        id = R.id.author_cell;
        break missingId;
      }
      // The nested bind runs right after the null check and before the later lookups. If it
      // throws, banner_container and the ids after it are never checked.
      CellAuthorArticleBinding binding_authorCell = CellAuthorArticleBinding.bind(authorCell);

      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, R.id.banner_container);
      if (bannerContainer == null) {
        id = R.id.banner_container;
        break missingId;
      }

      DFPBannerContainer blockBanner = ViewBindings.findChildViewById(rootView, R.id.block_banner);
      if (blockBanner == null) {
        id = R.id.block_banner;
        break missingId;
      }

      FrameLayout blocksContainer = ViewBindings.findChildViewById(rootView, R.id.blocks_container);
      if (blocksContainer == null) {
        id = R.id.blocks_container;
        break missingId;
      }

      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      FontTextView dateTag = ViewBindings.findChildViewById(rootView, R.id.dateTag);
      if (dateTag == null) {
        id = R.id.dateTag;
        break missingId;
      }

      // Same pattern as author_cell: found as a plain View, then wrapped by
      // CellPeopleArticleBinding.bind below.
      View entity = ViewBindings.findChildViewById(rootView, R.id.entity);
      if (entity == null) {
        id = R.id.entity;
        break missingId;
      }
      CellPeopleArticleBinding binding_entity = CellPeopleArticleBinding.bind(entity);

      ComposeView floatingActionRebounds = ViewBindings.findChildViewById(rootView, R.id.floating_action_rebounds);
      if (floatingActionRebounds == null) {
        id = R.id.floating_action_rebounds;
        break missingId;
      }

      // Ids mix naming styles, such as playerContainerView, dateTag and scrollView next to
      // underscored ones. Each field name is its id in camel case.
      FrameLayout playerContainerView = ViewBindings.findChildViewById(rootView, R.id.playerContainerView);
      if (playerContainerView == null) {
        id = R.id.playerContainerView;
        break missingId;
      }

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      // The field type is StableNestedScrollview. A layout using another class under scrollView
      // fails here with ClassCastException, not with the missing-view error.
      StableNestedScrollview scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        id = R.id.scrollView;
        break missingId;
      }

      FrameLayout socialContainer = ViewBindings.findChildViewById(rootView, R.id.social_container);
      if (socialContainer == null) {
        id = R.id.social_container;
        break missingId;
      }

      ImageView sponsoLogo = ViewBindings.findChildViewById(rootView, R.id.sponso_logo);
      if (sponsoLogo == null) {
        id = R.id.sponso_logo;
        break missingId;
      }

      FontTextView tag = ViewBindings.findChildViewById(rootView, R.id.tag);
      if (tag == null) {
        id = R.id.tag;
        break missingId;
      }

      // The last lookup: title is checked only once all sixteen earlier ids were found.
      FontTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Passes the nested bindings rather than the raw included views, and casts rootView to
      // FrameLayout, which the layout's root must be.
      return new FragmentArticleBinding((FrameLayout) rootView, additionalLayoutContainer, audience,
          binding_authorCell, bannerContainer, blockBanner, blocksContainer, container, dateTag,
          binding_entity, floatingActionRebounds, playerContainerView, progressBar, scrollView,
          socialContainer, sponsoLogo, tag, title);
    }
    // For example, if blocks_container is absent, the message is "Missing required view with ID: "
    // followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
