/*
 * Shows a paged grid of social news for one tag on one network, built on
 * FilterSocialNewsGridRecyclerFragment. getInstance packs the tag, the network and the source into
 * the fragment arguments, and onCreate unpacks them before the parent's setup. sendRequest asks
 * the tag social feed for each page. onClick adds the tag name when opening a social web view.
 * getDfpBannerArgs targets the banner at this tag unless the user is premium.
 */
package com.gardenor.puresocle.fragments.listings.social;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.webview.SocialWebViewActivity;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.SocialNews;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;

public class TagFilterSocialNewsGridRecyclerFragment extends FilterSocialNewsGridRecyclerFragment {

    public static TagFilterSocialNewsGridRecyclerFragment getInstance(Tag tag, String network, String source) {
        TagFilterSocialNewsGridRecyclerFragment frag = new TagFilterSocialNewsGridRecyclerFragment();
        new BundleManager().attachParcelable(tag).attachString(network).attachSource(source).into(frag);
        return frag;
    }

    private Tag mTag;
    private String mNetwork;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments must hold a Tag, because sendRequest, onClick and getDfpBannerArgs all
        // dereference mTag without a null check.
        mTag = (Tag) new BundleManager().from(this).extractParcelable();
        mNetwork = new BundleManager().from(this).extractString();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(final View v) {
        // Open a social web view
        if (v.getTag() instanceof SocialNews) {
            // Unlike the base class, this passes the tag name on to the web view.
            SocialWebViewActivity.openMe(getContext(), (SocialNews) v.getTag(), mSource, mTag.getName());
        }
    }

    @Override
    protected void sendRequest(int page, boolean isSwipeRefreshing, BaseSubscriber subscriber) {
        PureSocleApiRequestParams request = new PureSocleApiRequestParams();
        request.page = page;
        // Ten per page matches the base rule that a shorter page ends pagination.
        request.nbMax = 10;
        request.id = mTag.getId();
        request.network = mNetwork;
        // The swipe flag becomes forceRefresh, so a pull to refresh asks for fresh data.
        request.forceRefresh = isSwipeRefreshing;

        ObservableCache.get().getTagSocial(request).subscribe(subscriber);
    }
    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // Premium users get null, meaning no banner arguments.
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
            builder.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
            // The tag id is sent as a string together with the tag name, so tag 15 sends "15".
            builder.addCustomTargeting(getString(R.string.dfp_key_target_tag_id), String.valueOf(mTag.getId()));
            builder.addCustomTargeting(getString(R.string.dfp_key_target_tag_name), mTag.getName());
            AdHelper.INSTANCE.addAppVersionTarget(builder);
            return builder;
        }
    }
}
