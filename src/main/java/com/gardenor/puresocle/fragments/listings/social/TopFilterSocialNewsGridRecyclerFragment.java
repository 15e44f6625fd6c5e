/*
 * Shows a paged grid of top social news for one network, built on
 * FilterSocialNewsGridRecyclerFragment. getInstance stores the network and the source in the
 * fragment arguments, and onCreate reads the network back before the parent's setup. sendRequest
 * asks the top social feed for each page, with a platform value chosen by device type.
 * getDfpBannerArgs returns no banner arguments for premium users.
 */
package com.gardenor.puresocle.fragments.listings.social;

import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;

public class TopFilterSocialNewsGridRecyclerFragment extends FilterSocialNewsGridRecyclerFragment {

    public static TopFilterSocialNewsGridRecyclerFragment getInstance(String network, String source) {
        TopFilterSocialNewsGridRecyclerFragment frag = new TopFilterSocialNewsGridRecyclerFragment();
        new BundleManager().attachString(network).attachSource(source).into(frag);
        return frag;
    }

    private String mNetwork;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The network is read before super.onCreate, so it is set before the parent's setup runs.
        mNetwork = new BundleManager().from(this).extractString();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void sendRequest(int page, boolean forceRefresh, BaseSubscriber subscriber) {
        PureSocleApiRequestParams request = new PureSocleApiRequestParams();
        request.page = page;
        // Ten per page matches the base rule that a shorter page ends pagination.
        request.nbMax = 10;
        // The isTablet boolean resource picks "tabandroid" on tablets and "android" on other
        // devices.
        request.platform = getResources().getBoolean(R.bool.isTablet) ? "tabandroid" : "android";
        request.network = mNetwork;
        request.forceRefresh = forceRefresh;
        ObservableCache.get().getTopSocial(request).subscribe(subscriber);
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        if (PremiumManager.isPremium(getContext())) {
            return null;
        } else {
            final EasyDfpBannerArgs builder = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_social), new AdManagerAdRequest.Builder(), false, new AdSize[0])
                    .prebidAdapter(
                            new EasyPrebidAdapter(
                                    getString(R.string.prebid_request_id_social_banner)
                            )
                    )
                    .withCriteo();
            // Only the header position is targeted; unlike the entity and tag grids, no app
            // version target is added here.
            builder.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
            return builder;
        }
    }
}
