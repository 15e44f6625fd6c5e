/*
 * Drives a ViewPager over the interface's items with interstitial ad pages mixed in. mContents
 * maps each pager position to an ItemType: NORMAL with the item's real index, or AD with a running
 * ad index. processContent extends that map at construction and in onNewDataLoaded, using the
 * interface's ad offset and frequency. getItem and getRealignedPosition translate pager positions
 * back through it. Instantiated fragments are tracked per position by weak reference, so events
 * reach the interface as pages come and go and live ad pages can be retargeted.
 */
package com.gardenor.slideshow.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.gardenor.slideshow.fragments.InterstitialFragment;
import com.gardenor.slideshow.fragments.PagedFragment;
import com.gardenor.slideshow.fragments.SlideshowFragment;
import com.gardenor.slideshow.interfaces.SlideshowFragmentInterface;
import com.gardenor.slideshow.models.SlideshowEvent;
import com.gardenor.slideshow.models.SlideshowEventParams;
import com.gardenor.util.collection.IterUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SlideShowFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Weak references avoid keeping fragments alive here; entries are removed in destroyItem and
     * onDestroy.
     */
    private SparseArray<WeakReference<Fragment>> mFragments;
    private SlideshowFragmentInterface mInterface;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ContentType.NORMAL, ContentType.AD})
    public @interface ContentType {
        int NORMAL = 0;
        int AD = 1;
    }

    private ArrayList<ItemType> mContents = new ArrayList<>();

    public SlideShowFragmentPagerAdapter(FragmentManager fragmentManager, SlideshowFragmentInterface fragmentInterface) {
        // Keeps the legacy behaviour in which fragments receive setUserVisibleHint calls.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        mInterface = fragmentInterface;
        // mContents is initialised at its declaration, so it is ready here; processContent does
        // not use mFragments, which is created afterwards.
        processContent(0, mInterface.getItemCount());
        mFragments = new SparseArray<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object result = super.instantiateItem(container, position);
        if (result instanceof Fragment) {
            Fragment fragment = ((Fragment) result);
            // Keyed by pager position, so getFragment and enableInterPhoto can reach the live
            // page.
            mFragments.put(position, new WeakReference<>(fragment));
            mInterface.onEvent(new SlideshowEvent(3, new SlideshowEventParams(fragment)));
        }
        return result;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object fragment) {
        // The reference is dropped before super removes the fragment; the event uses the object
        // the pager passed in.
        if (mFragments.get(position) != null) {
            mFragments.get(position).clear();
            mFragments.delete(position);
        }
        if (fragment instanceof Fragment) {
            mInterface.onEvent(new SlideshowEvent(6, new SlideshowEventParams((Fragment) fragment)));
        }
        super.destroyItem(container, position, fragment);
    }

    public void onDestroy() {
        // Sends each still-live fragment the same event as destroyItem and empties the map; only
        // positions below getCount are visited.
        for (int i = 0; i < getCount(); i++) {
            if (mFragments.get(i) != null) {
                Fragment fragment = mFragments.get(i).get();
                if (fragment != null) {
                    mInterface.onEvent(new SlideshowEvent(6, new SlideshowEventParams(fragment)));
                }
                mFragments.get(i).clear();
                mFragments.delete(i);
            }
        }
    }

    /**
     * @param position Position of the displayed fragment
     * @return Return the instantiated {@link Fragment} at a specific position, <code>null</code> if not
     * instantiated
     */
    public Fragment getFragment(int position) {
        return mFragments.get(position) != null ? mFragments.get(position).get() : null;
    }

    public void removeAllAds() {
        boolean removed = false;
        // Iterates backwards, so removing an entry does not shift the entries still to be checked;
        // NORMAL entries keep their real indexes.
        for (int i = mContents.size(); --i >= 0; ) {
            if (mContents.get(i).getType() == ContentType.AD) {
                mContents.remove(i);
                removed = true;
            }
        }
        if (removed) {
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        PagedFragment result;
        if (mContents.get(position).getType() == ContentType.NORMAL) {
            result = mInterface.getItem(getRealignedPosition(position));
        } else {
            // The interface must be a SlideshowFragment here, or this cast throws.
            String target = ((SlideshowFragment) mInterface).getCurrentInterstitialTarget();
            if (target == null) {
                result = InterstitialFragment.getInstance(getRealignedPosition(position));
            } else {
                result = InterstitialFragment.getInstance(getRealignedPosition(position), target);
            }
        }
        // The fragment keeps its ItemType, so it knows whether it is an ad and its index.
        result.setType(mContents.get(position));
        return result;
    }

    @Override
    public int getCount() {
        return mContents.size();
    }

    /**
     * An ad entry is added after item i when i equals the offset or, for a nonzero frequency, i is
     * past the offset and i minus frequency is a multiple of frequency plus one. With offset 0 and
     * frequency 3 that is i = 0, 3, 7 and 11. A frequency of 0 leaves only the offset ad. The ad
     * entry goes in at list index i rather than at the end.
     */
    private void processContent(int positionStart, int itemCount) {
        int offset = mInterface.getAdInsertionInitialOffset();
        int frequency = mInterface.getAdInsertionFrequency();
        int adPosition = 0;
        // Ad indexes continue from the ads already mapped, so they keep rising across loads.
        if (!IterUtil.isEmpty(mContents)) {
            for (ItemType item : mContents) {
                if (item.getType() == ContentType.AD) {
                    adPosition++;
                }
            }
        }

        for (int i = positionStart; i < positionStart + itemCount; i++) {
            mContents.add(new ItemType(ContentType.NORMAL, i));
            if (i == offset || (frequency != 0 && i > offset && (i - frequency) % (frequency + 1) == 0)) {
                mContents.add(i, new ItemType(ContentType.AD, adPosition++));
            }
        }
    }

    /**
     * itemCount is the size of the new batch only; the NORMAL count is the real index where it
     * starts, so with 20 mapped and 10 new, items 20 to 29 are mapped.
     */
    public void onNewDataLoaded(int itemCount) {
        int size = 0;
        for (ItemType type : mContents) {
            if (type.getType() == ContentType.NORMAL) {
                size++;
            }
        }
        processContent(size, itemCount);
        notifyDataSetChanged();
    }

    /**
     * For an AD entry this returns the ad index, not an item index.
     */
    public int getRealignedPosition(int position) {
        return mContents.get(position).getPosition();
    }

    /**
     * Linear scan for the pager position of a real item; returns 0 when that item is not mapped.
     */
    public int getNewPosition(int position) {
        for (int i = 0; i < mContents.size(); i++) {
            ItemType item = mContents.get(i);
            if (item.getType() == ContentType.NORMAL && item.getPosition() == position) {
                return i;
            }
        }
        return 0;
    }

    public ItemType getItemType(int position) {
        return mContents.get(position);
    }

    public void enableInterPhoto(String target) {
        for (int i = 0; i < mFragments.size(); i++) {
            int position = mFragments.keyAt(i);
            if (mContents.get(position).getType() == ContentType.AD) {
                Reference<Fragment> fragment = mFragments.get(position);
                // Only live InterstitialFragment pages at AD positions get the new target; pages
                // built later read it in getItem.
                if (fragment.get() != null && fragment.get() instanceof InterstitialFragment) {
                    ((InterstitialFragment) fragment.get()).setTarget(target);
                }
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, which is
        // needed because inserting or removing ads shifts positions.
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Immutable pair of content type and index.
     */
    public static class ItemType {
        private int type;
        private int position;

        ItemType(@ContentType int type, int realPosition) {
            this.type = type;
            this.position = realPosition;
        }

        public int getType() {
            return type;
        }

        public int getPosition() {
            return position;
        }
    }
}
