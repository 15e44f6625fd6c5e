/*
 * Shows one person's page. The person's id and type are read from the fragment arguments, the
 * person is fetched through ObservableCache, and on success the data goes to the side-view
 * delegate and the superclass, which builds the sections that getFragment and initViewHolder fill.
 * A failed fetch shows an error view whose retry runs request again. mPeople starts as null and is
 * set on success; app indexing, ad targeting, child fragments and title sizing all read it.
 * onCreate must run before onViewCreated and the menu callbacks, because it creates the side-view
 * delegate they use.
 */
package com.gardenor.puresocle.fragments.people;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.appindex.Action;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gardenor.analytics.TagManager;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.appindexing.EasyAppIndexingManager;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.people.PeopleActivity;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.data.sections.models.PureSectionRecycler;
import com.gardenor.puresocle.data.sections.models.PureSectionTitle;
import com.gardenor.puresocle.delegate.BannerDelegate;
import com.gardenor.puresocle.fragments.base.PeopleNewsSideViewDelegate;
import com.gardenor.puresocle.fragments.base.SectionsFragment;
import com.gardenor.puresocle.fragments.base.SideViewDelegate;
import com.gardenor.puresocle.fragments.listings.entity.PeopleEntityHorizontalListRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.news.NewsListVerticalLayoutFragment;
import com.gardenor.puresocle.fragments.listings.people.PeopleVideoHorizontalListRecyclerFragment;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.utils.ErrorUtil;
import com.gardenor.puresocle.views.base.OnBackPressedListener;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.headers.PeopleHeaderContainer;
import com.gardenor.puresocle.views.viewholder.sections.header.ContainerViewHolder;
import com.gardenor.puresocle.views.viewholder.sections.recycler.FragmentContainerViewHolder;
import com.gardenor.puresocle.views.viewholder.sections.title.TitleViewHolder;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.Objects;

public class PeopleFragment extends SectionsFragment implements ListingHeader.OnHeaderClickListener, OnBackPressedListener {
    /**
     * Read from the arguments in onCreate and narrowed to int in sendRequest.
     */
    protected long mEntityId;
    protected String mEntityType;
    protected ArrayList<PureSection> mSections;

    /**
     * Null until the first successful response, so getAppIndexingAction and getDfpArgs check it
     * before use.
     */
    private People mPeople;
    private FrameLayout errorContainer;
    /**
     * The error view currently shown, kept so the next error or success can remove it before
     * anything else is added.
     */
    private View mErrorView;
    private BannerDelegate mBannerDelegate;
    private SideViewDelegate mSideViewDelegate;

    private FirebaseCrashlytics mCrashlytics;

