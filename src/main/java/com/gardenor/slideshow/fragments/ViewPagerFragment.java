/*
 * Owns the ViewPager that shows slideshow items, building its adapter once the parent signals that
 * data is ready. The parent must implement both SlideshowFragmentInterface and
 * ViewPager.OnPageChangeListener, because it serves as data source and page listener. Item
 * positions from the parent are mapped to pager positions with getNewPosition and back with
 * getRealignedPosition, since ad pages can sit among the items. The adapter is rebuilt when the
 * view is recreated and released in onDestroy.
 */
package com.gardenor.slideshow.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardenor.slideshow.R;
import com.gardenor.slideshow.adapters.SlideShowFragmentPagerAdapter;
import com.gardenor.slideshow.animations.DepthPageTransformer;
import com.gardenor.slideshow.errors.EmptyDatasetError;
import com.gardenor.slideshow.interfaces.SlideshowFragmentInterface;
import com.gardenor.slideshow.listeners.SlideShowPagingPageListener;
import com.gardenor.slideshow.views.SlideshowPager;

public class ViewPagerFragment extends Fragment {
	
	/**
	 * Pages kept alive on each side of the current one; setCurrentItem also uses it as its refresh
	 * threshold.
	 */
	public static final int PAGER_OFFSCREEN_PAGE_LIMIT = 2;
	
	private SlideshowPager mViewPager;
	private SlideShowFragmentPagerAdapter mAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gardenor_slideshow_viewpager_fragment, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mViewPager = view.findViewById(R.id.wbd_slideshow_viewpager);
		if (mAdapter != null) {
			// The view was recreated: the new pager needs its own adapter, listeners and position.
			mAdapter.onDestroy();
			mAdapter = null;
			onDataReady();
		}
	}
	
	public void onDataReady() {
		// The null check makes repeat calls no-ops; mViewPager must already be set by
		// onViewCreated.
		if (mAdapter == null) {
			SlideshowFragmentInterface listener = (SlideshowFragmentInterface) getParentFragment();
			mAdapter = new SlideShowFragmentPagerAdapter(getChildFragmentManager(), listener);
			mViewPager.setAdapter(mAdapter);
			mViewPager.setOffscreenPageLimit(PAGER_OFFSCREEN_PAGE_LIMIT);
			mViewPager.addOnPageChangeListener((ViewPager.OnPageChangeListener) getParentFragment());
			mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) {
					if (state == ViewPager.SCROLL_STATE_DRAGGING) {
						// The transformer is installed each time a drag starts, which restores it
						// after onConfigurationChanged cleared it.
						mViewPager.setPageTransformer(true, new DepthPageTransformer());
					}
				}
			});
			mViewPager.addOnPageChangeListener(new SlideShowPagingPageListener(listener, mViewPager));
			int newPosition = mAdapter.getNewPosition(listener.getInitialPosition());
			mViewPager.setCurrentItem(newPosition);
			
			// An empty dataset is reported as an error instead. Setting position 0 on a fresh
			// pager changes no page and fires no onPageSelected, so the parent is called directly
			// to set up its controls for the first page.
			if (listener.getItemCount() == 0) {
				listener.onError(new EmptyDatasetError());
			} else if (newPosition == 0) {
				((ViewPager.OnPageChangeListener) getParentFragment()).onPageSelected(newPosition);
			}
		}
	}
	
	public Fragment getCurrentFragment() {
		return mAdapter != null ? mAdapter.getFragment(mViewPager.getCurrentItem()) : null;
	}
	
	public int getCurrentItem() {
		// Returns 0 when no adapter has been built.
		return mAdapter != null ? mAdapter.getRealignedPosition(mViewPager.getCurrentItem()) : 0;
	}
	
	public void enableInterPhoto(String path) {
		if (mAdapter != null) {
			mAdapter.enableInterPhoto(path);
		}
	}
	
	public void removeAllAds() {
		if (getView() == null) {
			return;
		}
		// The position is realigned before the ads are removed and restored afterwards, so the
		// same photo stays visible.
		getView().post(new Runnable() {
			@Override
			public void run() {
				if (mAdapter == null) {
					return;
				}
				// An ad page's realigned position is its ad index: the photo after it stays instead.
				int current = mViewPager.getCurrentItem();
				// Example: if the current page is an ad at pager position 5, the realigned
				// position of 6 is kept, so the following photo is shown once the ads are gone.
				int realignedPosition = mAdapter.getRealignedPosition(current
						+ (mAdapter.getItemType(current).getType() == SlideShowFragmentPagerAdapter.ContentType.AD ? 1 : 0));
				mAdapter.removeAllAds();
				setCurrentItem(realignedPosition, false);
			}
		});
	}
	
	public SlideShowFragmentPagerAdapter.ItemType getItemType(int position) {
		return mAdapter.getItemType(position);
	}
	
	public void setCurrentItem(int position, boolean animation) {
		if (!animation) {
			// The depth transformer is dropped so a jump without animation is drawn plainly, then
			// reinstalled afterwards.
			mViewPager.setPageTransformer(false, null);
		}
		// Example with the limit of 2: moving from pager position 3 to 4 is a distance of 1, so
		// the already created pages are refreshed; moving from 3 to 10 is 7 and skips the refresh.
		int offscreenNeeded = Math.abs(mViewPager.getCurrentItem() - mAdapter.getNewPosition(position));
		mViewPager.setCurrentItem(mAdapter.getNewPosition(position), animation);
		if (!animation) {
			if (offscreenNeeded <= mViewPager.getOffscreenPageLimit()) {
				mAdapter.notifyDataSetChanged();
			}
			mViewPager.setPageTransformer(true, new DepthPageTransformer());
		}
	}
	
	public void onNewDataLoaded(int firstIndex) {
		if (mAdapter != null && mViewPager != null) {
			mAdapter.onNewDataLoaded(firstIndex);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Cleared before the configuration change; the next drag reinstalls it.
		mViewPager.setPageTransformer(true, null);
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mAdapter != null) {
			mAdapter.onDestroy();
		}
	}
	
}
