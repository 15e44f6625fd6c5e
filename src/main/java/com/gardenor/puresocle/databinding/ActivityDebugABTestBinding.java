/*
 * Binds the layout activity_debug_a_b_test to typed fields: a ScrollView top view holding one
 * button, two recycler lists, three switches and three text views. inflate builds the view tree
 * and hands it to bind. bind looks up each child by id in a fixed order, then either builds the
 * binding or throws an exception naming the first id it could not find. Callers reach the widgets
 * through the public fields and the ScrollView through getRoot.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;

/**
 * A view binding class for the layout(s):
 * <ul>
 * <li><code>res/layout/activity_debug_a_b_test.xml</code></li>
 * </ul>
 *
 * <p>The root view of this layout: {@link #rootView}</p>
 */
public final class ActivityDebugABTestBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  private final ScrollView rootView;

  public final Button envoyerToken;

  public final RecyclerView recyclerLog;

  public final RecyclerView recyclerTagPhoto;

  public final SwitchCompat switchTestPub;

  public final SwitchCompat switchUnePhoto;

  public final SwitchCompat switchVariante;

  public final TextView textView3;

  public final TextView textView5;

  public final TextView tokenDebugView;

  /**
   * Private, so instances come only from bind, and only after every view has been found.
   */
  private ActivityDebugABTestBinding(@NonNull ScrollView rootView, @NonNull Button envoyerToken,
      @NonNull RecyclerView recyclerLog, @NonNull RecyclerView recyclerTagPhoto,
      @NonNull SwitchCompat switchTestPub, @NonNull SwitchCompat switchUnePhoto,
      @NonNull SwitchCompat switchVariante, @NonNull TextView textView3,
      @NonNull TextView textView5, @NonNull TextView tokenDebugView) {
    this.rootView = rootView;
    this.envoyerToken = envoyerToken;
    this.recyclerLog = recyclerLog;
    this.recyclerTagPhoto = recyclerTagPhoto;
    this.switchTestPub = switchTestPub;
    this.switchUnePhoto = switchUnePhoto;
    this.switchVariante = switchVariante;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.tokenDebugView = tokenDebugView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugABTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and does not attach it, so no parent layout params are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugABTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the inflated layout root, not
    // the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_debug_a_b_test, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugABTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding that view's id, so
    // the code after the block knows which one was missing; a full set of views leaves only
    // through the return.
    missingId: {
      id = R.id.envoyerToken;
      Button envoyerToken = ViewBindings.findChildViewById(rootView, id);
      if (envoyerToken == null) {
        break missingId;
      }

      id = R.id.recyclerLog;
      RecyclerView recyclerLog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLog == null) {
        break missingId;
      }

      id = R.id.recyclerTagPhoto;
      RecyclerView recyclerTagPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTagPhoto == null) {
        break missingId;
      }

      id = R.id.switchTestPub;
      SwitchCompat switchTestPub = ViewBindings.findChildViewById(rootView, id);
      if (switchTestPub == null) {
        break missingId;
      }

      id = R.id.switchUnePhoto;
      SwitchCompat switchUnePhoto = ViewBindings.findChildViewById(rootView, id);
      if (switchUnePhoto == null) {
        break missingId;
      }

      id = R.id.switchVariante;
      SwitchCompat switchVariante = ViewBindings.findChildViewById(rootView, id);
      if (switchVariante == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tokenDebugView;
      TextView tokenDebugView = ViewBindings.findChildViewById(rootView, id);
      if (tokenDebugView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ScrollView; any other type throws
      // ClassCastException.
      return new ActivityDebugABTestBinding((ScrollView) rootView, envoyerToken, recyclerLog,
          recyclerTagPhoto, switchTestPub, switchUnePhoto, switchVariante, textView3, textView5,
          tokenDebugView);
    }
    // Turns the numeric id into its resource name, such as package:id/recyclerLog, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
