package com.gardenor.slideshow.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IntDef;

import com.gardenor.slideshow.errors.SlideshowError;
import com.gardenor.slideshow.fragments.PagedFragment;
import com.gardenor.slideshow.models.PreRollAdModel;
import com.gardenor.slideshow.models.SlideshowEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Contract the slideshow calls back into for its items, paging state, events, custom list views
 * and ads.
 */
public interface SlideshowFragmentInterface {

    int getInitialPosition();
    int getItemCount();
    PagedFragment getItem(int position);
    void bindGridImageView(ImageView imageView, int position, int index);
    void recycleGridImageView(ImageView imageView);

    /**
     * Receives the page number that has just finished loading.
     */
    void onNewPageLoaded(int nextPage);

    int getStartingBehaviour();

    /**
     * Should send a new SlideshowEvent with correct eventType for given SlideshowEventParams
     * @param params for the slideshow event
     */
    void onEvent(SlideshowEvent params);

    /**
     * Notifies an error
     */
    void onError(SlideshowError error);

    /** Loads nextPage if there are any and paging is enabled */
    void loadNextPage();
    /** @return has more pages than last loaded */
    boolean hasNextPage();
    /** @return has paging enabled */
    boolean isPageable();
    /** @return already loading next page */
    boolean isLoadingNextPage();
    /**
     * @param previousMode mode before the switch
     * @param newMode mode after the switch
     */
    void onSlideshowModeSwitched(@Mode int previousMode, @Mode int newMode);

    //Custom list view items
    View getHeaderView(View convertView, int position);
    View getFooterView(View convertView, int position);
    View getCurrentHeaderView();
    View getCurrentFooterView();

    // middle ads
    int getAdInsertionInitialOffset();
    int getAdInsertionFrequency();
    void requestNativeAd(NativeAdListener listener);
    /**
     * Returns a View for the interstitial; the listener then reports whether the ad was fetched or
     * failed.
     */
    View requestInterstitialAd(InterstitialAdListener listener, int position, String adUnitId, FrameLayout container);

    // Prerolls
    void handleAdClick(Context context, PreRollAdModel model);

    /**
     * Source retention only: at runtime these are plain ints, so just lint checks that callers
     * pass GRID or PAGER.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Mode.GRID, Mode.PAGER})
    @interface Mode{
        int GRID = 0;
        int PAGER = 1;
    }
}
