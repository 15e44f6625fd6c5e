/*
 * Shows the cinema news listing: it pages through one editorial feed, fixed at id 90, 30 items at
 * a time, and adds a single "currently in theaters" section to every loaded page. After each page
 * load, and after each ad insert resolves or is skipped, moveRecyclerIfNeeded puts that section
 * back at its fixed adapter slot, because inserted ad containers shift positions. The same id 90
 * feeds the feed request, the DFP banner targeting, the DFP map and the Smart native target.
 * Premium users get null banner and Smart native arguments, and hasNative reports no ads for them.
 */
package com.gardenor.puresocle.fragments.listings.cinema;

import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.analytics.TagManager;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.recycler.delegates.EasyRecyclerContainerDefaultImpl;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.sections.builder.PureSectionRecyclerBuilder;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.fragments.listings.news.NewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.section.SectionsVerticalNewsGridRecyclerFragment;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CinemaSectionsVerticalNewsGridRecyclerFragment extends SectionsVerticalNewsGridRecyclerFragment {

	private static final int[] NATIVE_BANNER_POSITIONS = {R.string.dfp_value_target_banner, R.string.dfp_value_target_rectangle};
	public static final int POSITION_SECTION_ALLOCINE_CINEMA = 6;

	/**
	 * The section built by the latest getSections call; moveRecyclerIfNeeded looks it up by
	 * indexOf in the data list.
	 */
	private PureSection mRecycler;
	private long mEditoId;

	public static CinemaSectionsVerticalNewsGridRecyclerFragment getInstance() {
		return new CinemaSectionsVerticalNewsGridRecyclerFragment();
	}

	@Override
	public ArrayList<PureSection> getSections(FeedHome<NewsBase> feedHome) {
		final ArrayList<PureSection> sections = new ArrayList<>();
		List<PureSection> pureSectionList = PureSectionRecyclerBuilder.withType(R.id.sections_allocine)
				.title(getString(R.string.currently_in_theaters))
				.position(POSITION_SECTION_ALLOCINE_CINEMA).build();
		mRecycler = pureSectionList.get(0);
		sections.addAll(pureSectionList);
		return sections;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the id is already set for anything the superclass
		// does during creation.
		mEditoId = 90;
		super.onCreate(savedInstanceState);
		TagManager
				.ga()
				.screen("Cinema")
				.tag();
		BatchUtil.INSTANCE.tagScreen("Cinema");
	}

	@Override
	public void requestPage(boolean forceRefresh) {
		super.requestPage(forceRefresh);
		// Incremented after super.requestPage and before the request, so the page sent is one past
		// the counter's previous value.
		mCurrentPage++;
		sendRequest(mCurrentPage, forceRefresh, new BaseSubscriber<FeedNewsList>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void error(Throwable t) {
				CinemaSectionsVerticalNewsGridRecyclerFragment.this.showError(t);
			}

			@Override
			public void onNext(FeedNewsList feed) {
				// Results arriving after the fragment has been detached are dropped.
				if (CinemaSectionsVerticalNewsGridRecyclerFragment.this.isAdded()) {
					if (!IterUtil.isEmpty(feed.getNews())) {
						CinemaSectionsVerticalNewsGridRecyclerFragment.this.onPageLoaded(CinemaSectionsVerticalNewsGridRecyclerFragment.this.getSections(null), new ArrayList<>(feed.getNews()));
						moveRecyclerIfNeeded();
					}

					// A short page ends paging: 30 items keeps paging open, while 12 items are
					// loaded and then end it. A null list loads nothing and also ends paging.
					if (feed.getNews() == null || feed.getNews().size() < 30) {
						CinemaSectionsVerticalNewsGridRecyclerFragment.this.setHasNextPage(false);
						CinemaSectionsVerticalNewsGridRecyclerFragment.this.onEmptyPageLoaded();
					}
				}
			}
		});
	}

	private void sendRequest(int page, boolean forceRefresh, BaseSubscriber subscriber) {
		PureSocleApiRequestParams paramsApi = new PureSocleApiRequestParams();
		paramsApi.id = mEditoId;
		paramsApi.page = page;
		// Must match the threshold of 30 in onNext, or a full page would be taken as the last one.
		paramsApi.nbMax = 30;
		paramsApi.forceRefresh = forceRefresh;
		ObservableCache
				.get()
				.getEdito(paramsApi)
				.subscribe(subscriber);
	}

	@Override
	public EasyDfpBannerArgs getDfpBannerArgs() {

		if (PremiumManager.isPremium(getContext())) {
			return null;
		}
		final EasyDfpBannerArgs args = new EasyDfpBannerArgs(
				requireContext(),
				getString(R.string.dfp_ad_unit_tag),
				new AdManagerAdRequest.Builder(),
				false,
				new AdSize[]{})
				.prebidAdapter(new EasyPrebidAdapter(getString(R.string.prebid_request_id_tag_banner)))
				.withCriteo();
		// The header banner is targeted by position and by the feed id, which is sent as the
		// string "90".
		args.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
		args.addCustomTargeting(getString(R.string.dfp_key_target_tag_id), String.valueOf(mEditoId));
		return args;

	}

	@Override
	protected Map<String, Object> getDFPTargeting() {
		return Collections.singletonMap(getString(R.string.dfp_key_target_tag_id), Long.toString(mEditoId));
	}

	@Override
	protected int[] getPrebidNativeBannerId() {
		return new int[]{R.string.prebid_request_id_tag_rectangle_multicall};
	}

	@Override
	protected int getDfpNativeAdId() {
		return R.string.dfp_ad_unit_tag_native;
	}

	@Override
	protected int getAdMobNativeAdId() {
		return 0;
	}

	@Override
	protected int[] getNativeAdIndexes() {
		// A single native ad slot, at index 3.
		return new int[]{3};
	}

	@Override
	protected int[] getNativeBannerPositionIds() {
		// Tablets get no native banner positions; phones get a banner and a rectangle.
		if (getResources().getBoolean(R.bool.is_tablet)) {
			return NewsVerticalGridRecyclerFragment.NO_NATIVE_BANNER_POSITIONS;
		} else {
			return NATIVE_BANNER_POSITIONS;
		}
	}

	@Override
	protected EasySmartArgs getSmartArgsNative() {
		if (PremiumManager.isPremium(getContext())) {
			return null;
		}
		EasySmartArgs easySmartArgs = EasySmartArgs.Builder
				.with(
						getResources().getInteger(R.integer.ad_home_edito_page_id),
						getResources().getInteger(R.integer.ad_native_format_id))
				.master(false)
				.target("" + mEditoId)
				.build();
		return easySmartArgs;
	}

	/*
	HEADER VIEW
	 */
	@Override
	public ViewGroup getHeaderView() {
		return null;
	}

	@Override
	public void onInsertLoaded(Object data, int position) {
		super.onInsertLoaded(data, position);
		moveRecyclerIfNeeded();
	}

	@Override
	public void onNoInsertToAdd(int position) {
		super.onNoInsertToAdd(position);
		moveRecyclerIfNeeded();
	}

	protected void moveRecyclerIfNeeded() {
		// Keep the cinema section at its fixed position, one place earlier when a native ad is shown
		int index = getData().indexOf(mRecycler);
		// Skips both the not-found case (-1) and a section already at data index 0. For example,
		// if the section is at data index 4 and maps to adapter position 8, it moves to 5 when an
		// ad container exists and to 6 otherwise.
		if (index > 0) {
			int position = EasyRecyclerContainerDefaultImpl.getAdapterIndex(getAdapter(), getContainers(), getContainers().get(index));
			if (position != POSITION_SECTION_ALLOCINE_CINEMA) {
				moveData(index, hasNative() ? 5 : POSITION_SECTION_ALLOCINE_CINEMA);
			}
		}
	}

	protected boolean hasNative() {
		// Premium users are reported as having no native ad before any container is scanned.
		if (PremiumManager.isPremium(getContext())) {
			return false;
		}
		// Any container that doesn't hold real data is an inserted ad.
		for (int i = 0; i < getContainers().size(); i++) {
			if (!getContainers().get(i).isRealData()) {
				return true;
			}
		}
		return false;
	}
}
