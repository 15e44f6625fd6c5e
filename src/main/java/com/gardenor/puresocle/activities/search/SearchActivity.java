/*
 * Runs a search screen built around a SearchView. Submitting a query stores it in mQuery, shows
 * the progress bar and sends a request through ObservableCache. The subscriber then shows either a
 * result fragment or the empty view. A query delivered in an ACTION_SEARCH intent is fed back into
 * the SearchView so that it takes the same path. The query hint, voice search, request, subscriber
 * and tagging are protected or public and can be overridden, and screen analytics go out on each
 * resume and again whenever results are shown.
 */
package com.gardenor.puresocle.activities.search;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;

import com.batch.android.Batch;
import com.gardenor.analytics.TagManager;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseActivity;
import com.gardenor.puresocle.fragments.search.SearchResultFragment;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.FragmentUtils;
import com.gardenor.puresocle.utils.ThemeManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.search.Search;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class SearchActivity extends BaseActivity {

    protected SearchView mSearchView;
    /**
     * Last submitted query; sendRequest, the empty view title and the results tagging all read it.
     */
    protected String mQuery;
    private   View mEmptyView;
    private   Toolbar mToolbar;
    private   ProgressBar mProgress;
    private   FrameLayout mFragmentContainer;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Batch.onNewIntent(this, intent);
        // An ACTION_SEARCH intent carries its query in SearchManager.QUERY; setQuery with submit
        // set to true runs that query through onQueryTextSubmit, just like a typed one.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            mSearchView.setQuery(query, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        activateHomeAsUp();

        this.mEmptyView = findViewById(R.id.emptyView);
        this.mFragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        this.mProgress = (ProgressBar) findViewById(R.id.progress);

        mSearchView = (SearchView) findViewById(R.id.search_view);
        // Not iconified by default, so the search field is shown expanded instead of as a
        // collapsed icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setQueryHint(getQueryHint());

        // Dark status bar icons
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);

        if (enableVoiceSearch()) {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            // The searchable info is always looked up for SearchActivity itself, even from a
            // subclass, and it is what lets the SearchView offer voice input.
            SearchableInfo searchableInfo = searchManager.getSearchableInfo(new ComponentName(this, SearchActivity.class));
            mSearchView.setSearchableInfo(searchableInfo);
        }

        setOnQueryTextListener();
        // On phones the keyboard is shown 250 ms later, from a runnable posted to the SearchView;
        // tablets request focus and show the keyboard right away.
        if (!getResources().getBoolean(R.bool.isTablet)) { //consider the device is not a tablet
            mSearchView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard();
                }
            }, 250);
        } else {
            mSearchView.requestFocus();
            showKeyboard();
        }
    }

    protected void tag() {
        TagManager.ga().screen("More_Search")
                .tag();

        TagManager.fa().screenBuilder("More_Search", null)
                .tag();

        BatchUtil.INSTANCE.tagScreen("More_Search");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tagging on every resume re-sends the "More_Search" screen each time the user comes back
        // to this screen.
        tag();
        ThemeManager.apply(this, mToolbar, mSearchView);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing focus on restart stops the field from being focused again when the user returns
        // from another activity.
        mSearchView.clearFocus();
    }

    protected void setOnQueryTextListener() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is stored first because sendRequest and the empty view title both read
                // mQuery; returning true tells SearchView that the submit has been handled, so it
                // does not run its own search action.
                mQuery = query;
                resultfragmentVisibility(false);
                progressVisibility(true);
                emptyViewVisibility(false);
                sendRequest(getSearchSubscriber());
                hideKeyboard();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView's default handling, so typing
                // alone never sends a request.
                return false;
            }
        });
    }

    protected void sendRequest(BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.query = mQuery;
        // Only the query is set on the request params, and the given subscriber receives the
        // Search result or the error.
        ObservableCache.get().getSearch(params).subscribe(subscriber);
    }

    @Override
    public void finish() {
        super.finish();
        hideKeyboard();
        // The fade-in plus slide-down animation mirrors the slide-up used by openMe.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_down);
    }

    protected String getQueryHint() {
        return getResources().getString(R.string.search_query_hint);
    }

    //region NETWORK

    protected BaseSubscriber<Search> getSearchSubscriber() {
        return new BaseSubscriber<Search>() {

            @Override
            public void onCompleted() {
                // noop
            }

            @Override
            public void onNext(Search search) {
                // A non-empty result hides the progress bar, shows the container and replaces its
                // fragment; an empty result shows the empty view, which also hides the progress
                // bar.
                if (!isSearchEmpty(search)) {
                    progressVisibility(false);
                    resultfragmentVisibility(true);
                    FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container, getResultFragment(search));
                } else {
                    emptyViewVisibility(true);
                }
            }

            @Override
            public void error(Throwable e) {
                // A failed request shows the same "no results" view as an empty search, with the
                // query in its title.
                emptyViewVisibility(true);
            }
        };
    }
    //endregion

    //region LOGIC
    public boolean isSearchEmpty(Search search) {
        // A null search counts as empty.
        if (search == null) return true;

        // The search is empty only when all four sections are present and each has empty results;
        // a missing section makes it non-empty. For example, empty articles with null videos give
        // false, so the result fragment is shown.
        boolean result = search.articles != null && IterUtil.isEmpty(search.articles.results);
        result &= search.videos != null && IterUtil.isEmpty(search.videos.results);
        result &= search.photos != null && IterUtil.isEmpty(search.photos.results);
        result &= search.entities != null && IterUtil.isEmpty(search.entities.results);
        return result;
    }

    protected void emptyViewVisibility(boolean visible) {

        if (visible) {
            progressVisibility(false);
            TextView title = (TextView) mEmptyView.findViewById(R.id.empty_title);
            // The empty title is formatted with mQuery, so it names the last submitted query.
            title.setText(getResources().getString(R.string.search_empty_title, mQuery));
            mEmptyView.setVisibility(View.VISIBLE);
            hideKeyboard();
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    protected void progressVisibility(boolean visible) {
        mProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void resultfragmentVisibility(boolean visible) {
        mFragmentContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    //endregion

    //region KB

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it hides the keyboard if the keyboard is
        // already up.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
    //endregion

    //region OPEN
    public static void openMe(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, android.R.anim.fade_out);
    }
    //endregion

    //region RESULT
    public Fragment getResultFragment(Search search) {

        // Results are tagged with the query, as dimension 5 in GA and as the "Query" param in GA4,
        // each time a result fragment is built.
        TagManager.ga().screen("More_Search_results")
                .customDimens(5, mQuery)
                .tag();

        TagManager.fa().screenBuilder("More_Search_results", null)
                .param("Query", mQuery)
                .tag();

        BatchUtil.INSTANCE.tagScreen("More_Search_results");

        return SearchResultFragment.getInstance(mQuery, search);
    }
    //endregion

    protected boolean enableVoiceSearch() {
        // Voice search is on by default; an override that returns false skips the searchable info
        // setup in onCreate.
        return true;
    }
}
