/*
 * Binds the layout activity_paywall, whose top view is a ConstraintLayout, to typed fields. The
 * fields hold two buttons, two nested ConstraintLayouts, two images, the price text, four other
 * text views, one FontTextView and two plain views. inflate builds the tree and passes it to bind,
 * which looks up each child by id in a fixed order. bind then either builds the binding or throws
 * an exception naming the first id it could not find. Callers reach the widgets through the public
 * fields and the top view through getRoot.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

/**
 * A view binding class for the layout(s):
 * <ul>
 * <li><code>res/layout/activity_paywall.xml</code></li>
 * </ul>
 *
 * <p>The root view of this layout: {@link #rootView}</p>
 */
public final class ActivityPaywallBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  public final Button buttonGiveConsent;

  public final Button buttonPremiumSubscription;

  public final ConstraintLayout constraintLayout;

  public final ConstraintLayout constraintLayout2;

  public final ImageView imageView;

  public final ImageView imageView3;

  public final TextView priceSubscription;

  /**
   * Declared as FontTextView, so bind expects that type or a subtype at this id; any other view
   * type throws ClassCastException during bind.
   */
  public final FontTextView textView4;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  /**
   * Plain View fields expose no widget-specific methods.
   */
  public final View view;

  public final View view2;

  /**
   * Private; bind is the only caller, and only after all fourteen children have been found.
   */
  private ActivityPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGiveConsent, @NonNull Button buttonPremiumSubscription,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imageView, @NonNull ImageView imageView3,
      @NonNull TextView priceSubscription, @NonNull FontTextView textView4,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.buttonGiveConsent = buttonGiveConsent;
    this.buttonPremiumSubscription = buttonPremiumSubscription;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.priceSubscription = priceSubscription;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received as the layout's top view.
    return rootView;
  }

  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind gets the inflated root
    // rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaywallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup leaves id set to that view's id and breaks out of this labelled block to
    // the exception below. For example, a missing view2 stops after thirteen successful lookups
    // with id equal to R.id.view2.
    missingId: {
      id = R.id.buttonGiveConsent;
      Button buttonGiveConsent = ViewBindings.findChildViewById(rootView, id);
      if (buttonGiveConsent == null) {
        break missingId;
      }

      id = R.id.buttonPremiumSubscription;
      Button buttonPremiumSubscription = ViewBindings.findChildViewById(rootView, id);
      if (buttonPremiumSubscription == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.priceSubscription;
      TextView priceSubscription = ViewBindings.findChildViewById(rootView, id);
      if (priceSubscription == null) {
        break missingId;
      }

      id = R.id.textView4;
      FontTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast assumes the top view is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityPaywallBinding((ConstraintLayout) rootView, buttonGiveConsent,
          buttonPremiumSubscription, constraintLayout, constraintLayout2, imageView, imageView3,
          priceSubscription, textView4, textView6, textView7, textView8, textView9, view, view2);
    }
    // Converts the failing id to its resource name, such as package:id/view2, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
