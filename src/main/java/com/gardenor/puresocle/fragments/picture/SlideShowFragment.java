/*
 * Runs a full-screen photo slideshow on top of a library base fragment. It reads the media list,
 * start index, source and associated name from its arguments, falling back to a static grid
 * collection. It then supplies one page fragment per image, plus the header and footer views, and
 * answers the base class's ad, click and event callbacks. Event callbacks track the current
 * position, send analytics and, once the last image is shown, schedule a delayed popup offering
 * the next news's slideshow. The next news is found by id in a shared data store list and fetched
 * asynchronously into mNextNews, which the popup requires; pausing cancels a pending popup and
 * resuming re-checks it immediately.
 */
package com.gardenor.puresocle.fragments.picture;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.people.PeopleActivity;
import com.gardenor.puresocle.activities.webview.WebViewActivity;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.data.store.ParcelableDataStore;
import com.gardenor.puresocle.fragments.dialog.SlideshowDialogFragment;
import com.gardenor.puresocle.fragments.listings.picture.PictureVerticalGridRecyclerFragment;
import com.gardenor.puresocle.glide.RoundedBitmapImageViewTarget;
import com.gardenor.puresocle.performance.PerformanceTrace;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.utils.ThemeManager;
import com.gardenor.puresocle.views.mediation.MediationInterSlideshow;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.NewsBlock;
import com.gardenor.slideshow.errors.SlideshowError;
import com.gardenor.slideshow.fragments.InterstitialFragment;
import com.gardenor.slideshow.fragments.PagedFragment;
import com.gardenor.slideshow.fragments.SlideshowFragment;
import com.gardenor.slideshow.interfaces.InterstitialAdListener;
import com.gardenor.slideshow.interfaces.NativeAdListener;
import com.gardenor.slideshow.models.PreRollAdModel;
import com.gardenor.slideshow.models.SlideshowEvent;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.network.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import rx.Subscriber;

public class SlideShowFragment extends SlideshowFragment {

    /**
     * Highest one-based position reached, raised on event type 7: reaching position 4 sets it to
     * 5, and going back to position 2 leaves it at 5.
     */
    public int mNumberPictureSeen = 0;

    /**
     * 3000 ms wait after the last image appears before the next-news popup is shown.
     */
    private static final long TIME_BEFORE_POPUP_SHOW = TimeUnit.SECONDS.toMillis(3);

    private List<Media> mImages;
    private News mNextNews;
    private int mInitialPosition;
    private int mCurrentPosition;
    private String mSource;
    /**
     * Counts type-4 events since the last onStop; only the first of them stops the slideshow
     * performance trace.
     */
    private int mVisibleItemCount;

    /**
     * Created when the fragment is constructed; it holds the pending showPopupRunnable so
     * clearPopupRunnable can remove it.
     */
    private Handler mHandler = new Handler();
    private String mPeopleAssociatedName;

    private FirebaseCrashlytics mCrashlytics;
    /**
     * Set after the popup dialog is shown, so the runnable never shows it a second time for this
     * fragment instance.
     */
    private boolean hasSlideshowDialogFragmentBeenDisplayed;

    /**
     * The store token and news are attached only when present; without both, getNextNews finds
     * nothing in onCreate and no next-news fetch starts.
     */
    public static SlideShowFragment getInstance(final String storeToken, final News news, final ArrayList<Media> medias, final int index, final String source, String people) {
        SlideShowFragment fragment = new SlideShowFragment();
        BundleManager manager = new BundleManager().attachParcelableList(medias)
                                                   .attachIndex(index)
                                                   .attachSource(source)
                                                   .attachString(people);
        if (!TextUtils.isEmpty(storeToken)) {
            manager.attachStoreToken(storeToken);
        }

        if (news != null) {
            manager.attachNews(news);
        }
        manager.into(fragment);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCrashlytics = FirebaseCrashlytics.getInstance();

        BundleManager manager = new BundleManager().from(this);
        mImages = manager.extractParcelableList();
        // Falls back to the static grid collection when the arguments carry no list.
        if (mImages == null) mImages = PictureVerticalGridRecyclerFragment.sCollection;
        // The activity is finished but onCreate still continues, so later code must cope with
        // mImages being null; getItemCount reports 0 in that case.
        if (mImages == null) getActivity().finish();

        mInitialPosition = manager.extractIndex();
        mSource = manager.extractSource();
        mPeopleAssociatedName = manager.extractString();
        // The fetch starts only when the store holds an entry after the current news, and
        // mNextNews stays null until it returns.
        NewsBase nextNews = getNextNews(manager);
        if (nextNews != null) {
            requestNextNews(nextNews);
        }
    }

