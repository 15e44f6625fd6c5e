/*
 * Binds the exit-choice popup layout: four choice buttons, a close label of type FontTextView and
 * a logo, under a FrameLayout root. bind checks the six required children in this order: choice1
 * to choice4, then close, then logo. It throws on the first missing one, giving its resource name.
 * Otherwise the private constructor stores each reference once. inflate always goes through bind,
 * so no field of a returned binding is null.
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
public final class FragmentExitChoiceApplicationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The choice buttons are numbered 1 to 4 in both field and id names. Each is looked up
   * separately, so the layout must declare all four.
   */
  @NonNull
  public final Button buttonChoice1;

  @NonNull
  public final Button buttonChoice2;

  @NonNull
  public final Button buttonChoice3;

  @NonNull
  public final Button buttonChoice4;

  /**
   * Typed as FontTextView; a view with id choice_close of another class fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final FontTextView choiceClose;

  /**
   * R.id.logo is also used by the exit-application layout. The lookup is limited to this rootView,
   * so the two do not clash.
   */
  @NonNull
  public final ImageView logo;

  private FragmentExitChoiceApplicationBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonChoice1, @NonNull Button buttonChoice2, @NonNull Button buttonChoice3,
      @NonNull Button buttonChoice4, @NonNull FontTextView choiceClose, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.buttonChoice1 = buttonChoice1;
    this.buttonChoice2 = buttonChoice2;
    this.buttonChoice3 = buttonChoice3;
    this.buttonChoice4 = buttonChoice4;
    this.choiceClose = choiceClose;
    this.logo = logo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitChoiceApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExitChoiceApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind searches the layout root. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_exit_choice_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitChoiceApplicationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // The first of six ordered checks. A layout lacking button_choice3 and choice_close reports
      // button_choice3.
      id = R.id.button_choice1;
      Button buttonChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoice1 == null) {
        break missingId;
      }

      id = R.id.button_choice2;
      Button buttonChoice2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoice2 == null) {
        break missingId;
      }

      id = R.id.button_choice3;
      Button buttonChoice3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoice3 == null) {
        break missingId;
      }

      id = R.id.button_choice4;
      Button buttonChoice4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoice4 == null) {
        break missingId;
      }

      id = R.id.choice_close;
      FontTextView choiceClose = ViewBindings.findChildViewById(rootView, id);
      if (choiceClose == null) {
        break missingId;
      }

      // Checked last, so when only the logo is missing, id is R.id.logo at the break and the
      // message names it.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; otherwise a ClassCastException is thrown here.
      return new FragmentExitChoiceApplicationBinding((FrameLayout) rootView, buttonChoice1,
          buttonChoice2, buttonChoice3, buttonChoice4, choiceClose, logo);
    }
    // Builds the message from the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
