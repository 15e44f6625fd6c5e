/*
 * Base binding for R.layout.cell_binding_author. It holds the layout's image view and its title
 * and twitter text views as public final fields, along with the current AuthorVM, and leaves
 * setViewModel to a subclass. The static inflate methods build an instance by inflating that
 * layout. The bind methods wrap a view already inflated from it. The overloads without a component
 * call the deprecated overloads with null.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.ui.viewmodel.author.AuthorVM;
import com.gardenor.util.view.font.FontTextView;

public abstract class CellBindingAuthorBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final FontTextView title;
    @NonNull
    public final FontTextView twitter;
    /**
     * Written by the subclass's setViewModel and returned unchanged by getViewModel; null until a
     * view model is set.
     */
    @Bindable
    protected AuthorVM mViewModel;

    /**
     * The views arrive already located and cast by the subclass; _localFieldCount is the number of
     * observable fields that subclass tracks.
     */
    protected CellBindingAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , FontTextView title
        , FontTextView twitter
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.twitter = twitter;
    }
    public abstract void setViewModel(@Nullable AuthorVM ViewModel);
    @Nullable
    public AuthorVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static CellBindingAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    @Deprecated
    public static CellBindingAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CellBindingAuthorBinding>inflateInternal(inflater, R.layout.cell_binding_author, root, attachToRoot, component);
    }
    @NonNull
    public static CellBindingAuthorBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static CellBindingAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CellBindingAuthorBinding>inflateInternal(inflater, R.layout.cell_binding_author, null, false, component);
    }
    @NonNull
    public static CellBindingAuthorBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @NonNull
    @Deprecated
    public static CellBindingAuthorBinding bind(@NonNull View view, @Nullable Object component) {
        return (CellBindingAuthorBinding)bind(component, view, R.layout.cell_binding_author);
    }
}
