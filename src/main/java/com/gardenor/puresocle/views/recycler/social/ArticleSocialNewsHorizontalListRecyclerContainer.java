/*
 * Shows a caller-supplied list of SocialNews in a horizontal row attached to an article, and makes
 * no network request of its own. init stores the list, tag, theme and article, and requestPage
 * later posts that list to onPageLoaded on the main thread, so init or setList has to run first.
 * The list, theme, tag and ad flag are kept across recreation through the Bundle methods. Scroll
 * analytics are debounced through a Handler and carry article and tag custom dimensions, and the
 * header opens SocialPagerActivity for the single tag.
 */
package com.gardenor.puresocle.views.recycler.social;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.social.SocialPagerActivity;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.SocialNews;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleSocialNewsHorizontalListRecyclerContainer extends SocialNewsHorizontalListRecyclerContainer {

	private static final String LIST = "list";
	private static final String TAG = "tag";
	private static final String HASNATIVEAD = "hasnativead";
	private static final String ARTICLE_NEWS = "article_news";

	private List<SocialNews> mList;
	private Tag mTag;
	private boolean mHasNativeAd;
	private NewsBase mArticleNews;
	/**
	 * Sends the swipe event with the custom dimensions stored in the message at scroll time; as a
	 * static nested class it holds no reference to the container.
	 */
	private static class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			TagManager.ga()
					.event(Category.UX, "Swipe")
					.label("Article_Social")
					.customDimens((SparseArray<String>) msg.obj)
					.tag();
		}
	}
	/**
	 * Created with the looper of the thread that builds the container, so delayed events are
	 * handled on that thread.
	 */
	private Handler handler = new MyHandler();

	public ArticleSocialNewsHorizontalListRecyclerContainer(final Context context) {
		super(context);
	}

	@Override
	protected Class<?> getInnerDataClass() {
		return SocialNews.class;
	}

	/**
	 * mSource "Article" is what the base onClick passes to SocialWebViewActivity.
	 */
	public void init(final String title, final String sponsor, final List<SocialNews> list, final Tag tag, final NewsBase mainNews, TagTheme tagTheme) {
		super.init(title, sponsor);
		mList = list;
		mTagTheme = tagTheme;
		mTag = tag;
		mSource = "Article";
		mArticleNews = mainNews;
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
		if (mTag != null) {
			bundle.putParcelable(TAG, mTag);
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
		mTag = bundle.getParcelable(TAG);
	}

	public void setList(List<SocialNews> list) {
		mList = list;
	}

	@Override
	public void requestPage(final boolean forceReloadAll) {
		super.requestPage(forceReloadAll);
		// The list is already in memory, so the page is delivered by posting it to the main thread
		// rather than fetching it.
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
				.screen("Article_Social")
				.customDimens(getCustomDims())
				.tag();
		BatchUtil.INSTANCE.tagScreen("Article_Social");
		ArrayList<Parcelable> mTagList = new ArrayList<>();
		mTagList.add(mTag);
		// The pager receives a list holding only this container's tag.
		SocialPagerActivity.openMe(getContext(), mTagList, mTitle, mSource);
	}

	@Override
	protected void onScrollRecyclerView() {
		// The dimensions are captured now, and pending messages are cleared before the new one is
		// queued, so continuous scrolling yields one event 3000 ms after the last scroll.
		Message msg = new Message();
		msg.obj = getCustomDims();
		handler.removeCallbacksAndMessages(null);
		handler.sendMessageDelayed(msg, 3000);
	}

	/**
	 * Keys 6 and 7 hold the article id as a string and its title, key 30 the tag name; for
	 * example, article id 42 gives "42" at key 6. A missing article or tag leaves its keys out,
	 * and with neither the array is empty.
	 */
	public SparseArray<String> getCustomDims() {
		SparseArray<String> customAction = new SparseArray<>();
		if (mArticleNews != null) {
			customAction.put(6, mArticleNews.getId() + "");
			customAction.put(7, mArticleNews.getTitle());
		}
		if (mTag != null) {
			customAction.put(30, mTag.getName());
		}
		return customAction;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The theme is re-applied on every attach; applyTheme ignores a null theme.
		applyTheme(mTagTheme);
	}

	@Override
	public int[] getInsertIndexes() {
		// getInsertIndexes, getInsertPositionModes and getNativeAdIndexes use the same test, so
		// they agree: one native ad at index 0 with mode 1 on tablets when mHasNativeAd is set,
		// and none otherwise.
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
