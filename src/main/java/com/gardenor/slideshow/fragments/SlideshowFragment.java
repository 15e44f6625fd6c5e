/*
 * Hosts a slideshow screen as a parent fragment that owns a header, a footer and a progress view,
 * and swaps child fragments into its containers: a pager fragment, a pre-roll fragment laid over
 * it, and an optional grid fragment. With the IMMEDIATE starting behaviour, loading begins in
 * onViewCreated. With DELAYED, a caller must invoke onDataReady, and only the first call made
 * while the fragment is added does anything. The pager reports page changes back through
 * onPageSelected, which fades the controls by item type and rebuilds their content through the
 * subclass's getFooterView and getHeaderView. Clicks broadcast through a static event toggle the
 * controls of each observing instance.
 */
package com.gardenor.slideshow.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.gardenor.slideshow.R;
import com.gardenor.slideshow.adapters.SlideShowFragmentPagerAdapter;
import com.gardenor.slideshow.interfaces.SlideshowFragmentInterface;
import com.gardenor.slideshow.models.SlideshowEvent;
import com.gardenor.slideshow.models.SlideshowEventParams;
import com.gardenor.util.lifecycle.SingleLiveEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public abstract class SlideshowFragment extends Fragment implements ViewPager.OnPageChangeListener, SlideshowFragmentInterface {
	private static final String PREROLL_FRAGMENT_TAG = "preroll_fragment_tag";
	private static final String PAGER_FRAGMENT_TAG = "pager_fragment_tag";
	private static final String GRID_FRAGMENT_TAG = "grid_fragment_tag";
	private static final int DEFAULT_FIRST_PREVIOUS_POSITION = -1;
	
	/**
	 * Being static, one broadcastClick reaches every instance registered in onCreate; each
	 * registers with itself as lifecycle owner, so its observer is tied to that fragment's
	 * lifecycle.
	 */
	private static SingleLiveEvent<Unit> sClickEvent = new SingleLiveEvent<>();
	
	/**
	 * Set from the constructor through the abstract getStartingBehaviour, so a subclass
	 * implementation runs before the subclass's own fields are initialised and should return a
	 * constant.
	 */
	@StartingBehaviour
	private int mLoadMethod;
	
	private boolean isInitiated;
	private ViewGroup mHeader;
	private ViewGroup mFooter;
	private View mProgress;
	/**
	 * Records whether the controls were visible when the pager moved onto a type-1 item, so they
	 * can be restored on the next type-0 item.
	 */
	private boolean controlsWasDisplayed = false;
	private String currentInterstitialTarget;
	
	private int fadeAnimationDuration;
	/**
	 * -1 means no page has been selected yet, so the first selection fires no swipe-direction
	 * event.
	 */
	private int previousPosition = DEFAULT_FIRST_PREVIOUS_POSITION;
	
	public SlideshowFragment() {
		mLoadMethod = getStartingBehaviour();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		fadeAnimationDuration = getResources().getInteger(R.integer.gardenor_slideshow_fade_animation_duration);
		super.onCreate(savedInstanceState);
		sClickEvent.observe(this, new Observer<Unit>() {
			@Override
			public void onChanged(Unit unit) {
				switchControlsVisibility();
			}
		});
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gardenor_slideshow_master_fragment, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mFooter = view.findViewById(R.id.wbd_slideshow_footer);
		mHeader = view.findViewById(R.id.wbd_slideshow_header);
		mProgress = view.findViewById(R.id.wbd_slideshow_progress);
		mFooter.setVisibility(View.GONE);
		mHeader.setVisibility(View.GONE);
		// With DELAYED, the progress view stays shown until onDataReady is called from outside.
		if (mLoadMethod == StartingBehaviour.IMMEDIATE)
			onDataReady();
	}
	
	public void onDataReady() {
		// The flag makes repeat calls no-ops; a call made while not added leaves it false, so a
		// later call can still initialise.
		if (!isInitiated && isAdded()) {
			isInitiated = true;
			mProgress.setVisibility(View.GONE);
			attachPagerFragment();
			attachPreRollFragment();
			// Runs the commits now, so getPagerFragment can find the pager by its tag straight
			// away.
			getChildFragmentManager().executePendingTransactions();
			// The pager's own onDataReady is deferred to a later main-loop turn; if the pager is
			// gone by then, nothing happens.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (getPagerFragment() != null) {
						getPagerFragment().onDataReady();
					}
				}
			});
			onEvent(new SlideshowEvent(8));
		}
	}
	
	@Override
	public void onNewPageLoaded(int newPage) {
		// A page index of 0 or less is not forwarded to the children, but event 11 is still sent.
		if (newPage > 0) {
			ViewPagerFragment pagerFragment = getPagerFragment();
			if (pagerFragment != null) {
				pagerFragment.onNewDataLoaded(newPage);
			}
			GridFragment gridFragment = getGridFragment();
			if (gridFragment != null) {
				gridFragment.onNewDataLoaded(newPage);
			}
		}
		onEvent(new SlideshowEvent(11));
	}
	
	@Override
	public View getCurrentFooterView() {
		if (null == mFooter || mFooter.getChildCount() == 0) {
			return null;
		}
		return mFooter.getChildAt(0);
	}
	
	@Override
	public View getCurrentHeaderView() {
		if (null == mHeader || mHeader.getChildCount() == 0) {
			return null;
		}
		return mHeader.getChildAt(0);
	}
	
	public Fragment getCurrentFragment() {
		return getPagerFragment() != null ? getPagerFragment().getCurrentFragment() : null;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The pre-roll is removed without animation on every pause, so it is not shown again on
		// resume; removal also shows the controls.
		Fragment preRollFragment = getChildFragmentManager().findFragmentByTag(PREROLL_FRAGMENT_TAG);
		if (preRollFragment != null && preRollFragment instanceof PreRollFragment) {
			removePreRollFragment((PreRollFragment) preRollFragment, false);
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	public void onPageSelected(int position) {
		handleSwipeDirectionEvent(position);
		// Assumes the pager exists, which holds when this call comes from the pager's own
		// listener.
		SlideShowFragmentPagerAdapter.ItemType position_t = getPagerFragment().getItemType(position);
		// Example: controls visible on a type-0 page, swipe to a type-1 page records true and
		// hides them, swipe to the next type-0 page shows them again. Other types leave the
		// controls untouched.
		if (position_t.getType() == 0) {
			if (controlsWasDisplayed && !areControlsVisible()) {
				showControls();
			}
			updateFooterAndHeader(position_t.getPosition());
		} else if (position_t.getType() == 1) {
			controlsWasDisplayed = areControlsVisible();
			if (controlsWasDisplayed) {
				hideControls();
			}
		}
		onEvent(new SlideshowEvent(7, new SlideshowEventParams(position_t.getType(), position_t.getPosition())));
	}
	
	/**
	 * Each container's current child is passed to the subclass so it can be reused; the container
	 * is only cleared and refilled when it was empty or a different view comes back. Needs the
	 * views from onViewCreated.
	 */
	public void updateFooterAndHeader(int position) {
		View oldContent = mFooter.getChildAt(0);
		View newView = getFooterView(oldContent, position);
		if (oldContent == null || !oldContent.equals(newView)) {
			mFooter.removeAllViews();
			if (newView != null) {
				mFooter.addView(newView);
			}
		}
		oldContent = mHeader.getChildAt(0);
		newView = getHeaderView(oldContent, position);
		if (oldContent == null || !oldContent.equals(newView)) {
			mHeader.removeAllViews();
			if (newView != null) {
				mHeader.addView(newView);
			}
		}
	}
	
	protected void hideControls() {
		hideControls(mHeader, mFooter);
	}
	
	protected void hideControls(View... view) {
		for (View view_h : view) {
			// Visibility only becomes GONE when the fade ends, so areControlsVisible still reports
			// true while the fade runs.
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			alphaAnimation.setInterpolator(new FastOutLinearInInterpolator());
			alphaAnimation.setDuration(fadeAnimationDuration);
			alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					view_h.setVisibility(View.GONE);
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			view_h.startAnimation(alphaAnimation);
		}
	}
	
	protected void showControls() {
		showControls(mHeader, mFooter);
	}
	
	protected void showControls(View... view) {
		for (View view_h : view) {
			AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
			alphaAnimation.setInterpolator(new FastOutLinearInInterpolator());
			alphaAnimation.setDuration(fadeAnimationDuration);
			// The view becomes VISIBLE at once and the attached fade plays when it is next drawn.
			view_h.setAnimation(alphaAnimation);
			view_h.setVisibility(View.VISIBLE);
		}
	}
	
	protected boolean areControlsVisible() {
		// Only the footer is checked; the header is assumed to follow it, although the grid mode
		// hides and shows the footer alone.
		return mFooter.getVisibility() == View.VISIBLE;
	}
	
	protected void switchControlsVisibility() {
		if (areControlsVisible()) {
			hideControls();
		} else {
			showControls();
		}
	}
	
	protected void attachPreRollFragment() {
		if (!isAdded()) {
			return;
		}
		// commitAllowingStateLoss below lets the commit happen after state is saved without
		// throwing, at the cost of losing it if state is restored.
		if (getActivity() != null && getActivity().isFinishing()) {
			return;
		}
		FragmentTransaction fragmentTransa = getChildFragmentManager().beginTransaction();
		// Added on top of the main container, whereas the pager replaces whatever the slideshow
		// container holds.
		fragmentTransa.add(R.id.gardenor_slideshow_main_container, new PreRollFragment(), PREROLL_FRAGMENT_TAG);
		fragmentTransa.commitAllowingStateLoss();
	}
	
	protected void attachPagerFragment() {
		if (!isAdded()) {
			return;
		}
		if (getActivity() != null && getActivity().isFinishing()) {
			return;
		}
		getChildFragmentManager().beginTransaction()
				.replace(R.id.gardenor_slideshow_container, new ViewPagerFragment(), PAGER_FRAGMENT_TAG)
				.commitAllowingStateLoss();
	}
	
	protected void removePreRollFragment(PreRollFragment preRollFragment, boolean animation) {
		if (!isAdded()) {
			return;
		}
		// The pre-roll's counter is stopped before removal; removal then sends event 2 and shows
		// the controls.
		preRollFragment.stopCounter();
		FragmentTransaction fragmentTransa = getChildFragmentManager().beginTransaction();
		if (animation) {
			fragmentTransa.setCustomAnimations(android.R.anim.slide_in_left, R.anim.slide_out_down);
		}
		fragmentTransa.remove(preRollFragment).commitAllowingStateLoss();
		onEvent(new SlideshowEvent(2));
		showControls();
	}
	
	/**
	 * The target is stored even with no pager, but only a pager present now is told about it.
	 */
	protected void setCurrentInterstitialTarget(String interstitialTarget) {
		this.currentInterstitialTarget = interstitialTarget;
		if (getPagerFragment() != null) {
			getPagerFragment().enableInterPhoto(interstitialTarget);
		}
	}
	
	public String getCurrentInterstitialTarget() {
		return currentInterstitialTarget;
	}
	
	/**
	 * Removes ads from the adapter.
	 */
	protected void removeAllAds() {
		if (getPagerFragment() == null) {
			return;
		}
		getPagerFragment().removeAllAds();
	}
	
	public static void broadcastClick() {
		sClickEvent.setValue(Unit.INSTANCE);
	}
	
	public ViewPagerFragment getPagerFragment() {
		if (!isAdded()) {
			return null;
		}
		// Null until attachPagerFragment's commit has run, or when not added; the cast assumes
		// this tag only ever holds a ViewPagerFragment.
		return (ViewPagerFragment) getChildFragmentManager().findFragmentByTag(PAGER_FRAGMENT_TAG);
	}
	
	public GridFragment getGridFragment() {
		if (!isAdded()) {
			return null;
		}
		return (GridFragment) getChildFragmentManager().findFragmentByTag(GRID_FRAGMENT_TAG);
	}
	
	protected void handleSwipeDirectionEvent(int position) {
		if (previousPosition != DEFAULT_FIRST_PREVIOUS_POSITION) {
			// Only moves to an adjacent page count. Example: 4 to 5 sends event 9, 5 to 4 sends
			// event 10, and 2 to 7 sends nothing.
			int offset = position - previousPosition;
			switch (offset) {
				case 1:
					onEvent(new SlideshowEvent(9));
					break;
				case -1:
					onEvent(new SlideshowEvent(10));
					break;
			}
		}
		previousPosition = position;
	}
	
	/**
	 * Returns true when entering grid mode and false when returning to pager mode. It uses commit
	 * rather than commitAllowingStateLoss, so calling it after state is saved throws. Only the
	 * footer is faded; the header keeps its state.
	 */
	protected boolean switchDisplayMode() {
		if (getGridFragment() == null) {
			getChildFragmentManager().beginTransaction()
					.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
					.add(R.id.gardenor_slideshow_container, GridFragment.getInstance(mHeader.getHeight()), GRID_FRAGMENT_TAG)
					.commit();
			hideControls(mFooter);
			// 0: grid mode
			onSlideshowModeSwitched(0, 0);
			return true;
		} else {
			getChildFragmentManager().beginTransaction()
					.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
					.remove(getGridFragment())
					.commit();
			showControls(mFooter);
			// 1: pager mode
			onSlideshowModeSwitched(1, getPagerFragment() != null ? getPagerFragment().getCurrentItem() : 0);
			return false;
		}
	}
	
	/**
	 * Uses the same numbering as onSlideshowModeSwitched: 0 for grid, 1 for pager.
	 */
	protected int getCurrentSlideshowMode() {
		if (getGridFragment() == null) {
			return 1;
		}
		return 0;
	}
	
	/**
	 * Must only be called while the grid is shown, since the grid fragment is removed without a
	 * null check.
	 */
	public void onGridItemClicked(int pageClicked) {
		getChildFragmentManager().beginTransaction()
				.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
				.remove(getGridFragment())
				.commit();
		showControls(mFooter);
		if (getPagerFragment() != null) {
			getPagerFragment().setCurrentItem(pageClicked, false);
		}
		onSlideshowModeSwitched(1, pageClicked);
	}
	
	@Override
	public void recycleGridImageView(ImageView recycledView) {
	}
	
	/**
	 * These paging hooks default to a single page that never loads more; subclasses override them
	 * to page.
	 */
	@Override
	public boolean hasNextPage() {
		return false;
	}
	
	@Override
	public boolean isPageable() {
		return false;
	}
	
	@Override
	public void loadNextPage() {
	}
	
	@Override
	public boolean isLoadingNextPage() {
		return false;
	}
	
	/**
	 * SOURCE retention makes these values a lint-time check only; at runtime mLoadMethod is a
	 * plain int.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({StartingBehaviour.IMMEDIATE, StartingBehaviour.DELAYED
	})
	
	public @interface StartingBehaviour {
		int IMMEDIATE = 0;
		int DELAYED = 1;
	}
	
}
