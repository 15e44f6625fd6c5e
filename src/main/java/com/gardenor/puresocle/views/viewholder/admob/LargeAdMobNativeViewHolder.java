/*
 * Binds a native ad into the large cell without data binding: the texts are copied by hand from a
 * MediationAdItemVM, the media view is attached, then the inherited register hands the views and
 * the ad to the NativeAdView.
 */
package com.gardenor.puresocle.views.viewholder.admob;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.gardenor.puresocle.databinding.CellNativeAdmobLargeAdBinding;
import com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM;

/**
 * A native ad in a horizontal row (cell_native_admob_large_ad), with the ad's media.
 */
public class LargeAdMobNativeViewHolder extends AdMobNativeViewHolder {

    public LargeAdMobNativeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NativeAd nativeAd) {
        // A plain view binding is used here, so unlike the parent class the view model's values
        // must be set on the views explicitly.
        CellNativeAdmobLargeAdBinding binding = CellNativeAdmobLargeAdBinding.bind(itemView);
        MediationAdItemVM viewModel = new MediationAdItemVM(getContext(), nativeAd);
        // mTitle and mSponso must be set before register, which reads them, and setEditoTheme
        // colours them later.
        mTitle = binding.title;
        mSponso = binding.date;
        mTitle.setText(viewModel.getHeadline());
        mSponso.setText(viewModel.getSponso());
        binding.buttonInstall.setText(viewModel.getCallToAction());
        // The media view is attached before register, so it is in place when setNativeAd runs.
        binding.getRoot().setMediaView(binding.image);
        register(binding.getRoot(), binding.buttonInstall, nativeAd);
    }
}
