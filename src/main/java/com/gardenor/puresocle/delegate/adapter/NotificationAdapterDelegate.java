/*
 * Reuses the news delegate's view-type choice, span rules and paddings for a notification list.
 * Only the holder that gets built and the binding of real news change. Native AdMob rows keep the
 * ad holder, while every other view type becomes a NotificationNewsViewHolder. Parcel handling
 * adds no state of its own and defers to the parent.
 */
package com.gardenor.puresocle.delegate.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.viewholder.admob.AdMobNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.news.NotificationNewsViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;

public class NotificationAdapterDelegate extends NewsAdapterDelegate implements Parcelable {

    /**
     * The implicit super() call fills the non-full-line list through the parent constructor.
     */
    public NotificationAdapterDelegate() {
    }

    protected NotificationAdapterDelegate(Parcel in) {
        super(in);
    }

    public static final Creator<NotificationAdapterDelegate> CREATOR = new Creator<NotificationAdapterDelegate>() {
        @Override
        public NotificationAdapterDelegate createFromParcel(Parcel in) {
            return new NotificationAdapterDelegate(in);
        }

        @Override
        public NotificationAdapterDelegate[] newArray(int size) {
            return new NotificationAdapterDelegate[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType) {
        // Only the native ad layout is matched here. cell_news_small, the banner layout and any
        // other id fall through to the notification holder.
        if (viewType == R.layout.cell_native_admob_ad) {
            return new AdMobNativeViewHolder(view);
        }
        return new NotificationNewsViewHolder(view);
    }

    /**
     * Unwraps the NewsBase from the container before binding, and passes the listener stored by
     * setOnClickListener.
     */
    public void bindRealData(RecyclerView.ViewHolder holder, DataContainer<?> data, int fromPosition, int position) {
        ((NotificationNewsViewHolder) holder).bind((NewsBase) data.getData(), mOnClickListener);
    }
}
