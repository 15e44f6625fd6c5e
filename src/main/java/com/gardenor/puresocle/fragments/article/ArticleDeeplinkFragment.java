/*
 * Loads the first page of the home news feed as soon as the fragment is created and hands the
 * result to the hosting activity, which must implement LoadNewsDataInterface. onAttach stores that
 * activity as the callback before onCreate starts the request, so both the success and failure
 * paths can report through it. On success the list goes to the activity together with the index of
 * the article whose id BundleManager extracts from the activity. On failure an empty list is sent
 * instead.
 */
package com.gardenor.puresocle.fragments.article;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.article.interfaces.LoadNewsDataInterface;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ArticleDeeplinkFragment extends Fragment {

    private LoadNewsDataInterface mCallback;

    public static ArticleDeeplinkFragment getInstance() {
        return new ArticleDeeplinkFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article_deeplink, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the activity lacks the interface, the cast fails at attach time with a message that
        // names the activity.
        try {
            mCallback = (LoadNewsDataInterface) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement LoadNewsDataInterface");
        }
    }

    public void sendRequest(int page, boolean isRefresh, BaseSubscriber<FeedHome<NewsBase>> subscribe) {
        // The isTablet resource selects which of the two platform strings is sent with the
        // request.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        PureSocleApiRequestParams apiRequestParams = new PureSocleApiRequestParams();
        apiRequestParams.platform = isTablet ? "tabandroid" : "android";
        apiRequestParams.page = page;
        apiRequestParams.nbMax = 60;
        apiRequestParams.forceRefresh = isRefresh;

        ObservableCache.get()
                .getHome(apiRequestParams)
                .subscribe(subscribe);
    }

    public void loadData() {
        // Always asks for page 1 with forceRefresh set to true.
        sendRequest(1, true, new BaseSubscriber<FeedHome<NewsBase>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void error(Throwable e) {
                // The response can arrive after the fragment is detached. Returning at that point
                // keeps it from reporting to an activity it no longer belongs to.
                if (!isAdded()) return;
                // A failure still calls the activity, with an empty list and position 0.
                notifyArticle(new ArrayList<Parcelable>(), 0);
            }

            @Override
            public void onNext(FeedHome<NewsBase> newsFeedHome) {
                if (!isAdded()) return;
                @SuppressWarnings("unchecked")
                List<Parcelable> news = (List<Parcelable>) (List) newsFeedHome.getNews();
                int newsPosition = getNewsPosition(news);
                // Copies the items into an ArrayList because notifyArticle and
                // showFragmentWithData take that type.
                ArrayList<Parcelable> parcelables = new ArrayList<>(news);
                notifyArticle(parcelables, newsPosition);
            }
        });
    }

    private int getNewsPosition(List<Parcelable> news) {
        long newsId = new BundleManager()
                .from(getActivity())
                .extractId();
        // Linear search by id. If the third item matches, 2 is returned, and with no match the
        // result is -1, which is passed on unchanged.
        int position = 0;
        for (Parcelable parcelable : news) {
            if (((NewsBase) parcelable).getId() == newsId) {
                return position;
            }
            position++;
        }
        return -1;
    }

    public void notifyArticle(ArrayList<Parcelable> parcelables, int position) {
        // mCallback is set in onAttach, so this must only run once the fragment is attached.
        mCallback.showFragmentWithData(parcelables, position);
    }
}
