/*
 * Base binding for R.layout.cell_binding_author_header. It exposes the description, image, title
 * and twitter views as public final fields, and keeps the current AuthorVM for a subclass's
 * setViewModel to fill. The static inflate methods create an instance by inflating that layout,
 * and the bind methods wrap a view already inflated from it. The overloads without a component
 * parameter forward null to the deprecated ones that take it.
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

public abstract class CellBindingAuthorHeaderBinding extends ViewDataBinding {
    @NonNull
    public final FontTextView description;
    @NonNull
    public final ImageView image;
    @NonNull
    public final FontTextView title;
    @NonNull
    public final FontTextView twitter;
    /**
     * Set by the subclass's setViewModel; getViewModel returns it and gives null before any view
     * model is set.
     */
    @Bindable
    protected AuthorVM mViewModel;

    /**
     * The subclass passes views it has already located and cast; _localFieldCount counts the
     * observable fields it tracks.
     */
    protected CellBindingAuthorHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontTextView description
        , ImageView image
        , FontTextView title
        , FontTextView twitter
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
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
    public static CellBindingAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    @Deprecated
    public static CellBindingAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CellBindingAuthorHeaderBinding>inflateInternal(inflater, R.layout.cell_binding_author_header, root, attachToRoot, component);
    }
    @NonNull
    public static CellBindingAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static CellBindingAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CellBindingAuthorHeaderBinding>inflateInternal(inflater, R.layout.cell_binding_author_header, null, false, component);
    }
    @NonNull
    public static CellBindingAuthorHeaderBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @NonNull
    @Deprecated
    public static CellBindingAuthorHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (CellBindingAuthorHeaderBinding)bind(component, view, R.layout.cell_binding_author_header);
    }
}
