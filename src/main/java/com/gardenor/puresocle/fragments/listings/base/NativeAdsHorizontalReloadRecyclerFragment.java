/*
 * Adds Ad Manager ad slots to a horizontal reloadable listing. onCreate caches the slot positions
 * from getNativeAdIndexes. setBecomeVisible, first called from onCreateView, passes each position
 * to requestInsert, guarded by a flag that onResume clears. createNativeAdConfiguration builds one
 * targeted banner request per position, keyed by list index. The inner Adapter renders inserted
 * items with a large native ad holder.
 */
package com.gardenor.puresocle.fragments.listings.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.gardenor.core.ads.easy.util.EasyAdRecyclerConfiguration;
import com.gardenor.core.ads.easy.util.SpecificAdIndex;
import com.gardenor.core.ads.google.admob.models.EasyAdMobNativeArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.views.viewholder.admob.AdMobNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.admob.LargeAdMobNativeViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NativeAdsHorizontalReloadRecyclerFragment<T extends Parcelable> extends HorizontalReloadRecyclerFragment<T> {
    /**
     * Cached in onCreate so loadNativeAds sees the subclass's positions; it stays null until
     * onCreate has run, which loadNativeAds tolerates.
     */
    private int[] mNativesIndexes;
    /**
     * True once the current positions have been requested; onResume sets it back to false.
     */
    private boolean isNativeLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNativesIndexes = getNativeAdIndexes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Requests the ad inserts as soon as the view exists; since onResume later clears the
        // flag, the next setBecomeVisible call after resume requests them again.
        setBecomeVisible();
        return view;
    }

    /**
     * Default is no positions, which leaves both the insert requests and the ad configuration
     * empty.
     */
    protected int[] getNativeAdIndexes() {
        return new int[0];
    }

    @Override
    public void onResume() {
        super.onResume();
        isNativeLoaded = false;
    }

    private void loadNativeAds() {
        if (mNativesIndexes != null) {
            for (int i = 0; i < mNativesIndexes.length; i++) {
                requestInsert(mNativesIndexes[i]);
            }
        }
    }

    public void setBecomeVisible() {
        // The flag keeps repeated calls from requesting the same positions twice until onResume
        // clears it.
        if (!isNativeLoaded) {
            loadNativeAds();
            isNativeLoaded = true;
        }
    }

    protected int[] getPrebidNativeBannerId() {
        return new int[]{
            R.string.prebid_request_id_home_rectangle_multicall,
            R.string.prebid_request_id_inread1,
            R.string.prebid_request_id_inread2,
            R.string.prebid_request_id_inread_added
        };
    }

    @Override
    public EasyAdRecyclerConfiguration createNativeAdConfiguration() {
        Map<Integer, EasyDfpArgs> nativesArgsMap = new HashMap<>();
        List<SpecificAdIndex> indexes = new ArrayList<>();
        // A zero ad unit resource id turns native slots off: the loop is skipped and an empty
        // configuration is built.
        if(getDfpNativeAdId() != 0 ) {
            int[] natives = getNativeAdIndexes();
            final int[] nativesTargets = new int[]{R.string.dfp_value_target_rectangle,
                    R.string.dfp_value_target_inread1,
                    R.string.dfp_value_target_inread2,
                    R.string.dfp_value_target_inread_added};
            int[] prebidIds = getPrebidNativeBannerId();

            for (int i = 0; i < natives.length; i++) {
                // Positions beyond the four targets reuse the last one: with six positions, i = 4
                // and i = 5 both get key 3, the inread_added target and its prebid id.
                int key = i < nativesTargets.length ? i : nativesTargets.length - 1;
                String value = getString(nativesTargets[key]);
                // prebidIds is read with the same clamped key, so it is paired with the target at
                // the same array index.
                int prebidId = prebidIds[key];
                List<AdSize> adSizes = new ArrayList<>();
                // The size list is built fresh for each position: device-class banner sizes, then
                // pave sizes, then FLUID, so the shared default lists are only read.
                if (getResources().getBoolean(R.bool.easy_is_tablet)) {
                    adSizes.addAll(EasyDfpArgs.defaultTabletBannerAdSizes);
                } else {
                    adSizes.addAll(EasyDfpArgs.defaultSmartphoneBannerAdSizes);
                }
                adSizes.addAll(EasyDfpArgs.defaultPaveAdSizes);
                adSizes.add(com.google.android.gms.ads.AdSize.FLUID);
                // If a string resource is missing, this position gets neither a map entry nor a
                // slot, and the loop continues with the next one.
                try {
                    EasyDfpBannerArgs adSizeConfig =
                            new EasyDfpBannerArgs(requireContext(), getString(getDfpNativeAdId()),
                                    new AdManagerAdRequest.Builder(),
                                    adSizes.toArray(new AdSize[0]));
                    if (prebidId != 0) {
                        adSizeConfig.prebidAdapter(AdHelper.getPrebidAdapter(getString(prebidId)));
                    }
                    adSizeConfig.addCustomTargeting(getString(R.string.dfp_key_target_position), value);
                    AdHelper.INSTANCE.addAppVersionTarget(adSizeConfig);
                    // The map key and the SpecificAdIndex use the same list position, which ties
                    // each request to its slot.
                    final int index = natives[i];
                    nativesArgsMap.put(index, adSizeConfig);
                    indexes.add(new SpecificAdIndex(index, getInsertType()));
                } catch (Resources.NotFoundException ignored) {
                }
            }
        }
        AdHelper.INSTANCE.addAppVersionTarget(nativesArgsMap);
        return EasyAdRecyclerConfiguration.specific(indexes).addDfpArgs(nativesArgsMap).build();
    }

    public EasyAdMobNativeArgs getAdMobNativeAdArgs() {
        return null;
    }

    protected abstract int getDfpNativeAdId();

    protected abstract int getAdMobNativeAdId();

    /**
     * Insert type given to every slot built in createNativeAdConfiguration; 0 by default.
     */
    public int getInsertType() {
        return 0;
    }

    public abstract class Adapter extends BaseRecyclerAdapter {

        protected String mSource = "";

        public Adapter(EasyRecyclerContainerView<T> containerView) {
            super(containerView);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View v, ViewGroup parent, int viewType) {
            // Every created holder is the large native ad holder, whatever viewType is.
            return new LargeAdMobNativeViewHolder(v);
        }

        /**
         * The casts assume the holder is an AdMobNativeViewHolder and the data a NativeAd;
         * anything else throws ClassCastException.
         */
        @Override
        protected void onBindInsertData(RecyclerView.ViewHolder viewHolder, Object data, int position, int viewType) {
            ((AdMobNativeViewHolder) viewHolder).bind((NativeAd) data);
        }

        protected String getSource() {
            return mSource;
        }

        protected int getDataViewType(DataContainer dataContainer, int position) {
            return R.layout.cell_native_admob_large_ad;
        }
    }
}
