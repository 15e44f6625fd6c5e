/*
 * Shared base for the app's paged recycler listings on top of EasyRecyclerFragment. onCreateView
 * wraps the inherited view in a white FrameLayout together with a hidden error layout. showError
 * shows that layout when nothing is loaded, and a retry Snackbar when data already exists. Paging
 * lives in mCurrentPage: subclasses increment it when requesting, requestPage resets it on a
 * forced refresh, and the Snackbar retry steps it back before asking again. The class also builds
 * the optional ad banner container and forwards ad app events to deeplink handling.
 */
package com.gardenor.puresocle.fragments.listings.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AppEventListener;
import com.google.android.material.snackbar.Snackbar;
import com.gardenor.core.ads.views.EasyBannerContainer;
import com.gardenor.core.recycler.fragments.EasyRecyclerFragment;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.core.recycler.views.EasyRecyclerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.utils.AppUtil;
import com.gardenor.puresocle.utils.ErrorUtil;
import com.gardenor.util.collection.IterUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseRecyclerFragment<T extends Parcelable> extends EasyRecyclerFragment<T>
        implements AppEventListener {

    /**
     * Error codes accepted by showError; the ERROR_TYPE annotation at the end of the class limits
     * callers to these four values.
     */
    public static final int ERROR_EMPTY = 0;
    public static final int ERROR_HTTP = 1;
    public static final int ERROR_UNKNOWN = 2;
    public static final int ERROR_MORE = 3;
    /**
     * Last requested page. It is 0 before any request, so subclasses pre-increment it and ask for
     * page 1 first.
     */
    protected int mCurrentPage = 0;
    /**
     * Created in onCreateView. requestPage and showError both use it, so they must not run before
     * the view exists.
     */
    private View mEmptyView;

    private
    @ERROR_TYPE
    int mTypeError;

    @Override
    protected void onCreateViewSpecific(@NonNull LayoutInflater inflater, @NonNull View parentView, Bundle savedInstanceState) {
        super.onCreateViewSpecific(inflater, parentView, savedInstanceState);

        getRecyclerView().setHasFixedSize(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Only the start of a drag calls onScrollRecyclerView; settling and idle states do not.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onScrollRecyclerView();
                }
            }
        });
        FrameLayout layout = new FrameLayout(getContext());
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(v);
        // Inflated without a parent, then added with MATCH_PARENT params so that, while visible,
        // it covers the whole list area above the recycler.
        mEmptyView = inflater.inflate(getErrorLayoutId(), null, false);
        mEmptyView.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(mEmptyView, layoutParams);
        return layout;
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        // Hides any earlier error before a new load. Subclasses call super first and increment
        // mCurrentPage afterwards, so a forced refresh starts again at page 1.
        mEmptyView.setVisibility(View.GONE);
        if (forceRefresh) {
            mCurrentPage = 0;
        }
    }

    @Override
    public void onAppEvent(String name, String info) {
        AppUtil.openAppEventDeeplink(getContext(), name, info);
    }

    protected int scrollableHeaderViewType(int position) {
        // Casts the adapter to BaseRecyclerAdapter, so any other adapter type fails here.
        return ((BaseRecyclerAdapter) getAdapter()).getScrollableHeaderViewType(position);
    }

    protected void showError(Throwable t) {
        showError(ErrorUtil.getErrorType(t), null);
    }

    protected void showError(@ERROR_TYPE int typeError, BaseRecyclerFragment<T>.ErrorEmptyObject errorEmptyObject) {
        // Loading state is cleared first, so an error never leaves the spinner running.
        onGlobalLoadFinished();
        setLoading(false);
        mTypeError = typeError;
        // The blocking error layout is only used when nothing is loaded; its retry forces a full
        // refresh from page 1.
        if (IterUtil.isEmpty(getData())) {
            mEmptyView.setVisibility(View.VISIBLE);
            ErrorUtil.setupErrorLayoutComponents(getContext(), mEmptyView, mTypeError, errorEmptyObject, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPage(true);
                }
            });
        } else {
            //Display an unintrusive error Snackbar
            Snackbar snackbar = Snackbar.make(getView(), getString(R.string.error_snackbar), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.try_again), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Steps the counter back so the failed page is requested again: if
                            // page 3 failed, mCurrentPage goes from 3 to 2 and the subclass
                            // pre-increment asks for 3.
                            mCurrentPage--;
                            requestPage(false);
                        }
                    })
                    .setActionTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(2);
            snackbar.show();
        }
    }

    protected void showError(@ERROR_TYPE int typeError) {
        showError(typeError, null);
    }

    @Override
    public EasyBannerContainer createBannerContainer(@NonNull EasyRecyclerView recyclerView) {
        // Returns null when hasBanner is false, so no banner container is created.
        if (hasBanner()) {
            final EasyBannerContainer container = (EasyBannerContainer) LayoutInflater.from(getContext()).inflate(getBannerLayoutId(), recyclerView, false);

            // The ad view uses the application context and takes the activity as its app event
            // listener only when the activity implements one. It starts hidden at index 0 of the
            // container, under the easy_dfp_banner id.
            AdManagerAdView adView = new AdManagerAdView(getContext().getApplicationContext());
            if (getActivity() instanceof AppEventListener) {
                adView.setAppEventListener((AppEventListener) getActivity());
            }
            adView.setId(R.id.easy_dfp_banner);
            adView.setVisibility(View.GONE);
            container.addView(adView, 0);

            return container;
        } else {
            return null;
        }
    }

    public int getBannerLayoutId() {
        return R.layout.banner_container;
    }

    protected abstract @LayoutRes
    int getErrorLayoutId();

    @Override
    public @RecyclerView.Orientation
    int getRecyclerOrientation() {
        return RecyclerView.VERTICAL;
    }

    public abstract class BaseRecyclerAdapter extends AbstractAdapter {

        public BaseRecyclerAdapter(EasyRecyclerContainerView<T> containerView) {
            super(containerView);
        }

        @Override
        protected View onCreateCellView(ViewGroup parent, int viewType) {
            return mInflater.inflate(viewType, parent, false);
        }

        @Override
        protected View onCreateScrollableHeaderView(ViewGroup parent, int viewType) {
            // The ban header type is created by the library; any other scrollable header comes
            // from onAdapterCreateHeaderView, which returns null unless overridden.
            if (viewType == R.id.easy_scrollable_ban_header_view_type) {
                return super.onCreateScrollableHeaderView(parent, viewType);
            } else {
                return onAdapterCreateHeaderView(parent, viewType);
            }
        }

        @Override
        protected void onBindScrollableHeader(RecyclerView.ViewHolder holder, int viewType) {
            // Only view type 0 with a banner is bound by the library; every other header goes to
            // onAdapterBindScrollableHeader.
            if (viewType == 0 && BaseRecyclerFragment.this.hasBanner()) {
                super.onBindScrollableHeader(holder, viewType);
            } else {
                onAdapterBindScrollableHeader(holder, viewType);
            }
        }

        @Override
        protected int getScrollableHeaderViewType(int position) {
            return super.getScrollableHeaderViewType(position);
        }

        @Override
        protected
        @LayoutRes
        int getErrorLayoutId() {
            return R.layout.view_error_vertical;
        }
    }

    /**
     * override this to handle case like scrollable banner
     */
    protected void onAdapterBindScrollableHeader(RecyclerView.ViewHolder holder, int viewType) {
    }

    /**
     * override this to handle case like scrollable banner
     */
    protected View onAdapterCreateHeaderView(ViewGroup parent, int viewType) {
        return null;
    }

    protected void onScrollRecyclerView() {

    }

    /**
     * Title, message and icon resource that ErrorUtil uses to fill the error layout; generic
     * errors pass null instead.
     */
    public class ErrorEmptyObject {

        private String mTitle, mMessage;
        private int mIcon;

        public ErrorEmptyObject(String title, String message, int resource) {
            mTitle = title;
            mMessage = message;
            mIcon = resource;
        }

        public String getMessage() {
            return mMessage;
        }

        public int getIcon() {
            return mIcon;
        }

        public String getTitle() {
            return mTitle;
        }

    }

    /**
     * Source-retained int annotation that limits error type arguments to the four codes above.
     */
    @IntDef({ERROR_EMPTY, ERROR_HTTP, ERROR_UNKNOWN, ERROR_MORE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ERROR_TYPE {
    }
}
