/*
 * Hosts a swipeable list of articles on top of InterArticleFragment and supplies its dataset, its
 * starting page and one ArticleFragment per item. onCreate takes the dataset from the shared
 * ParcelableDataStore by token, then from the arguments. When neither gives one and no target is
 * set, it builds a single NewsBase from the id. After the user's first drag, each page change goes
 * out as a local "page_changed" broadcast and marks ImageFragment.previousSource as a swipe. A
 * one-time swipe tutorial dialog is shown for lists of more than one item, and its flag is kept in
 * UserPreferences.
 */
package com.gardenor.puresocle.fragments.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.interarticle.fragments.InterArticleFragment;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.store.ParcelableDataStore;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import java.util.ArrayList;
import java.util.List;

public class PagerFragment extends InterArticleFragment {

    /**
     * Entries are cast to NewsBase throughout this class, so every item is expected to be one.
     */
    private ArrayList<Parcelable> mDataset;
    private String mStoreToken;
    private int mInitialPosition;
    private String target;
    private String mSource;

    public static Fragment getInstance(Intent intent) {
        PagerFragment fragment = new PagerFragment();
        new BundleManager().from(intent).into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BundleManager bm = new BundleManager().from(this);
        mStoreToken = bm.extractStoreToken();
        // The list is shared through a store keyed by the token. onDestroy clears that key unless the
        // activity is changing configuration, so the data lives only as long as this fragment.
        mDataset = (ArrayList<Parcelable>) ParcelableDataStore.getInstance().getData(mStoreToken);
        // The deep-link and folder screens hand their list in the arguments instead.
        if (mDataset == null) {
            mDataset = bm.extractParcelableList();
        }
        // With a target set, the dataset is not built from the id and keeps whatever the store or
        // arguments gave.
        if (!TextUtils.isEmpty(bm.extractTarget())) {
            target = bm.extractTarget();
        } else if (mDataset == null) {
            mDataset = new ArrayList<>();
            mDataset.add(new NewsBase(bm.extractId()));
        }


        // mPosition starts at the initial page, so the first reported swipe gives that page as the
        // previous one.
        mPosition = mInitialPosition = bm.extractIndex();
        mSource = bm.extractSource();
        // The tutorial is shown only when there is another page to swipe to.
        if(mDataset != null && mDataset.size() > 1){
            showSwipeTutorialIfFirstLaunch();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the article on the visible page reloads its banner and native ad on resume.
        Fragment fragment = mAdapter.getFragment(mViewPager.getCurrentItem());
        if (fragment instanceof ArticleFragment) {
            ArticleFragment articleFragment = (ArticleFragment) fragment;
            articleFragment.loadBanner();
            articleFragment.loadNativeAd();
        }
    }

    @Override
    public List<? extends Parcelable> getDataset() {
        return mDataset;
    }

    @Override
    public int getInitialPosition() {
        return mInitialPosition;
    }

    private int mPreviousPosition = -1;
    private int mPosition = -1;
    /**
     * Stays false until the first drag, so page selections made before the user ever drags, such
     * as the first one, are not reported; after that every selection is.
     */
    boolean hasStartedToScroll = false;

    @Override
    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (hasStartedToScroll) {
                    ImageFragment.previousSource = GAScreen.PHOTO_FROM_ENUM.Swipe_Article.name();
                    if(mPosition == -1) {
                        mPreviousPosition = mInitialPosition;
                    }else {
                        mPreviousPosition = mPosition;
                    }
                    // Stays 0 when the item is not a NewsBase or the lookup throws, and the
                    // broadcast still goes out.
                    long newsId = 0L;
                    try {
                        newsId = ((NewsBase) mDataset.get(position)).id;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(getContext() != null) {
                        // Example: opened at page 2, a drag to page 3 sends the id of item 3 with
                        // previous position 2; a further drag to page 4 sends previous position 3.
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("page_changed")
                                .putExtra("extra_news_id_selected", newsId)
                                .putExtra("extra_previous_position", mPreviousPosition));
                    }
                    // Updated after the broadcast, so the next one reports this page as the
                    // previous one.
                    mPosition = position;
                }

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The analytics tags fire at the start of every drag, not only the first.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    TagManager.ga().event(Category.UX, "Swipe").label("News2News").tag();
                    TagManager.fa().event("News2News").tag();
                }

                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    hasStartedToScroll = true;
                }

            }

        };
    }

    @Override
    public Fragment getItem(Parcelable item) {
        Fragment fragment;
        // indexOf matches by equals and returns the first hit, so duplicates all get the successor
        // of the first copy, and an item not in the list gets next position 0.
        int nextPosition = mDataset.indexOf(item) + 1;
        long nextItemId = 0;
        // Example: in a three-item list, item 1 gets position 2 and that item's id; item 2 gets
        // position 3 and id 0, meaning there is no next article.
        if (nextPosition < mDataset.size()) {
            nextItemId = ((NewsBase) mDataset.get(nextPosition)).id;
        }
        fragment = ArticleFragment.getInstance(((NewsBase) item).getId(), mSource, nextItemId, nextPosition);

        return fragment;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public long getObjectId(int position) {
        return ((NewsBase) mDataset.get(position)).getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The store entry is kept across a configuration change so the recreated fragment finds
        // it; otherwise, or when the activity is gone, it is removed.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            ParcelableDataStore.getInstance().clearData(mStoreToken);
        }
    }

    public void showSwipeTutorialIfFirstLaunch() {
        if (getContext() != null && SwipeTutorialDialogFragment.shouldShowSwipeTutorial(getContext())) {
            // The child fragment manager makes the dialog belong to this fragment, not to the
            // activity.
            FragmentManager fm = getChildFragmentManager();

            SwipeTutorialDialogFragment dialogFragment = new SwipeTutorialDialogFragment();
            dialogFragment.show(fm, null);
        }
    }

    /**
     * The flag is written whenever the dialog is destroyed, whether by a tap anywhere on its
     * content or otherwise, and from then on the tutorial is not offered again.
     */
    public static class SwipeTutorialDialogFragment extends DialogFragment {

        private static final String FLAG = "swipe_tutorial_already_displayed";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // Replaces the dialog window background with the tutorial drawable behind the inflated
            // layout.
            getDialog().getWindow().setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.swipe_tutorial_background, null));
            View root = inflater.inflate(R.layout.swipe_tutorial, container, false);
            root.setOnClickListener(view -> {
                dismissAllowingStateLoss();
            });
            return root;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A translucent theme with no title bar lets the article show through around the
            // tutorial layout.
            setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        }

        @Override
        public void onDestroy() {
            if (getContext() != null) {
                UserPreferences.putBoolean(getContext(), FLAG, true);
            }
            super.onDestroy();
        }

        public static boolean shouldShowSwipeTutorial(Context context) {
            // The default of false means the tutorial shows until the flag has been saved.
            return !UserPreferences.getBoolean(context, FLAG, false);
        }

    }
}
