/*
 * Keeps the six views of the ad cell as public final fields, filled once in the constructor, and
 * holds the current MediationAdItemVM. Setting the view model is left abstract, so each concrete
 * binding decides how the model reaches the views.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM;
import com.gardenor.util.view.font.FontTextView;

/**
 * Abstract binding for R.layout.cell_binding_article_mediation, the native ad cell of an article:
 * body, call to action, media, rating, sponsor and title, from a MediationAdItemVM.
 */
public abstract class CellBindingArticleMediationBinding extends ViewDataBinding {
  public final FontTextView body;

  public final FontTextView buttonInstall;

  public final MediaView image;

  public final RatingBar noteStars;

  public final FontTextView sponso;

  public final FontTextView title;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which sizes its tracking of observed fields
   * with it.
   */
  protected CellBindingArticleMediationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontTextView body, FontTextView buttonInstall, MediaView image,
      RatingBar noteStars, FontTextView sponso, FontTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.buttonInstall = buttonInstall;
    this.image = image;
    this.noteStars = noteStars;
    this.sponso = sponso;
    this.title = title;
  }

  /**
   * Protected so that subclasses can store the model in setViewModel; getViewModel only reads this
   * field and returns null until it is set.
   */
  protected MediationAdItemVM mViewModel;

  public abstract void setViewModel(@Nullable MediationAdItemVM viewModel);

  @Nullable
  public MediationAdItemVM getViewModel() {
    return mViewModel;
  }
}
