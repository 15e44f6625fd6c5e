/*
 * Defines the contract a RecyclerView delegate fills. A delegate chooses a view type per item,
 * builds a holder for that type, binds real and inserted items, reports which types span a full
 * line, and supplies side and top-bottom paddings from resources. Being Parcelable lets a delegate
 * be stored in a Bundle. This base writes nothing, so a subclass that carries state must write and
 * read it itself.
 */
package com.gardenor.puresocle.delegate.adapter.base;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.models.DataContainer;

public abstract class AdapterDelegate implements Parcelable {

    public AdapterDelegate() {
    }

    /**
     * Reads nothing, matching the empty writeToParcel below; subclasses chain here from their own
     * Parcel constructors.
     */
    protected AdapterDelegate(Parcel in) {
    }

    public abstract int getDataViewType(DataContainer<?> model, int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType);

    public abstract void onBindData(RecyclerView.ViewHolder holder, Object data, int fromPosition, int position);

    public abstract void setOnClickListener(View.OnClickListener onItemClickListener);

    public abstract void onBindInsertData(RecyclerView.ViewHolder holder, Object data, int fromPosition, int position);

    public abstract boolean isFullLine(int viewType);

    public abstract void populateNoFullLineViewType();

    public abstract int getContainerPaddingSide(Context context);

    public abstract int getDecorationPaddingSide(Context context);

    public abstract int getDecorationPaddingTopBottom(Context context);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
