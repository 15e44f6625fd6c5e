/*
 * Tracks how far down a NestedScrollView the user has read, as the highest percentage of its
 * content seen, and sends that value to analytics. Posted runnables register two layout listeners,
 * which keep the content height and the viewport height, and a scroll listener that uses both to
 * raise mScrollPourcent. tagGa360 and tagGa4 send that maximum for a News item, and onDestroy
 * removes the listeners.
 */
package com.gardenor.puresocle.delegate;

import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.fragments.article.ArticleFragment;
import com.gardenor.puresoclesdk.model.object.News;

import java.lang.ref.WeakReference;

public class ScrollViewTaggerPositionDelegate {

    private WeakReference<NestedScrollView> mReference;
    private ViewTreeObserver mChildViewTreeObserver;
    private ViewTreeObserver mScrollViewTreeObserver;
    /**
     * Highest percentage reached so far; it only ever grows and stays 0 until a scroll happens
     * with a known content height.
     */
    private int mScrollPourcent;
    ViewTreeObserver.OnGlobalLayoutListener mChildViewOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (mReference.get() != null) {
                // Height of the scroll view's first child, the scrollable content; this listener
                // stays registered and refreshes the value on every layout pass until onDestroy.
                mScrollViewContentSize = mReference.get().getChildAt(0).getHeight();
            }
        }
    };
    private int mScrollViewContentSize;
    ViewTreeObserver.OnGlobalLayoutListener mScrollViewOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (mReference.get() != null) {
                mScrollViewHeight = mReference.get().getHeight();
                // Once the viewport height is positive the listener removes itself, so later
                // resizes of the scroll view are not picked up.
                if (mScrollViewHeight > 0) {
                    mScrollViewTreeObserver.removeOnGlobalLayoutListener(this);
                }
            }
        }
    };
    private int mScrollViewHeight;


    public ScrollViewTaggerPositionDelegate(NestedScrollView scrollView) {
        mReference = new WeakReference<>(scrollView);
        if (mReference.get() != null) {
            // Registration is posted to each view's queue rather than done directly in the
            // constructor; the scroll listener is added in the second runnable.
            mReference.get().getChildAt(0).post(new Runnable() {
                @Override
                public void run() {
                    mChildViewTreeObserver = mReference.get().getChildAt(0).getViewTreeObserver();
                    mChildViewTreeObserver.addOnGlobalLayoutListener(mChildViewOnGlobalLayoutListener);
                }
            });
            mReference.get().post(new Runnable() {
                @Override
                public void run() {
                    if (mReference.get() != null) {
                        mScrollViewTreeObserver = mReference.get().getViewTreeObserver();
                        mScrollViewTreeObserver.addOnGlobalLayoutListener(mScrollViewOnGlobalLayoutListener);
                        mReference.get().getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
                    }
                }
            });
        }
    }

    public int getMaxScrollPourcent() {
        return mScrollPourcent;
    }

    ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mScrollViewContentSize > 0 && mReference.get() != null) {
                // Bottom of the visible area as a percentage of content: scrollY 500, viewport 800
                // and content 2600 give (500 + 800) * 100 / 2600 = 50. Integer division truncates,
                // and while the viewport height is still 0 only scrollY counts.
                int val = (mReference.get().getScrollY() + mScrollViewHeight) * 100 / mScrollViewContentSize;
                // Keeps only new maxima, so scrolling back up never lowers the stored value.
                if (mScrollPourcent < val && val > 0) {
                    mScrollPourcent = val;
                }
            }
        }
    };

    public void onDestroy() {
        // Listener fields are nulled together with the observers, so a second onDestroy call skips
        // these removals.
        if (mChildViewTreeObserver != null && mChildViewOnGlobalLayoutListener != null) {
            mChildViewTreeObserver.removeOnGlobalLayoutListener(mChildViewOnGlobalLayoutListener);
            mChildViewTreeObserver = null;
            mChildViewOnGlobalLayoutListener = null;
        }
        if (mScrollViewTreeObserver != null && mScrollViewOnGlobalLayoutListener != null) {
            mScrollViewTreeObserver.removeOnGlobalLayoutListener(mScrollViewOnGlobalLayoutListener);
            mScrollViewTreeObserver = null;
            mScrollViewOnGlobalLayoutListener = null;
        }
        if (mReference.get() != null) {
            mReference.get().getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        }
    }

    public void tagGa360(News news) {
        // Sends nothing until a value from 1 to 100 has been reached; a maximum above 100 is never
        // sent.
        if (news != null && getMaxScrollPourcent() > 0 && getMaxScrollPourcent() <= 100) {
            ArticleFragment.attachCustomDimGa360(TagManager.ga().event(Category.UX, "scroll_view").label(getMaxScrollPourcent() + "%"), news,  "Article")
                    .tag();
        }
    }

    public void tagGa4(News news) {
        if (news != null && getMaxScrollPourcent() > 0 && getMaxScrollPourcent() <= 100) {
            // Same range rule as tagGa360, with the percentage sent as the Scroll_percent
            // parameter, for example "50%".
            ArticleFragment.attachCustomDimGa4(TagManager.fa().event("scroll_view"), news, "Article")
                    .param("Scroll_percent", getMaxScrollPourcent() + "%")
                    .tag();
        }
    }
}
