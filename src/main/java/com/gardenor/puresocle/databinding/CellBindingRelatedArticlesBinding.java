/*
 * Declares the typed data binding for the cell_binding_related_articles layout, exposing the list
 * container and the title view as public final fields alongside a RelatedArticlesVM slot. The
 * inflate and bind factories all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id. The subclass returned, such as CellBindingRelatedArticlesBindingImpl, fills
 * the fields through the constructor and turns setViewModel into a scheduled rebind.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.ui.viewmodel.related_articles.RelatedArticlesVM;
import com.gardenor.util.view.font.FontTextView;

public abstract class CellBindingRelatedArticlesBinding extends ViewDataBinding {
  /**
   * Receives the model's item views through BindingAdapters.setContent on each binding pass that
   * has a dirty bit.
   */
  @NonNull
  public final LinearLayout relatedList;

  /**
   * Receives the model's title text on each binding pass; text written here directly can be
   * replaced on the next pass.
   */
  @NonNull
  public final FontTextView relatedTitle;

  /**
   * The subclass passes views already mapped from the layout, so both fields are set before any
   * binding pass runs.
   */
  protected CellBindingRelatedArticlesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout relatedList, FontTextView relatedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relatedList = relatedList;
    this.relatedTitle = relatedTitle;
  }

  /**
   * Null until setViewModel runs; getViewModel returns it as stored.
   */
  protected RelatedArticlesVM mViewModel;

  /**
   * Implemented by the subclass, which stores the model and schedules the view update.
   */
  public abstract void setViewModel(@Nullable RelatedArticlesVM viewModel);

  @Nullable
  public RelatedArticlesVM getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the new root to root; false uses root only for layout parameters.
   */
  @NonNull
  public static CellBindingRelatedArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cell_binding_related_articles, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CellBindingRelatedArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellBindingRelatedArticlesBinding>inflateInternal(inflater, R.layout.cell_binding_related_articles, root, attachToRoot, component);
  }

  /**
   * Creates the cell with no parent; the caller must attach getRoot() itself.
   */
  @NonNull
  public static CellBindingRelatedArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cell_binding_related_articles, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CellBindingRelatedArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellBindingRelatedArticlesBinding>inflateInternal(inflater, R.layout.cell_binding_related_articles, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating another one.
   */
  public static CellBindingRelatedArticlesBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CellBindingRelatedArticlesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellBindingRelatedArticlesBinding)bind(component, view, R.layout.cell_binding_related_articles);
  }
}
