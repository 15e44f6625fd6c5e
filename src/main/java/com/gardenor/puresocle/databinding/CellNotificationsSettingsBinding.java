/*
 * Wraps the cell_notifications_settings layout: its root plus a summary text, a SwitchCompat and a
 * title text. inflate builds the tree, and bind resolves the three children. bind either returns
 * the holder or throws a NullPointerException that names the first id it could not find.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class CellNotificationsSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView summary;

  @NonNull
  public final SwitchCompat switchNotif;

  @NonNull
  public final FontTextView title;

  private CellNotificationsSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView summary, @NonNull SwitchCompat switchNotif,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.summary = summary;
    this.switchNotif = switchNotif;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attachment happens below when the flag is set, and
    // it requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_notifications_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNotificationsSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run summary, switchNotif, title. id is set before each one, so a break leaves the id
    // of the first one absent.
    missingId: {
      // summary and title use the platform's android.R.id ids, while switchNotif uses the app's
      // own R.id. The layout must declare them the same way for the lookups to succeed.
      id = android.R.id.summary;
      FontTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.switchNotif;
      SwitchCompat switchNotif = ViewBindings.findChildViewById(rootView, id);
      if (switchNotif == null) {
        break missingId;
      }

      id = android.R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CellNotificationsSettingsBinding((ConstraintLayout) rootView, summary, switchNotif,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
