/*
 * Asks the slideshow for its next page as the user swipes near the end of a ViewPager. The
 * interface supplies the loading and paging state, and the pager's adapter count sets where the
 * trigger point lies.
 */
package com.gardenor.slideshow.listeners;

import androidx.viewpager.widget.ViewPager;

import com.gardenor.slideshow.interfaces.SlideshowFragmentInterface;

public class SlideShowPagingPageListener extends ViewPager.SimpleOnPageChangeListener {

    private static final int THRESHOLD = 5; // the minimum number of items to have below your current scroll position before loading more.
    private SlideshowFragmentInterface mInterface;
    private ViewPager mViewPager;

    public SlideShowPagingPageListener(SlideshowFragmentInterface slideShowInterface, ViewPager viewPager){
        mInterface = slideShowInterface;
        mViewPager = viewPager;
    }

    @Override
    public void onPageSelected(int position) {
        // With 20 pages and THRESHOLD 5, selecting position 15 or later requests more; the
        // isLoadingNextPage check stops repeated requests while one is pending.
        if(!mInterface.isLoadingNextPage()
                && mInterface.isPageable()
                && position >= mViewPager.getAdapter().getCount() - THRESHOLD){
            mInterface.loadNextPage();
        }
    }
}
