/*
 * Shows a paged grid of social news about a list of entities passed in at creation, reusing the
 * paging, empty state and click handling of FilterSocialNewsGridRecyclerFragment. getInstance
 * packs the network, the entity list and the source into the fragment arguments, and onCreate
 * unpacks them. sendRequest then queries the social entities feed using only the first entity. The
 * whole list is used only for ad targeting in getDfpBannerArgs.
 */
package com.gardenor.puresocle.fragments.listings.social;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.List;

public class EntitiesFilterSocialNewsGridRecyclerFragment extends FilterSocialNewsGridRecyclerFragment {

    public static EntitiesFilterSocialNewsGridRecyclerFragment getInstance(ArrayList<Parcelable> entities, String network, String source) {
        EntitiesFilterSocialNewsGridRecyclerFragment frag = new EntitiesFilterSocialNewsGridRecyclerFragment();
        new BundleManager().attachString(network).attachParcelableList(entities).attachSource(source).into(frag);
        return frag;
    }

    private ArrayList<Entity> mEntities;
    private String mNetwork;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are read before super.onCreate, so they are already set when the parent's
        // setup runs.
        mEntities = new BundleManager().from(this).extractParcelableList();
        mNetwork = new BundleManager().from(this).extractString();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void sendRequest(int page, boolean forceRefresh, BaseSubscriber subscriber) {
        // With a null or empty list no request is sent, so the subscriber gets no callback and the
        // grid receives no page.
        if (mEntities != null && !mEntities.isEmpty()){
            PureSocleApiRequestParams request = new PureSocleApiRequestParams();
            request.page = page;
            // Ten per page matches the parent's rule that a page with fewer than 10 items ends
            // pagination.
            request.nbMax = 10;
            request.forceRefresh = forceRefresh;
            request.network = mNetwork;
            // Only the first entity drives the query: for an entity with id 42, id becomes 42 and
            // personal becomes "42".
            request.id = mEntities.get(0).getId();
            request.personal = String.valueOf(mEntities.get(0).getId());
            ObservableCache.get().getSocialEntities(request).subscribe(subscriber);
        }
    }
    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // The banner arguments are built with no premium check, unlike the tag and top variants.
        final EasyDfpBannerArgs builder = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_social), new AdManagerAdRequest.Builder(), false, new AdSize[0])
                .prebidAdapter(
                        new EasyPrebidAdapter(
                                getString(R.string.prebid_request_id_social_banner)
                        )
                )
                .withCriteo();
        builder.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        // Ids and names are gathered into parallel lists in entity order, so entities 3 "A" and 7
        // "B" give ["3","7"] and ["A","B"]. With no entities, both targeting keys are left out.
        if (!IterUtil.isEmpty(mEntities)) {
            final List<String> list = new ArrayList<>();
            final List<String> names = new ArrayList<>();
            for (Entity entity : mEntities) {
                list.add(String.valueOf(entity.getId()));
                names.add(entity.getName());
            }
            builder.addCustomTargeting(getString(R.string.dfp_key_target_entity_id), list);
            builder.addCustomTargeting(getString(R.string.dfp_key_target_entity_name), names);
        }
        AdHelper.INSTANCE.addAppVersionTarget(builder);
        return builder;
    }
}