    /**
     * Get the NewsBase object for the next news of the slideshow.
     *
     * @param manager The manager containing the storeToken and news extras.
     *
     * @return The news if present, null otherwise.
     */
    private NewsBase getNextNews(BundleManager manager) {
        // The loop finds the index of the entry whose id matches the news, then takes the entry
        // just after it. With [A, B, C] and news B, it breaks at 1 and returns C if C is a
        // NewsBase. If B is last, index 3 equals the size and null is returned. If nothing
        // matches, the index passes the end and null is returned as well.
        List parcelableData = ParcelableDataStore.getInstance().getData(manager.extractStoreToken());
        News news = (News) manager.extractNews();
        if (!IterUtil.isEmpty(parcelableData) && news != null) {
            int newsIndex = 0;
            for (Object data : parcelableData) {
                if (data instanceof NewsBase && ((NewsBase) data).getId() == news.getId()) {
                    break;
                }
                newsIndex++;
            }
            newsIndex = newsIndex + 1;
            if (newsIndex < parcelableData.size() && parcelableData.get(newsIndex) instanceof NewsBase) {
                return (NewsBase) parcelableData.get(newsIndex);
            }
        }
        return null;
    }

    public int getItemCount() {
        // Zero when no list could be found, the same case in which onCreate finishes the activity.
        if (mImages == null) return 0;
        return mImages.size();
    }

    public int getInitialPosition() {
        return mInitialPosition;
    }

    public PagedFragment getItem(int position) {
        return PictureFragment.getInstance(mImages.get(position), position, mPeopleAssociatedName, mSource);
    }

