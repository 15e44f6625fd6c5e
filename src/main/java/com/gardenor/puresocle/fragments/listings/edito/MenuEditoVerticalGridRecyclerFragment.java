/*
 * Edito grid opened from the menu that also reports analytics and widens ad placement. After the
 * parent's onCreate has loaded the id, it tags the screen with both TagManager and BatchUtil under
 * a readable label. getLabel maps known tag ids to fixed names and returns "" for any other id.
 * That label is also used in load-more events and banner targeting. Phones get a native ad every
 * six items, while tablets get none.
 */
package com.gardenor.puresocle.fragments.listings.edito;

import android.os.Bundle;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.delegate.adapter.NewsAdapterDelegate;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;

public class MenuEditoVerticalGridRecyclerFragment extends EditoVerticalGridRecyclerFragment {
    public static MenuEditoVerticalGridRecyclerFragment getInstance(long editoId) {
        MenuEditoVerticalGridRecyclerFragment fragment = new MenuEditoVerticalGridRecyclerFragment();
        BundleManager bm = new BundleManager();
        bm.attachId(editoId).into(fragment);
        return fragment;
    }

    /**
     * Attaches the adapter delegate and then the id to the fragment's arguments, each through its
     * own call to into.
     */
    public static MenuEditoVerticalGridRecyclerFragment getInstance(long editoId, NewsAdapterDelegate adapterDelegate) {
        MenuEditoVerticalGridRecyclerFragment fragment = new MenuEditoVerticalGridRecyclerFragment();
        BundleManager bm = new BundleManager();
        bm.attachAdapterDelegate(adapterDelegate).into(fragment);
        bm.attachId(editoId).into(fragment);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because it fills the fields that getEditoId reads; calling
        // getEditoId earlier would give 0.
        super.onCreate(savedInstanceState);
        TagManager.ga().screen(getLabel(getEditoId())).tag();
        BatchUtil.INSTANCE.tagScreen(getLabel(getEditoId()));
    }

    /**
     * A fixed lookup from numeric tag id to analytics label. Several ids share a label: 280 and
     * 914 both give "Music", and 388, 915 and 14 all give "TV". Unknown ids give "", so callers
     * still receive a non-null string.
     */
    private String getLabel(long categoryId) {
        if (categoryId == 164L) {
            return "Kingship";
        } else if (categoryId == 280L) {
            return "Music";
        } else if (categoryId == 388L) {
            return "TV";
        } else if (categoryId == 55L) {
            return "Beauty";
        } else if (categoryId == 272L) {
            return "Fashion";
        } else if (categoryId == 912L) {
            return "Buzz";
        } else if (categoryId == 916L) {
            return "Gaming";
        } else if (categoryId == 914L) {
            return "Music";
        } else if (categoryId == 40L) {
            return "News";
        } else if (categoryId == 913L) {
            return "Sport";
        } else if (categoryId == 915L) {
            return "TV";
        } else if (categoryId == 910L) {
            return "Youtubers";
        } else if (categoryId == 911L) {
            return "Ciné Série";
        } else if (categoryId == 2011L) {
            return "Fashion";
        } else if (categoryId == 2022L) {
            return "Beauty";
        } else if (categoryId == 2023L) {
            return "Jewelry";
        } else if (categoryId == 510L) {
            return "Hairdressing";
        } else if (categoryId == 522L) {
            return "Selection";
        } else if (categoryId == 589L) {
            return "Wedding";
        } else if (categoryId == 184L) {
            return "Zapping";
        } else if (categoryId == 194L) {
            return "Business";
        } else if (categoryId == 199L) {
            return "Series";
        } else if (categoryId == 14L) {
            return "TV";
        } else if (categoryId == 131L) {
            return "Media";
        } else {
            return "";
        }
    }

    @Override
    public void tagLoadMore() {
        // The label gets "_main" appended, so id 40 sends "News_main" and an unknown id sends just
        // "_main".
        TagManager.ga().event(Category.UX, "Loadmore").label(String.format("%1$s_main", getLabel(getEditoId()))).tag();
    }

    // LISTING with ad position & banner
    @Override
    protected int[] getNativeAdIndexes() {
        // A null array is returned on tablets, so no native ad positions are given there.
        if (getResources().getBoolean(R.bool.easy_is_tablet)) {
            return null;
        }
        // Ten slots, six items apart, starting at 3: 3, 9, 15, … 57.
        return new int[]{3, 9, 15, 21, 27, 33, 39, 45, 51, 57};
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        EasyDfpBannerArgs easyDfpBannerArgs = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_tag), new AdManagerAdRequest.Builder())
                .prebidAdapter(AdHelper.getPrebidAdapter(getString(R.string.prebid_request_id_tag_banner)));
        easyDfpBannerArgs.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        // Unlike the parent's header banner, this one is also targeted on the tag id and the
        // label. For an unmapped id the name value is the empty string.
        easyDfpBannerArgs.addCustomTargeting(getString(R.string.dfp_key_target_tag_id), String.valueOf(getEditoId()));
        easyDfpBannerArgs.addCustomTargeting(getString(R.string.dfp_key_target_tag_name), String.valueOf(getLabel(getEditoId())));
        AdHelper.INSTANCE.addAppVersionTarget(easyDfpBannerArgs);
        return easyDfpBannerArgs;
    }

    @Override
    protected int[] getPrebidNativeBannerId() {
        return new int[]{
                R.string.prebid_request_id_tag_rectangle_multicall,
                R.string.prebid_request_id_inread1,
                R.string.prebid_request_id_inread2,
                R.string.prebid_request_id_inread_added
        };
    }
}