    /**
     * Stores the id and entity type in the fragment arguments through BundleManager, where
     * onCreate reads them back, including after the fragment is recreated.
     */
    public static PeopleFragment getInstance(long pId, String pEntityType) {

        PeopleFragment fragment = new PeopleFragment();

        new BundleManager()
                .attachId(pId)
                .attachEntityType(pEntityType)
                .into(fragment);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCrashlytics = FirebaseCrashlytics.getInstance();

        mEntityId = new BundleManager().from(this).extractId();
        mEntityType = new BundleManager().from(this).extractEntityType();
        // The value returned by from(this) is cast back to BundleManager to reach extractSections.
        mSections = ((BundleManager) new BundleManager().from(this)).extractSections();

        // Created before any view exists, because onViewCreated, the menu callbacks and the back
        // handling all delegate to it; onNext gives it the person later.
        mSideViewDelegate = new PeopleNewsSideViewDelegate(this, mEntityId, mEntityType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater pInflater, @Nullable ViewGroup pContainer, @Nullable Bundle pSavedInstanceState) {
        View rootView = pInflater.inflate(R.layout.fragment_people, pContainer, false);
        layout = (LinearLayout) rootView.findViewById(R.id.fragment_sections_layout);
        errorContainer = rootView.findViewById(R.id.error_container);
        // When the view is recreated, the previous banner delegate is destroyed first, so only the
        // newest one stays alive for this fragment.
        if (mBannerDelegate != null) {
            mBannerDelegate.onDestroy();
        }
        // getDfpArgs runs at this point, so the person's name is targeted only when mPeople was
        // loaded by an earlier view. On first creation only the position and the id are sent.
        mBannerDelegate = new BannerDelegate(layout, getDfpArgs(), "People");
        return rootView;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        mSideViewDelegate.onViewCreated(root, savedInstanceState);

        // Runs on every view creation, so a view rebuilt from the back stack fetches the person
        // again.
        request();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        mSideViewDelegate.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delegate handles the item first; super sees it only when the delegate returns false.
        return mSideViewDelegate.onOptionsItemSelected(item)
                || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, leaving the back press to the caller, when the delegate does not exist
        // yet or does not consume the press.
        return mSideViewDelegate != null
                && mSideViewDelegate.onBackPressed();
    }

    /**
     * Builds an android-app URI with the package name as authority, then the deeplink scheme
     * string, then people, then the id; for id 42 the path ends in /people/42. The id is read from
     * dataObject, not mPeople.
     */
    private Uri getDeeplink() {
        return new Uri.Builder().scheme("android-app")
                .authority(getContext().getPackageName())
                .appendPath(getString(R.string.deeplink_scheme))
                .appendPath("people")
                .appendPath(Long.toString(((People)dataObject).getId()))
                .build();
    }

    private Action getAppIndexingAction() {
        // Returns null unless the person is loaded and has both a non-empty URL and a non-empty
        // name; callers then skip indexing.
        if (mPeople != null && !TextUtils.isEmpty(mPeople.getUrl()) && !TextUtils.isEmpty(mPeople.getName())) {
            return EasyAppIndexingManager.get(getContext()).buildActionView(mPeople.getName(), getDeeplink(), Uri.parse(mPeople.getUrl()));
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start mPeople is still null, so nothing is indexed here; onNext starts the
        // action once data arrives. Later starts rebuild it from the loaded person.
        Action action = getAppIndexingAction();
        if(action != null) {
            EasyAppIndexingManager.get(getContext()).start(action);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends a freshly built action with the same name and URIs as the one that was started.
        Action action = getAppIndexingAction();
        if(action != null) {
            EasyAppIndexingManager.get(getContext()).end(action);
        }
    }

    @Override
    public ArrayList<PureSection> getSections(final Object dataObject) {
        // The cast requires the host activity to be a PeopleActivity; any other host throws
        // ClassCastException.
        return ((PeopleActivity) getActivity()).getSections((People)dataObject);
    }

    @Override
    protected View getMainView() {
        // getView is null before onCreateView and after the view is destroyed, so null is returned
        // instead of looking up the view.
        if (getView() == null) {
            return null;
        } else {
            return getView().findViewById(R.id.scrollView);
        }
    }

    @Override
    protected View getProgressView() {
        if (getView() == null) {
            return null;
        } else {
            return getView().findViewById(R.id.progress_bar);
        }
    }

    /**
     * Shows progress, then subscribes. An error swaps in a retry view; a success stores the
     * person, hides any error and triggers indexing, logging, tagging and an optional slideshow.
     */
    protected void request() {

        showProgress();

        sendRequest(new BaseSubscriber<People>() {
            @Override
            public void error(Throwable e) {

                // The error can arrive after the fragment is detached, when getContext returns
                // null and the container no longer matters, so it returns early.
                if (!isAdded())
                    return;

                hideProgress();
                // Error
                errorContainer.removeView(mErrorView);
                mErrorView = ErrorUtil.setupErrorLayout(getContext(), R.layout.view_error_vertical, ErrorUtil.getErrorType(e), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry runs the whole request again: progress is shown and a new
                        // subscriber is attached.
                        PeopleFragment.this.request();
                    }
                });
                errorContainer.addView(mErrorView);
                errorContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(People pPeople) {
                // Progress is hidden even when the fragment is no longer added; everything else
                // needs it attached.
                hideProgress();
                if (isAdded()) {
                    mPeople = pPeople;

                    // Error, removing error views
                    errorContainer.removeView(mErrorView);
                    errorContainer.setVisibility(View.GONE);

                    ((PeopleNewsSideViewDelegate) mSideViewDelegate).setPeople(pPeople);

                    // mPeople is assigned before this call, so anything triggered from here that
                    // reads mPeople sees the loaded person.
                    onPageLoaded(pPeople);

                    // Indexing starts here because onStart ran before the data existed and
                    // returned no action then.
                    Action action = getAppIndexingAction();
                    if (action != null) {
                        EasyAppIndexingManager.get(getContext()).start(action);
                    }

                    mCrashlytics.log(getClass().getSimpleName() + " : " + mPeople.getId() + " / " + mPeople.getName());
                    // The Id key lets crash reports be matched to the loaded person.
                    mCrashlytics.setCustomKey("Id", mPeople.getId());

                    // Tags the analytics screen with the person's name and the id as a string in
                    // two custom dimensions.
                    TagManager.ga()
                            .screen("Celebrity_Main")
                            .customDimens(24, pPeople.getName())
                            .customDimens(25, String.valueOf(pPeople.getId()))
                            .tag();

                    TagManager.fa().screenBuilder("Celebrity_Main", null)
                            .param("Entity_Name", pPeople.getName())
                            .param("Entity_ID", String.valueOf(pPeople.getId()))
                            .tag();

                    BatchUtil.INSTANCE.tagScreen("Celebrity_Main");

                    // The activity intent can ask for the slideshow to open at launch. The extra
                    // is reset to false before opening, so a later reload does not reopen it; when
                    // the person has no images the extra stays true.
                    if (isAdded() && getActivity() != null && getActivity().getIntent().getBooleanExtra("arg_launch_diaporama", false)) {
                        if (pPeople.getMedias() != null && !IterUtil.isEmpty(pPeople.getMedias().getImages())) {
                            getActivity().getIntent().putExtra("arg_launch_diaporama", false);
                            SlideShowActivity.openMe(getActivity(), pPeople.getMedias().getImages(), 0, "People", GAScreen.PHOTO_FROM_ENUM.Celebrity.name());
                        }
                    }
                }

            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void sendRequest(BaseSubscriber pSubscriber) {

        PureSocleApiRequestParams lParams = new PureSocleApiRequestParams();
        // Narrowing cast: ids above 2147483647 wrap to negative values.
        lParams.id = (int)mEntityId;
        lParams.entityType = mEntityType;
        // Every request asks for at most 30 items.
        lParams.nbMax = 30;

        ObservableCache.get().getPeople(lParams).subscribe(pSubscriber);
    }

    @Override
    public Fragment getFragment(PureSectionRecycler pSection) {
        // Chooses the child fragment by section type id; an unknown type gets an empty Fragment,
        // so the container still has something to bind.
        switch (pSection.getSectionType()) {

            case R.id.section_news:
                return NewsListVerticalLayoutFragment.getInstance(pSection.getDatas());
            case R.id.sections_videos:
                return PeopleVideoHorizontalListRecyclerFragment.getInstance(pSection.getTitle(), null, (ArrayList) pSection.getDatas(), mPeople);
            case R.id.sections_entity:
                return PeopleEntityHorizontalListRecyclerFragment.getInstance(pSection.getTitle(), pSection.getDatas(), mPeople, "People");
            default:
                return new Fragment();
        }
    }

    @Override
    public void initViewHolder(View rootView, int viewType, PureSection pSection) {
        // Section view types registered by the superclass get a child fragment from getFragment,
        // placed through the fragment manager.
        if (mSectionViewTypes.contains(viewType)) {
            new FragmentContainerViewHolder(rootView, viewType)
                    .bind(getFragmentManager(), getFragment((PureSectionRecycler) pSection));
        } else if (viewType == R.id.container_view_holder) {
            // The header is built from dataObject, so the data must already be loaded when this
            // view type is bound.
            new ContainerViewHolder(rootView)
                    .bind(new PeopleHeaderContainer(getContext(), (People) dataObject));
        } else if (viewType == R.layout.header_listing_view) {
            TitleViewHolder vh = new TitleViewHolder(rootView);
            PureSectionTitle section = (PureSectionTitle) pSection;
            vh.bind(section.getTitle(), section.getMore());

            // Title sections other than the person's name are drawn at 18sp; a title equal to the
            // name keeps its layout size. This step reads mPeople.
            if (rootView instanceof ViewGroup) {
                if (!Objects.equals(section.getTitle(), mPeople.getName())) {
                    TextView title = rootView.findViewById(R.id.header_listing_title);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner loads on every resume, using the arguments built when the view was created.
        mBannerDelegate.loadBanner();
        mCrashlytics.setCustomKey("Page", getClass().getSimpleName());
    }

    @Override
    public void onHeaderClicked(View view) {
        // can be overrided in subclass
    }

    /**
     * Builds the banner request for the stars ad unit with a prebid adapter. It targets the header
     * position and the entity id, and the name only once the person is loaded.
     */
    protected EasyDfpBannerArgs getDfpArgs() {
        EasyDfpBannerArgs lDfpArgs = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_stars), new AdManagerAdRequest.Builder())
                .prebidAdapter(AdHelper.getPrebidAdapter(getString(R.string.prebid_request_id_stars_banner)));

        lDfpArgs.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        lDfpArgs.addCustomTargeting(getString(R.string.dfp_key_target_entity_id), String.valueOf(mEntityId));

        if (mPeople != null) {
            lDfpArgs.addCustomTargeting(getString(R.string.dfp_key_target_entity_name), String.valueOf(mPeople.getName()));
        }
        return lDfpArgs;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The delegate is null if onCreateView never ran, for example when the fragment was never
        // shown.
        if (mBannerDelegate != null) {
            mBannerDelegate.onDestroy();
        }
    }
}
