/*
 * Tells a news RecyclerView how to turn each item into a row. getDataViewType picks a layout id
 * from the item, onCreateViewHolder maps that id to a holder, and onBindData or onBindInsertData
 * fills the holder. Layout ids double as view types, so the same R.layout constants drive holder
 * creation, binding and the isFullLine span check. Non-real items are either AdMob native ads or
 * ad-manager banner views, and everything else is drawn as a small news cell. The click listener
 * given to setOnClickListener is handed to each news holder at bind time.
 */
package com.gardenor.puresocle.delegate.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.delegate.adapter.base.AdapterDelegate;
import com.gardenor.puresocle.views.viewholder.admob.AdMobNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresocle.views.viewholder.news.NewsViewHolder;
import com.gardenor.puresocle.views.viewholder.news.SmallNewsViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public class NewsAdapterDelegate extends AdapterDelegate implements Parcelable {

    /**
     * View types that take less than a full line. populateNoFullLineViewType fills it and
     * isFullLine reads it.
     */
    protected ArrayList<Integer> noFullLineViewType = new ArrayList<>();
    protected View.OnClickListener mOnClickListener;


    /**
     * Fills the non-full-line list at construction, so isFullLine gives the intended answer from
     * the start.
     */
    public NewsAdapterDelegate() {
        populateNoFullLineViewType();
    }

    public NewsAdapterDelegate(Parcel in) {
        super(in);
    }

    @Override
    public int getDataViewType(DataContainer<?> data, int pos) {
        // Only non-real data is checked for ad types. A null container, real data or an
        // unrecognised non-real type all fall through to the small news layout.
        if (data != null && !data.isRealData()) {
            if (data.getData() instanceof NativeAd) {
                return R.layout.cell_native_admob_ad;
            } else if (data.getData() instanceof AdManagerAdView) {
                return R.layout.cell_native_banner;
            }
        }
        return R.layout.cell_news_small;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType) {
        // Each case matches a layout id returned by getDataViewType. The default covers
        // cell_news_small and any other id.
        switch (viewType) {
            case R.layout.cell_native_admob_ad:
                return new AdMobNativeViewHolder(view);
            case R.layout.cell_native_banner:
                // Banner rows need no holder logic of their own, because onBindInsertData moves
                // the ad view straight into itemView.
                return new BaseViewHolder<>(view);
            default:
                return new SmallNewsViewHolder(view);
        }
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, Object data, int fromPosition, int position) {
        // Hands off to bindRealData, so a subclass can change how real items bind without
        // overriding onBindData.
        bindRealData(holder, data, fromPosition, position);
    }

    /**
     * Expects a holder built for a news view type and data that is a NewsBase; anything else fails
     * the casts with ClassCastException.
     */
    public void bindRealData(RecyclerView.ViewHolder holder, Object data, int fromPosition, int position) {
        ((NewsViewHolder) holder).bind((NewsBase) data, mOnClickListener);
    }

    public void setOnClickListener(View.OnClickListener onItemClickListener) {
        mOnClickListener = onItemClickListener;
    }

    @Override
    public void onBindInsertData(RecyclerView.ViewHolder holder, Object data, int fromPosition, int position) {
        if (data instanceof NativeAd) {
            ((AdMobNativeViewHolder) holder).bind((NativeAd) data);
        } else if (data instanceof AdManagerAdView) {
            AdManagerAdView adView = (AdManagerAdView) data;
            // A View can have only one parent, and adding a view that still has one throws
            // IllegalStateException. The ad view is therefore detached from any row that showed it
            // before.
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewManager) {
                ViewManager viewManager = (ViewManager) parent;
                viewManager.removeView(adView);
            }
            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            // Clears whatever this recycled row held before, so it shows only this banner.
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
        }
    }

    @Override
    public boolean isFullLine(int viewType) {
        // A view type spans the full line unless it is listed. With the default list, small news
        // and native ad cells share a line while banners span it.
        return !noFullLineViewType.contains(viewType);
    }

    @Override
    public void populateNoFullLineViewType() {
        // The emptiness check keeps repeated calls from adding duplicate entries.
        if (IterUtil.isEmpty(noFullLineViewType)) {
            noFullLineViewType.add(R.layout.cell_news_small);
            noFullLineViewType.add(R.layout.cell_native_admob_ad);
        }
    }

    @Override
    public int getContainerPaddingSide(Context context) {
        // getDimension returns pixels as a float, and the cast truncates, so 15.75 becomes 15.
        return (int) context.getResources().getDimension(R.dimen.news_vertical_listing_recycler_padding_side);
    }

    @Override
    public int getDecorationPaddingSide(Context context) {
        return (int) context.getResources().getDimension(R.dimen.news_listing_space_decorations_side);
    }

    @Override
    public int getDecorationPaddingTopBottom(Context context) {
        return (int) context.getResources().getDimension(R.dimen.news_listing_space_decorations_top_bottom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written here, so the Parcel constructor has nothing to read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<NewsAdapterDelegate> CREATOR = new Creator<NewsAdapterDelegate>() {
        @Override
        public NewsAdapterDelegate createFromParcel(Parcel in) {
            return new NewsAdapterDelegate(in);
        }

        @Override
        public NewsAdapterDelegate[] newArray(int size) {
            return new NewsAdapterDelegate[size];
        }
    };
}
