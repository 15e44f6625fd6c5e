/*
 * Forms the abstract base for news grids where section items (headers, titles, separators,
 * horizontal recyclers, audience and folder blocks) are mixed in among the news cells. A
 * SectionsDelegate built in onCreate holds the sections, merges them with each loaded page of
 * news, and creates and binds the section cells. The inner Adapter sends section view types to
 * that delegate and everything else to the plain news grid. The fragment also keeps its own list
 * of the news loaded so far, so a tap can open the article pager over all of them. Subclasses
 * supply the sections from a FeedHome.
 */
package com.gardenor.puresocle.fragments.listings.section;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.data.sections.delegates.SectionsDelegate;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.data.sections.models.PureSectionAudience;
import com.gardenor.puresocle.data.sections.models.PureSectionFolder;
import com.gardenor.puresocle.data.sections.models.PureSectionHeader;
import com.gardenor.puresocle.data.sections.models.PureSectionNotifsInactive;
import com.gardenor.puresocle.data.sections.models.PureSectionRecycler;
import com.gardenor.puresocle.data.sections.models.PureSectionSeparator;
import com.gardenor.puresocle.data.sections.models.PureSectionTitle;
import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.news.NewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.views.home.FolderView;
import com.gardenor.puresocle.views.home.HomeAudienceView;
import com.gardenor.puresocle.views.itemdecoration.SectionNewsVerticalGridDecoration;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionsVerticalNewsGridRecyclerFragment extends NewsVerticalGridRecyclerFragment<Parcelable> {
    protected SectionsDelegate mSectionsDelegate;
    protected ArrayList<NewsBase> mNews;
    protected HomeAudienceView mHearingView;
    /**
     * True until the first onResume, which lets native ads reload only when the user comes back to
     * the screen.
     */
    protected boolean mFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because the ads were just created. Later resumes, for
        // example after returning from an article, reload them through the delegate.
        if (mFirstResume) {
            mFirstResume = false;
        } else if (mSectionsDelegate != null) {
            mSectionsDelegate.reloadNativeAds();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The delegate is created here, so onPageLoaded, onResume and the Adapter all rely on
        // onCreate having run first.
        mSectionsDelegate = new SectionsDelegate(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The outer side padding comes from the dimension resource, while the inner paddings come
        // from the subclass getters.
        return new SectionNewsVerticalGridDecoration(
            (int) getResources().getDimension(R.dimen.home_news_vertical_listing_recycler_padding_side),
            getDecorationPaddingSide(),
            getDecorationPaddingTopBottom()
        );
    }

    /**
     * Works out where the new news goes in the grid. A forced reload or empty data counts as page
     * one: mNews is replaced by a copy of news, or by an empty list on null, and the sections are
     * reset. Otherwise the news is added to mNews. For example, with 12 items shown and 10 new
     * news, currentSize is 12, mNews grows by 10, and the delegate mixes the 10 in starting at
     * offset 12.
     */
    protected void onPageLoaded(ArrayList<PureSection> sections, List<NewsBase> news) {
        int currentSize = (isForceReload() || getData() == null || getData().isEmpty()) ? 0 : getData().size();
        boolean isFirstPage = currentSize == 0;

        if (isFirstPage) {
            mNews = (news == null) ? new ArrayList<NewsBase>() : new ArrayList<>(news);
            mSectionsDelegate.setSections(sections);
        } else if (news != null) {
            mNews.addAll(news);
        }
        // The raw news page is passed here, not mNews, so each call mixes in only the new items
        // and the base class appends them.
        super.onPageLoaded(mSectionsDelegate.mixSectionsAndData(news, currentSize));
    }

    public abstract ArrayList<PureSection> getSections(FeedHome<NewsBase> dataContainer);

    /**
     * Finds the visible rows that are horizontal section recyclers with a native ad and tells
     * their child fragments they have become visible. The child fragment is looked up with the
     * row's view type used as its container id.
     */
    protected void refreshHorizontalNativeAd() {
        if (getRecyclerView().getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) getRecyclerView().getLayoutManager();
            int firstIndex = layoutManager.findFirstVisibleItemPosition();
            int lastIndex = layoutManager.findLastVisibleItemPosition();
            int currentIndex = firstIndex;

            for (int i = firstIndex; i <= lastIndex; i++) {
                // The bounds check guards against visible positions beyond the current data, for
                // example while the list is being replaced.
                if (!IterUtil.isEmpty(getData()) && currentIndex >= 0 && currentIndex < getData().size() && getData().get(currentIndex) instanceof PureSectionRecycler) {
                    if (((PureSectionRecycler) getData().get(currentIndex)).hasNativeAd()) {
                        int viewType = ((PureSectionRecycler) getData().get(currentIndex)).getViewType();
                        // Any exception from the fragment lookup is swallowed, so one failing row
                        // does not stop the loop over the other visible rows.
                        try {
                            Fragment fragment = getFragmentManager().findFragmentById(viewType);
                            if (fragment != null && fragment instanceof NativeAdsHorizontalReloadRecyclerFragment) {
                                ((NativeAdsHorizontalReloadRecyclerFragment) fragment).setBecomeVisible();
                            }
                        } catch (Exception e) {

                        }
                    }
                }
                currentIndex++;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only views tagged with a NewsBase react. The pager gets a copy of every loaded news, and
        // the start index comes from indexOf, which uses equals and gives -1 if the tagged item is
        // not in mNews.
        if (view != null && view.getTag() instanceof NewsBase && !IterUtil.isEmpty(mNews)) {
            NewsBase news = (NewsBase) view.getTag();
            ArticleActivity.openMe((Activity) view.getContext(), news.getId(), new ArrayList<Parcelable>(mNews), mNews.indexOf(view.getTag()), getSource());
        }
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Parcelable> recycler) {
        return new Adapter(recycler);
    }

    @Override
    public int getContainerPaddingSide() {
        return 0;
    }

    public class Adapter extends NewsVerticalGridRecyclerFragment.Adapter {
        public Adapter(EasyRecyclerContainerView<Parcelable> recycler) {
            super(recycler);
        }

        @Override
        protected int getDataViewType(DataContainer container, int index) {
            // Section items carry their own view type, which is also the key for isSectionViewType
            // and the fragment lookup in refreshHorizontalNativeAd.
            if (container.getData() instanceof PureSection) {
                return ((PureSection) container.getData()).getViewType();
            }
            return super.getDataViewType(container, index);
        }

        @Override
        protected View onCreateCellView(ViewGroup parent, int viewType) {
            if (mSectionsDelegate.isSectionViewType(viewType)) {
                LayoutInflater layoutInflater = LayoutInflater.from(SectionsVerticalNewsGridRecyclerFragment.this.getContext());
                return mSectionsDelegate.onAdapterCreateCellView(layoutInflater, parent, viewType);
            }
            return super.onCreateCellView(parent, viewType);
        }

        @Override
        public boolean isFullLine(int position) {
            int viewType = getItemViewType(position);
            // Full-line rows are chosen by view type through the inherited adapter delegate, not
            // by position.
            return mAdapterDelegate.isFullLine(viewType);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cellView, ViewGroup parent, int viewType) {
            if (mSectionsDelegate.isSectionViewType(viewType)) {
                return mSectionsDelegate.onAdapterCreateViewHolder(cellView, viewType);
            }
            return super.onCreateViewHolder(cellView, parent, viewType);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, DataContainer container, int index, int type) {
            Object object = container.getData();

            if (object instanceof PureSectionHeader) {
                // Each item type has its own bind path. The header row shows the fragment's own
                // header view inside the delegate's header holder.
                mSectionsDelegate.onAdapterBindSectionHeader(holder, SectionsVerticalNewsGridRecyclerFragment.this.getHeaderView());
            } else if (object instanceof PureSectionAudience) {
                // One audience view is created lazily and reused on every bind, so only its
                // audience data is refreshed.
                if (mHearingView == null) {
                    mHearingView = new HomeAudienceView(SectionsVerticalNewsGridRecyclerFragment.this.getContext());
                }
                mHearingView.setAudience(((PureSectionAudience) object).getAudience());
                mSectionsDelegate.onAdapterBindSectionHeader(holder, mHearingView);
            } else if (object instanceof PureSectionFolder) {
                // A new folder view with an empty Folder is built on every bind of a folder row.
                FolderView folderView = new FolderView(SectionsVerticalNewsGridRecyclerFragment.this.getContext());
                folderView.setFolder(new FolderView.Folder());
                mSectionsDelegate.onAdapterBindSectionHeader(holder, folderView);
            } else if (object instanceof PureSectionRecycler) {
                mSectionsDelegate.onAdapterBindSectionRecycler(holder, (PureSectionRecycler) object);
            } else if (object instanceof PureSectionTitle) {
                mSectionsDelegate.onAdapterBindSectionTitle(holder, (PureSectionTitle) object);
            } else if (object instanceof PureSectionSeparator) {
                mSectionsDelegate.onAdapterBindSectionSeparator(holder, (PureSectionSeparator) object);
            } else if (object instanceof PureSectionNotifsInactive) {
                // Nothing to do
            } else {
                // Any item that is not a section is bound as a normal news cell by the parent
                // adapter.
                super.onBindData(holder, container, index, type);
            }
        }
    }
}
