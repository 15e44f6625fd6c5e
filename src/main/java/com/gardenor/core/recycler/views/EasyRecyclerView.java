/*
 * A RecyclerView subclass whose three constructors only pass their arguments on to RecyclerView,
 * so it behaves as a plain RecyclerView.
 */
package com.gardenor.core.recycler.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of the recycler containers (id easy_list in their layouts).
 */
public class EasyRecyclerView extends RecyclerView {

    public EasyRecyclerView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this form, passing the XML attributes.
     */
    public EasyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
