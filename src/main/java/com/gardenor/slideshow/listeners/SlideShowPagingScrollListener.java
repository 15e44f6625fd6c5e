/*
 * Asks the slideshow for its next page as a RecyclerView list scrolls near its end. It uses the
 * same loading and paging checks as the pager listener, measured against the last visible item of
 * a LinearLayoutManager.
 */
package com.gardenor.slideshow.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.slideshow.interfaces.SlideshowFragmentInterface;

public class SlideShowPagingScrollListener extends RecyclerView.OnScrollListener {

    private static final int THRESHOLD = 5; // the minimum number of items to have below your current scroll position before loading more.
    private SlideshowFragmentInterface mInterface;
    private LinearLayoutManager mLayoutManager;

    public SlideShowPagingScrollListener(SlideshowFragmentInterface slideShowInterface, LinearLayoutManager layoutManager){
        mInterface = slideShowInterface;
        mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Zero deltas are skipped, such as the callback sent after a layout pass with no real
        // scroll.
        if (dx == 0 && dy == 0) return;
        checkForMore();
    }

    /**
     * Public so callers can run the check without a scroll, e.g. after new items arrive; with 30
     * items, a last visible position of 25 or more triggers loadNextPage.
     */
    public void checkForMore(){
        if (!mInterface.isLoadingNextPage() && mInterface.isPageable()) {
            int itemCount  = mLayoutManager.getItemCount();

            if (mLayoutManager.findLastVisibleItemPosition() >= itemCount - THRESHOLD) {
                mInterface.loadNextPage();
            }
        }
    }
}
