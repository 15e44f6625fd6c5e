/*
 * Abstract base for the vertical video grid. It reads padding and item spacing from dimension
 * resources. Its adapter picks a layout per row by content: videos, AdMob native ads or ad manager
 * banner views. It then creates a matching holder and binds either the video or the ad. Real items
 * go through onBindData and inserted ad rows through onBindInsertData, which moves a banner view
 * into its cell.
 */
package com.gardenor.puresocle.fragments.listings.video;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.base.VerticalOrientationGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.VerticalReloadRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.admob.AdMobNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresocle.views.viewholder.video.VideoViewHolder;
import com.gardenor.puresoclesdk.model.container.Feed;
import com.gardenor.puresoclesdk.model.object.Media;

public abstract class VideoVerticalGridRecyclerFragment extends VerticalOrientationGridRecyclerFragment {

    @Override
    public int getContainerPaddingTopBottom() {
        // getDimension gives pixels as a float, and the cast truncates; for example, 12.75 becomes
        // 12. The same applies to the three methods below.
        return (int) getResources().getDimension(R.dimen.video_vertical_listing_recycler_padding_top);
    }

    @Override
    public int getContainerPaddingSide() {
        return (int) getResources().getDimension(R.dimen.video_vertical_listing_recycler_padding_side);
    }

    @Override
    public int getDecorationPaddingSide() {
        return (int) getResources().getDimension(R.dimen.video_listing_space_decorations_side);
    }

    @Override
    public int getDecorationPaddingTopBottom() {
        return (int) getResources().getDimension(R.dimen.video_listing_space_decorations_top_bottom);
    }

    @Override
    protected Class<?> getDataClass() {
        // The data class here is Feed, unlike the Media used by the horizontal list.
        return Feed.class;
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView mRecycler) {
        return new Adapter(mRecycler);
    }

    /**
     * SimpleVideoVerticalGridRecyclerFragment overrides this without calling super, so this body
     * does not run for that subclass.
     */
    @Override
    public void onBannerClicked(View v) {
        super.onBannerClicked(v);
        TagManager.ga().event(Category.CRM, "Clic_Pub").customDimens(53, "Videos").label("Clic_Pub").tag();
    }

    protected class Adapter extends VerticalReloadRecyclerFragment.Adapter {

        public Adapter(EasyRecyclerContainerView mRecycler) {
            super(mRecycler);
        }

        @Override
        protected int getDataViewType(DataContainer container, int position) {
            // Inserted rows are typed by their payload: a NativeAd and an AdManagerAdView each get
            // their own layout. Any other inserted payload falls through to the parent's view
            // type.
            if (container != null && !container.isRealData()) {
                if (container.getData() instanceof NativeAd) {
                    return R.layout.cell_native_admob_ad;
                } else if (container.getData() instanceof AdManagerAdView) {
                    return R.layout.cell_native_banner;
                }
            }
            if (container.isRealData()) {
                return R.layout.cell_video;
            }
            return super.getDataViewType(container, position);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType) {
            // Every view type other than the two ad layouts gets a VideoViewHolder, including any
            // type that came from super.getDataViewType.
            if (viewType == R.layout.cell_native_admob_ad) {
                return new AdMobNativeViewHolder(view);
            } else if (viewType == R.layout.cell_native_banner) {
                return new BaseViewHolder<>(view);
            } else {
                return new VideoViewHolder(view, new BundleManager().from(VideoVerticalGridRecyclerFragment.this).extractSource());
            }
        }

        /**
         * This cast assumes a video holder and Media data; other types would throw
         * ClassCastException.
         */
        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int position, int viewType) {
            ((VideoViewHolder) holder).bind((Media) data);
        }

        /**
         * Payloads that are neither NativeAd nor AdManagerAdView are left unbound.
         */
        @Override
        public void onBindInsertData(RecyclerView.ViewHolder holder, Object data, int position, int viewType) {
            if (data instanceof NativeAd) {
                ((AdMobNativeViewHolder) holder).bind((NativeAd) data);
            } else if (data instanceof AdManagerAdView) {
                // Detach the banner from its previous parent before adding it to this cell
                ViewParent parent = ((AdManagerAdView) data).getParent();
                // A view can have only one parent, and addView throws IllegalStateException if the
                // banner is still attached to the cell it was last shown in.
                if (parent instanceof ViewManager) {
                    ((ViewManager) parent).removeView(((AdManagerAdView) data));
                }
                ViewGroup holderItemView = (ViewGroup) holder.itemView;
                // Clearing first removes anything a recycled cell still holds, so the cell
                // contains only this banner.
                holderItemView.removeAllViews();
                holderItemView.addView(((AdManagerAdView) data));
            }
        }
    }
}
