/*
 * Exposes the pulse_native layout as typed fields: a CardView root holding a native ad view,
 * title, body, call-to-action text, media view and two close images. inflate creates the tree and
 * hands it to bind. bind looks up all seven children in a fixed order and builds the binding only
 * when every one is found. Otherwise it throws a NullPointerException naming the first id that was
 * missing, so no instance ever has a null field.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class PulseNativeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final ImageView btClosePlaceholder;

  @NonNull
  public final TextView cta;

  @NonNull
  public final MediaView media;

  @NonNull
  public final FontTextView title;

  private PulseNativeBinding(@NonNull CardView rootView, @NonNull NativeAdView adView,
      @NonNull TextView body, @NonNull ImageView btClose, @NonNull ImageView btClosePlaceholder,
      @NonNull TextView cta, @NonNull MediaView media, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.adView = adView;
    this.body = body;
    this.btClose = btClose;
    this.btClosePlaceholder = btClosePlaceholder;
    this.cta = cta;
    this.media = media;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PulseNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are not turned into layout params, so
    // the caller must supply params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulseNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params, and adding happens below. A null parent
    // with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.pulse_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulseNativeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the view that was absent. If
    // several are missing, only the first in lookup order (ad_view, body, bt_close,
    // bt_close_placeholder, cta, media, title) is reported.
    int id;
    missingId: {
      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bt_close;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_close_placeholder;
      ImageView btClosePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (btClosePlaceholder == null) {
        break missingId;
      }

      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.media;
      MediaView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned a view. The cast throws
      // ClassCastException if the layout root is not a CardView.
      return new PulseNativeBinding((CardView) rootView, adView, body, btClose,
          btClosePlaceholder, cta, media, title);
    }
    // For example, a layout without a title view reaches this point with id equal to R.id.title,
    // and the message ends with that entry's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
