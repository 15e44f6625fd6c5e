/*
 * Binds the exit-application popup layout: a FrameLayout root holding three buttons, a logo image
 * and a message text of type FontTextView. inflate builds the tree and delegates to bind. bind
 * resolves the five required children in field order. It either returns a fully populated binding
 * or throws naming the first missing view. The binding only holds references; it sets no listeners
 * or text.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

/**
 * A view binding that adds an
 * additional layer around a common {@link android.view.View} root.
 *
 * Use {@link #getRoot()} to get the most containing {@link android.view.View}.
 */
public final class FragmentExitApplicationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This and the next two button fields are each required; bind throws if any of them is absent.
   */
  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final Button buttonYesWhy;

  @NonNull
  public final ImageView logo;

  /**
   * The lookup's generic result is cast on assignment to FontTextView. A view with id
   * popup_message of another class therefore fails with ClassCastException.
   */
  @NonNull
  public final FontTextView popupMessage;

  private FragmentExitApplicationBinding(@NonNull FrameLayout rootView, @NonNull Button buttonNo,
      @NonNull Button buttonYes, @NonNull Button buttonYesWhy, @NonNull ImageView logo,
      @NonNull FontTextView popupMessage) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.buttonYesWhy = buttonYesWhy;
    this.logo = logo;
    this.popupMessage = popupMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExitApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_exit_application, parent, false);
    // Manual attach; attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitApplicationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // Checked first. If button_no and logo are both missing, the message names button_no,
      // because the break happens at this step.
      id = R.id.button_no;
      Button buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.button_yes;
      Button buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.button_yes_why;
      Button buttonYesWhy = ViewBindings.findChildViewById(rootView, id);
      if (buttonYesWhy == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.popup_message;
      FontTextView popupMessage = ViewBindings.findChildViewById(rootView, id);
      if (popupMessage == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentExitApplicationBinding((FrameLayout) rootView, buttonNo, buttonYes,
          buttonYesWhy, logo, popupMessage);
    }
    // Reports only the first missing view, not every one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
