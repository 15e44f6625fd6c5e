/*
 * Shows a caller-supplied list of SocialNews as a horizontal row on the home page, loaded from
 * memory rather than fetched. init has to run before requestPage, which posts the stored list to
 * onPageLoaded on the main thread; the list, theme and native-ad flag are saved and restored
 * through the Bundle. Scrolling sends one debounced swipe event, and the header opens
 * SocialPagerActivity with the title and source "Home".
 */
package com.gardenor.puresocle.views.recycler.social;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.social.SocialPagerActivity;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresoclesdk.model.object.SocialNews;
import com.gardenor.puresoclesdk.model.object.Teaser;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class HpSocialNewsHorizontalListRecyclerContainer extends SocialNewsHorizontalListRecyclerContainer {

	private static final String LIST = "list";
	private static final String HASNATIVEAD = "hasnativead";

	private List<SocialNews> mList;
	private boolean mHasNativeAd;
	/**
	 * Static handler that sends a swipe event without custom dimensions; the message content is
	 * not read.
	 */
	private static class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			TagManager.ga()
					.event(Category.UX, "Swipe")
					.label("Homepage_Social")
					.tag();
		}
	}
	/**
	 * Created with the looper of the thread that builds the container, so delayed events are
	 * handled on that thread.
	 */
	private Handler handler = new MyHandler();

	public HpSocialNewsHorizontalListRecyclerContainer(final Context context) {
		super(context);
	}

	@Override
	protected Class<?> getInnerDataClass() {
		return Teaser.class;
	}

	/**
	 * hasNativeAd, together with the tablet flag, decides whether an ad slot is reserved at index
	 * 0; mSource "Home" is passed on when a cell opens SocialWebViewActivity.
	 */
	public void init(final String title, final String sponsor, final List<SocialNews> list, final TagTheme tagTheme, final boolean hasNativeAd) {
		super.init(title, sponsor);
		mList = list;
		mTagTheme = tagTheme;
		mHasNativeAd = hasNativeAd;
		mSource = "Home";
	}

	@Override
	protected void onSaveInstanceState(final Bundle bundle) {
		super.onSaveInstanceState(bundle);
		if (mList != null) {
			// Copied into an ArrayList because putParcelableArrayList requires one.
			bundle.putParcelableArrayList(LIST, new ArrayList<>(mList));
		}
		if (mTagTheme != null) {
			bundle.putParcelable(TAGTHEME, mTagTheme);
		}
		bundle.putBoolean(HASNATIVEAD, mHasNativeAd);
	}

	@Override
	protected void onRestoreInstanceState(final Bundle bundle) {
		super.onRestoreInstanceState(bundle);
		// Keys missing from the bundle come back as null or false.
		mList = bundle.getParcelableArrayList(LIST);
		mTagTheme = bundle.getParcelable(TAGTHEME);
		mHasNativeAd = bundle.getBoolean(HASNATIVEAD);
	}

	public void setList(List<SocialNews> list) {
		mList = list;
	}

	@Override
	public void requestPage(final boolean forceReloadAll) {
		super.requestPage(forceReloadAll);
		// Posting makes onPageLoaded run on the main thread after super.requestPage has returned.
		ThreadUtil.postInMainThread(new Runnable() {

			@Override
			public void run() {
				onPageLoaded(mList);
			}
		});
	}

	@Override
	public void onHeaderClicked(final View view) {
		TagManager.ga()
				.screen("Homepage_Social")
				.tag();
		BatchUtil.INSTANCE.tagScreen("Homepage_Social");
		// Unlike the article row, no tag list is passed to the pager.
		SocialPagerActivity.openMe(getContext(), mTitle, mSource);
	}

	@Override
	protected void onScrollRecyclerView() {
		Message msg = new Message();
		// Clearing pending messages before queuing restarts the 3000 ms delay, so a burst of
		// scroll calls produces one event.
		handler.removeCallbacksAndMessages(null);
		handler.sendMessageDelayed(msg, 3000);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The theme is re-applied on every attach; applyTheme ignores a null theme.
		applyTheme(mTagTheme);
	}

	@Override
	public int[] getInsertIndexes() {
		// Same test as the other two ad methods: on tablets with hasNativeAd set, one native ad at
		// index 0 with mode 1, and otherwise none.
		return getResources().getBoolean(R.bool.easy_is_tablet) && mHasNativeAd ? new int[]{0} : new int[]{};
	}

	@Override
	public int[] getInsertPositionModes() {
		return getResources().getBoolean(R.bool.easy_is_tablet) && mHasNativeAd ? new int[]{1} : new int[]{};
	}

	@Override
	protected EasySmartArgs getSmartArgsNative() {
		return EasySmartArgs.Builder.with(getResources().getInteger(R.integer.ad_home_page_id),
				getResources().getInteger(R.integer.ad_native_format_id)).master(false).build();
	}

	@Override
	protected int[] getNativeAdIndexes() {
		return getResources().getBoolean(R.bool.easy_is_tablet) && mHasNativeAd ? new int[]{0} : new int[]{};
	}

	@Override
	public boolean hasNextPage() {
		return false;
	}

	@Override
	public boolean isPageable() {
		return false;
	}
}
