/*
 * Lists the films of one person, who is read from the fragment arguments. Pages are requested 30
 * at a time from the people-movies endpoint. The adapter binds each movie together with that
 * person and the source "People", and native ads are turned off by returning null or 0 ad ids.
 * mPeople is set in onCreate, and requestPage, onScrollRecyclerView and binding all read it, so
 * they depend on onCreate having run with a person attached by getInstance.
 */
package com.gardenor.puresocle.fragments.listings.people;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.fragments.listings.allocine.MoviesRecyclerListFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.movie.MovieViewHolder;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedMovies;
import com.gardenor.puresoclesdk.model.object.Movie;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class PeopleMoviesRecyclerListFragment extends MoviesRecyclerListFragment {

	private People mPeople;

	public static PeopleMoviesRecyclerListFragment getInstance(String titleHeader, People people) {
		PeopleMoviesRecyclerListFragment result = new PeopleMoviesRecyclerListFragment();
		// Stores the header title and the person in the fragment arguments, which onCreate reads
		// back.
		new BundleManager().attachTitleHeader(titleHeader).attachPeople(people).into(result);
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read after super.onCreate. This field stays null if the arguments hold no person.
		mPeople = new BundleManager().from(this).extractPeople();
	}

	@Override
	public void requestPage(boolean forceRefresh) {
		super.requestPage(forceRefresh);
		// The counter is bumped before the request, so each call asks for the next page.
		mCurrentPage++;
		sendRequest(mPeople.getId(), mCurrentPage, forceRefresh, new BaseSubscriber<FeedMovies>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void error(Throwable t) {
				PeopleMoviesRecyclerListFragment.this.showError(t);
			}

			@Override
			public void onNext(FeedMovies feed) {
				if (PeopleMoviesRecyclerListFragment.this.isAdded()) {
					if (!IterUtil.isEmpty(feed.getMovies())) {
						PeopleMoviesRecyclerListFragment.this.onPageLoaded(feed.getMovies());
					}

					// A page with fewer than 30 movies, or a null list, is treated as the last
					// page. An empty page is not passed to onPageLoaded.
					if (feed.getMovies() == null || feed.getMovies().size() < 30) {
						PeopleMoviesRecyclerListFragment.this.setHasNextPage(false);
						PeopleMoviesRecyclerListFragment.this.onEmptyPageLoaded();
					}
				}
			}
		});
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
	protected int getDfpNativeAdId() {
		return 0;
	}

	private void sendRequest(long peopleId, int page, boolean forceRefresh, BaseSubscriber subscriber) {
		PureSocleApiRequestParams paramsApi = new PureSocleApiRequestParams();
		paramsApi.page = page;
		paramsApi.nbMax = 30;
		paramsApi.id = peopleId;
		paramsApi.forceRefresh = forceRefresh;

		ObservableCache
				.get()
				.getPeopleMovies(paramsApi)
				.subscribe(subscriber);
	}

	@Override
	protected void onScrollRecyclerView() {
		// Spaces in the name become underscores: a person named "A B" gives the label
		// "Filmography_A_B".
		TagManager.ga().event(Category.UX, "Swipe").label(String.format("Filmography_%1$s", mPeople.getName().replace(" ", "_"))).tag();
	}

	@Override
	protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Movie> recyclerView) {
		return new Adapter(recyclerView);
	}

	protected class Adapter extends MoviesRecyclerListFragment.Adapter {

		public Adapter(EasyRecyclerContainerView<Movie> recyclerView) {
			super(recyclerView);
		}

		@Override
		protected void onBindData(RecyclerView.ViewHolder holder, DataContainer<Movie> container, int position, int viewType) {
			// Only containers holding real data are bound as movies; other containers are left
			// untouched here.
			if (container.isRealData()) {
				((MovieViewHolder) holder).bind(container.getData(), mPeople, "People");
			}
		}
	}
}
