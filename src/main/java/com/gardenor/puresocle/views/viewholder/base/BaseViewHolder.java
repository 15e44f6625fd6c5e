/*
 * Base RecyclerView row holder that hands subclasses the row view's Context and offers an empty
 * loadImage hook for them to override.
 */
package com.gardenor.puresocle.views.viewholder.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void loadImage(T item) {

    }

}
