/*
 * Wraps the text_view_people_header_value layout, whose root is a single FontTextView, so the
 * binding keeps only that view and does no child lookups.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class TextViewPeopleHeaderValueBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  private TextViewPeopleHeaderValueBinding(@NonNull FontTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewPeopleHeaderValueBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewPeopleHeaderValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching follows, so attachToParent true with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.text_view_people_header_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewPeopleHeaderValueBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with the message rootView. A root that is not a
    // FontTextView fails in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextViewPeopleHeaderValueBinding((FontTextView) rootView);
  }
}
