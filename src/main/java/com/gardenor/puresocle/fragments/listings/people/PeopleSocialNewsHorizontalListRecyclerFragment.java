/*
 * Shows a fixed list of social news items about one entity, passed in through the fragment
 * arguments, with paging and swipe-to-refresh turned off. Clicking the header tags a screen view
 * and opens the social pager for that entity. Swipe tracking goes through a Handler, so a burst of
 * scrolls sends one analytics event.
 */
package com.gardenor.puresocle.fragments.listings.people;

import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.activities.social.SocialPagerActivity;
import com.gardenor.puresocle.fragments.listings.social.SocialNewsHorizontalListRecyclerFragment;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.SocialNews;

import java.util.ArrayList;
import java.util.List;

public class PeopleSocialNewsHorizontalListRecyclerFragment extends SocialNewsHorizontalListRecyclerFragment {

	/**
	 * One handler per fragment; onScrollRecyclerView clears and re-queues it.
	 */
	private Handler handler = new MyHandler();

	public static PeopleSocialNewsHorizontalListRecyclerFragment getInstance(
			String titleHeader,
			String titleMore,
			ArrayList<SocialNews> socialNews,
			Entity entity) {
		PeopleSocialNewsHorizontalListRecyclerFragment result = new PeopleSocialNewsHorizontalListRecyclerFragment();
		new BundleManager()
				.attachTitleHeader(titleHeader)
				.attachTitleMore(titleMore)
				.attachParcelableList(socialNews)
				.attachEntity(entity)
				.attachSource("People")
				.into(result);
		return result;
	}

	@Override
	public boolean hasNextPage() {
		return false;
	}

	@Override
	protected boolean hasSwipeToRefresh() {
		return false;
	}

	@Override
	public boolean isPageable() {
		return false;
	}

	@Override
	public void requestPage(boolean forceRefresh) {
		super.requestPage(forceRefresh);
		BundleManager bundle = new BundleManager().from(this);
		// The list is read again from the arguments on every call, so a refresh shows the same
		// items.
		List socialNews = bundle.extractParcelableList();
		onPageLoaded(socialNews);
	}

	@Override
	protected EasySmartArgs getSmartArgsNative() {
		return null;
	}

	@Override
	protected int getAdMobNativeAdId() {
		return 0;
	}

	@Override
	public void onHeaderClicked(View v) {
		TagManager
				.ga()
				.screen("Celebrity_Social")
				.customDimens(getCustomDims())
				.tag();
		BatchUtil.INSTANCE.tagScreen("Celebrity_Social");

		Entity entity = new BundleManager().from(this).extractEntity();
		ArrayList<Parcelable> list = new ArrayList<>();
		// The pager receives a one-item list holding the entity, which can be null if none was
		// attached.
		list.add(entity);

		SocialPagerActivity.openMe(getContext(), list, mTitle, "People");
	}

	@Override
	protected void onScrollRecyclerView() {
		// Debounce swipe tracking: only the last scroll within 3 seconds is tagged
		Message msg = new Message();
		msg.obj = getCustomDims();
		handler.removeCallbacksAndMessages(null);
		// Scrolls at 0s, 1s and 2s give a single event at about 5s, carrying the dimensions
		// computed at the last scroll.
		handler.sendMessageDelayed(msg, 3000);
	}

	public SparseArray<String> getCustomDims() {
		Entity entity = new BundleManager().from(this).extractEntity();
		SparseArray<String> msg = new SparseArray<>();
		// With no entity in the arguments, an empty set of dimensions is returned.
		if (entity != null) {
			msg.put(25, "" + entity.getId());
			msg.put(24, entity.getName());
		}
		return msg;
	}

	private static class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			TagManager
					.ga()
					.event(Category.UX, "Swipe")
					.label("Celebrity_Social")
					.customDimens((SparseArray<String>) msg.obj)
					.tag();
		}
	}
}
