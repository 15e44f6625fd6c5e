package com.gardenor.puresocle.views.viewholder.admob;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gardenor.puresocle.databinding.CellNativeAdmobAdBinding;
import com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.colors.ColorUtil;

/**
 * A native ad among the news (cell_native_admob_ad): the ad's assets are bound through its
 * MediationAdItemVM, then the views are handed to the NativeAdView with the ad.
 */
public class AdMobNativeViewHolder extends BaseViewHolder<NativeAd> {

    protected TextView mTitle;
    protected TextView mSponso;

    public AdMobNativeViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(NativeAd nativeAd) {
        CellNativeAdmobAdBinding binding = DataBindingUtil.bind(itemView);
        binding.setViewModel(new MediationAdItemVM(getContext(), nativeAd));
        binding.executePendingBindings();
        mTitle = binding.title;
        mSponso = binding.date;
        binding.smallNewsContainer.setIconView(binding.image);
        register(binding.smallNewsContainer, binding.buttonInstall, nativeAd);
    }

    /**
     * Hands the ad to its view, with the title and call-to-action views it shows.
     */
    protected void register(NativeAdView adView, View callToAction, NativeAd nativeAd) {
        adView.setHeadlineView(mTitle);
        adView.setAdvertiserView(mSponso);
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(nativeAd);
    }

    /**
     * Colours the title and the sponsor line as the edito section they stand in.
     */
    public void setEditoTheme(TagTheme theme) {
        if (mTitle != null && theme.getTitleColor() != null) {
            mTitle.setTextColor(ColorUtil.parseColor(theme.getTitleColor()));
        }
        if (mSponso != null && theme.getDateColor() != null) {
            mSponso.setTextColor(ColorUtil.parseColor(theme.getDateColor()));
        }
    }
}