    /**
     * Builds a fresh footer for each position with a one-based page counter, the total, a
     * collapsible legend, and a row of the people tagged in the image.
     */
    @Override
    public View getFooterView(View container, final int position) {
        final Media currentImage = mImages.get(position);

        RelativeLayout layout = (RelativeLayout) View.inflate(getContext(), R.layout.view_footer_slide_show, null);

        TextView actualPosition = layout.findViewById(R.id.actual_photo);
        actualPosition.setText(String.format(getString(R.string.slash_number_page), position + 1));

        TextView totalNumberOfPhoto = layout.findViewById(R.id.number_of_photos);
        // A space is appended after the formatted total.
        totalNumberOfPhoto.setText(String.format(getString(R.string.slash_total_number_of_pages), mImages.size())+" ");

        final TextView legend = layout.findViewById(R.id.legend);
        legend.setText(currentImage.getLegend());

        final TextView readMore = layout.findViewById(R.id.readMorePhotoDesc);

        // Ellipsis can be measured only after layout, so a global layout listener checks whether
        // the last visible line is cut. It removes itself only once a layout with at least one
        // line exists, so it keeps firing until then.
        legend.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = legend.getLayout();
                if (layout != null && layout.getLineCount() > 0) {
                    // Only a truncated legend gets a working read-more toggle; a legend that fits
                    // hides the toggle.
                    if (layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
                        readMore.setOnClickListener(v -> {
                            // A maxLines value above 2 means the legend is expanded (set to 11),
                            // so this click collapses it; otherwise it expands.
                            if (legend.getMaxLines() > 2){
                                collapseTextView(legend,readMore);
                            }else {
                                expandTextView(legend,readMore);
                            }
                        });

                        // Truncated legends start collapsed at two lines with the read-more label.
                        collapseTextView(legend,readMore);
                    } else {
                        readMore.setVisibility(View.GONE);
                    }
                    legend.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }

        });


        // Tablets get up to three named cells with pictures, while phones get a single icon for
        // the first entity.
        if (!IterUtil.isEmpty(currentImage.getEntities())) {
            if (getResources().getBoolean(R.bool.isTablet)) {
                setupFooterTablet(currentImage, (LinearLayout) layout.findViewById(R.id.entity_layout));
            } else {
                setupFooterPhone(currentImage, (FrameLayout) layout.findViewById(R.id.entity_layout));
            }
        }

        return layout;
    }

    /**
     * Animates maxLines from its current value to 11 over 300 ms and switches the label to
     * read-less; collapseTextView is the mirror image, going to 2 with read-more.
     */
    private void expandTextView(TextView tv,TextView readMore){
        ObjectAnimator animation = ObjectAnimator.ofInt(tv, "maxLines", 11);
        animation.setDuration(300).start();
        readMore.setText(getString(R.string.read_less));
    }

    private void collapseTextView(TextView tv, TextView readMore) {
        ObjectAnimator animation = ObjectAnimator.ofInt(tv, "maxLines", 2);
        animation.setDuration(300).start();
        readMore.setText(getString(R.string.read_more));
    }


    /**
     * Adds one icon that opens the people screen for the first entity only; it is hidden when the
     * list is empty.
     */
    private void setupFooterPhone(final Media currentImage, FrameLayout container) {
        ImageView userImage = new ImageView(getContext());
        userImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.img_diaporama_user));
        if (IterUtil.isEmpty(currentImage.getEntities())) {
            userImage.setVisibility(View.GONE);
        } else {
            userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PeopleActivity.openMe(getActivity(),
                            currentImage.getEntities().get(0).getId(),
                            currentImage.getEntities().get(0).getType());
                }
            });
        }
        container.addView(userImage);
    }

    /**
     * Caps the cells at three: with 5 entities it adds 3 cells and 2 spacers. Lists of three or
     * fewer use their own size.
     */
    private void setupFooterTablet(final Media currentImageWrapper, ViewGroup container) {
        int range = currentImageWrapper.getEntities().size();
        if (range > 3) {
            range = 3;
        } else {
            range = currentImageWrapper.getEntities().size();
        }

        for (int i = 0; i < range; ++i) {
            final Entity entity = currentImageWrapper.getEntities().get(i);

            View layout = View.inflate(getContext(), R.layout.cell_people_slide_show, null);
            TextView name = (TextView) layout.findViewById(R.id.name);
            name.setText(entity.getName());

            ImageView image = (ImageView) layout.findViewById(R.id.image);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fitCenter();

            // Loads the entity image as a bitmap into a rounded target, keeping the transformed
            // resource in Glide's disk cache.
            Glide.with(this)
                 .asBitmap()
                 .load(new ResizableImage(entity.getImage(), 1))
                 .apply(options)
                 .into(new RoundedBitmapImageViewTarget(image));

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PeopleActivity.openMe(getActivity(),
                            image,
                            entity.getId(),
                            entity.getType(),
                            mSource);

                    // The analytics label lists every entity joined by ", ", not only the three
                    // shown; for four entities it reads "A, B, C, D".
                    int size = currentImageWrapper.getEntities().size();
                    String starName = "";
                    for (int i = 0; i < size; i++) {
                        starName += currentImageWrapper.getEntities().get(i).getName();
                        if (i < size - 1) starName += ", ";
                    }
                    TagManager.ga().event(Category.UX, "Clic_Star")
                              .label(starName)
                              .customDimens(9, mPeopleAssociatedName)
                              .customDimens(28, mSource)
                              .customDimens(26, String.valueOf(currentImageWrapper.getId()))
                              .tag();
                }
            });
            container.addView(layout);


            // Spacers go only between cells, never after the last one; each is a zero-height view
            // with the configured gap as its width.
            if (i != range - 1) {
                View separation = new View(getContext());
                int separationWidth = getResources().getDimensionPixelSize(R.dimen.slide_show_entity_layout_margin_between_items);
                separation.setLayoutParams(new ViewGroup.LayoutParams(separationWidth, 0));
                container.addView(separation);
            }
        }
    }

    @Override
    public void bindGridImageView(ImageView imageView, int layer, int position) {
        //useless
    }

    @Override
    public View getHeaderView(View container, final int position) {
        // The cast requires an AppCompatActivity host. Each call installs this header's toolbar as
        // the action bar, with an empty title and the up arrow shown.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();

        View headerView = View.inflate(getContext(), R.layout.view_header_slide_show, null);
        Toolbar toolbar = headerView.findViewById(R.id.toolbar);

        toolbar.setTitle("");
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ThemeManager.apply(getActivity(), toolbar);


        return headerView;
    }

    @Override
    public int getAdInsertionInitialOffset() {
        return 5;
    }

    @Override
    public int getAdInsertionFrequency() {
        return 5;
    }

    @Override
    public void requestNativeAd(NativeAdListener listener) {
        // No native ad is ever supplied: when attached it reports an error at once, and when
        // detached it does nothing.
        if (!isAdded()) return;
        listener.onAdError();
    }

    @Override
    public View requestInterstitialAd(InterstitialAdListener interstitialAdListener, int adsViewCount, String adType, FrameLayout adRootLayout) {
        // Wraps the mediation view in a FrameLayout, which destroyInterstitialfragment later
        // relies on by reading child 0. loadAds gets true only when adsViewCount equals the
        // frequency of 5.
        MediationInterSlideshow ad = new MediationInterSlideshow(getContext());
        ad.setInterstitialAdListener(interstitialAdListener);
        ad.loadAds(adsViewCount == getAdInsertionFrequency());
        FrameLayout frameLayout = new FrameLayout(requireContext());
        frameLayout.addView(ad);
        TagManager.ga().event(Category.AD, "ad_calls").label("Slideshow").customDimens(54, "Without_Verticaldiapo").tag();
        return frameLayout;
    }

    @Override
    public void handleAdClick(Context context, PreRollAdModel adDto) {
        // Runs only for an Activity context. It hits the counter URL first, then tries a deep link
        // and falls back to the in-app web view. Any exception is recorded to Crashlytics instead
        // of being thrown.
        if (context instanceof Activity) {
            try {
                if (adDto.getClickUrlCounter() != null) {
                    NetworkUtil.hit(adDto.getClickUrlCounter());
                }

                if (!DeepLinkResolver.openDeepLink((Activity) getContext(), Uri.parse(adDto.getClickUrl())))
                    WebViewActivity.openMe(getContext(), Uri.parse(adDto.getClickUrl()));

            } catch (Exception exc) {
                mCrashlytics.recordException(exc);
            }
        }
    }

    /**
     * Expects the layout built in requestInterstitialAd: a ViewGroup whose first child is the
     * MediationInterSlideshow, which is then destroyed. Any other shape is left alone.
     */
    private void destroyInterstitialfragment(InterstitialFragment slide) {
        if (slide.getAdView() instanceof ViewGroup && ((ViewGroup) slide.getAdView()).getChildCount() > 0) {
            View adView = ((ViewGroup) slide.getAdView()).getChildAt(0);
            if (adView instanceof MediationInterSlideshow) {
                ((MediationInterSlideshow) adView).onDestroy();
            }
        }
    }

    @Override
    public void onEvent(final SlideshowEvent event) {

        // Type 6 with an interstitial target tears down its ad view. Type 4 feeds the visible
        // count, type 7 carries a new position, and types 9 and 10 log swipes.
        if (6 == event.getType()) {
            Fragment target = event.getParams().getFragment();
            if (target instanceof InterstitialFragment) {
                destroyInterstitialfragment(((InterstitialFragment) target));
            }
        } else if (4 == event.getType()) {
            if (mVisibleItemCount == 0) {
                PerformanceTrace.SLIDESHOW.stopTrace((trace) -> Unit.INSTANCE);
            }
            mVisibleItemCount++;
        }

        if (7 == event.getType()) {
            int position = event.getParams().getPosition();

            mCurrentPosition = position;
            // Position 0 is not sent as a screen view, but it still updates the position, the seen
            // count and the popup scheduling.
            if (position + 1 > mNumberPictureSeen) mNumberPictureSeen = position + 1;
            if (position > 0) {
                TagManager.ga().screen("Photo").customDimens(getCustomDims(position)).tag();

                TagManager.fa().screenBuilder("Photo", null)
                               .param("Star_Associated", mPeopleAssociatedName)
                               .param("Entity_ID", String.valueOf(mImages.get(position).getId()))
                               .param("Entity_Title", String.valueOf(mImages.get(position).getLegend()))
                               .param("From", mSource)
                               .tag();
                BatchUtil.INSTANCE.tagScreen("Photo");
            }
            // Runs on every position change, so moving away from the last image cancels a pending
            // popup.
            showReboundIfNeeded(TIME_BEFORE_POPUP_SHOW);
        }


        if ((9 == event.getType() || 10 == event.getType()) && getCurrentFragment() instanceof PagedFragment) {
            // Type 9 logs the next position and type 10 the previous one: from 3 they give 4 and
            // 2. From 0, type 10 gives -1 and is skipped.
            int pos = 9 == event.getType() ? mCurrentPosition + 1 : mCurrentPosition - 1;
            if (pos >= 0) {
                TagManager.ga().event(Category.UX, "Swipe").label("Swipe_slideshow").customDimens(getCustomDims(pos)).tag();
            }
        }
    }

    private void showReboundIfNeeded(final long delay) {
        // Posts the popup only on the last index, for example position 9 of 10 images.
        if (mCurrentPosition == mImages.size() - 1) {
            mHandler.postDelayed(showPopupRunnable, delay);
        } else {
            clearPopupRunnable();
        }
    }

    /**
     * Set on every pause so that onResume re-checks the popup with no delay.
     */
    private boolean showReboundOnResume = false;

    private Runnable showPopupRunnable = new Runnable() {
        @Override
        public void run() {
            // Checks attachment, that the activity is not finishing, and the shown flag, because
            // the runnable fires later on the handler. The dialog opens the next news's media at
            // index 0.
            if (isAdded() && !getActivity().isFinishing() && !hasSlideshowDialogFragmentBeenDisplayed) {
                BundleManager manager = new BundleManager().from(SlideShowFragment.this);
                String storeToken = manager.extractStoreToken();
                ArrayList<Parcelable> parcelableArrayList = (ArrayList<Parcelable>) ParcelableDataStore.getInstance().getData(storeToken);
                if (canShowRebound(parcelableArrayList)) {
                    SlideshowDialogFragment.getInstance(getActivity(), storeToken, getMediasForNews(mNextNews), 0, manager.extractSource(), mNextNews).show(getActivity().getSupportFragmentManager(), "");
                    hasSlideshowDialogFragmentBeenDisplayed = true;
                }
            }
        }
    };

    public void clearPopupRunnable() {
        mHandler.removeCallbacks(showPopupRunnable);
    }

    /**
     * All of these are needed: store data, a fetched next news whose first body block has a media
     * list, at least two images, and an opening position other than the last image. A single image
     * or an opening on the last image never shows the popup.
     */
    public boolean canShowRebound(ArrayList<Parcelable> gridElements) {
        if (!IterUtil.isEmpty(gridElements)
                && mNextNews != null
                && getMediasForNews(mNextNews) != null
                && mImages.size() >= 2 && mInitialPosition != mImages.size() - 1
        )
            return true;
        else
            return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives the next-news fetch. A success stores the news for the popup; an error is only
     * printed, which leaves mNextNews null and the popup off.
     */
    private class NewsSubscriber extends Subscriber<News> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onNext(News news) {
            mNextNews = news;
        }
    }

    /**
     * Returns the media list of the first body block, or null when the body is empty; news must
     * not be null.
     */
    public ArrayList<Media> getMediasForNews(final News news) {
        if (!IterUtil.isEmpty(news.getBody())) {
            NewsBlock newsBlock = news.getBody().get(0);
            return newsBlock.getMedias();
        }
        return null;
    }

    /**
     * Builds the analytics dimensions keyed by number for a position; the position must be a valid
     * index into mImages.
     */
    private SparseArray<String> getCustomDims(int position) {
        SparseArray<String> customDims = new SparseArray<>();
        customDims.put(9, mPeopleAssociatedName);
        customDims.put(26, String.valueOf(mImages.get(position).getId()));
        customDims.put(27, String.valueOf(mImages.get(position).getLegend()));
        customDims.put(28, mSource);
        customDims.put(54, "Without_Verticaldiapo");
        return customDims;
    }

    @Override
    public void onError(SlideshowError error) {
        mCrashlytics.recordException(error);
    }

    @Override
    public void onSlideshowModeSwitched(int from, int to) {
        //nothing
    }

    @Override
    public void onPause() {
        // Cancels a pending popup so that it cannot fire while the fragment is in the background.
        super.onPause();
        showReboundOnResume = true;
        clearPopupRunnable();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showReboundOnResume) {
            showReboundIfNeeded(0);
            showReboundOnResume = false;
        }
    }

    @Override
    public void onStop() {
        // Resetting the count makes the first type-4 event after the next start stop the
        // performance trace again.
        mVisibleItemCount = 0;
        super.onStop();
    }

    private void requestNextNews(NewsBase newsBase) {
        // Fetches the full news by id through the shared observable cache; the result only arrives
        // later, through NewsSubscriber.
        PureSocleApiRequestParams pureSocleApiRequestParams = new PureSocleApiRequestParams();
        pureSocleApiRequestParams.id = newsBase.getId();
        ObservableCache.get().getNews(pureSocleApiRequestParams)
                       .subscribe(new NewsSubscriber());
    }

    @Override
    protected void removeAllAds() {
        // Removal runs only while attached, and exceptions from the base class are swallowed.
        if (isAdded()) {
            try {
                super.removeAllAds();
            } catch (Exception exc) {
                //ignore
            }
        }
    }

    @Override
    public int getStartingBehaviour() {
        return 0;
    }
}
