/*
 * Requests one Smart native ad element from the shared queries manager and forwards the result to
 * the listener. A no-ad exception is reported only as onNoNativeToLoad. Any other error first
 * reports a failure tagged "Smart" and then also calls onNoNativeToLoad. Each listener call is
 * skipped when the listener is null.
 */
package com.gardenor.core.ads.smart.adapters;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.model.SASNativeAdElement;
import com.gardenor.core.ads.easy.nativead.EasyNativeAdAdapter;
import com.gardenor.core.ads.easy.nativead.EasyNativeAdClickListener;
import com.gardenor.core.ads.easy.nativead.EasyNativeAdListener;
import com.gardenor.core.ads.smart.interfaces.EasyOnSASNativeResult;
import com.gardenor.core.ads.smart.managers.EasySmartQueriesManager;
import com.gardenor.core.ads.smart.models.EasySmartArgs;

public class EasySmartSASNativeAdapter extends EasyNativeAdAdapter<SASNativeAdElement, EasySmartArgs> {

	public EasySmartSASNativeAdapter() {
		super(EasySmartArgs.class, SASNativeAdElement.class);
	}

	@Override
	public void loadNativeAd(EasySmartArgs args, EasyNativeAdListener<SASNativeAdElement> listener, EasyNativeAdClickListener clickListener) {
		EasySmartQueriesManager.get().requestSASNativeAdElement(args, new EasyOnSASNativeResult<SASNativeAdElement>() {
			@Override
			public void onSmartNativeError(Exception e) {
				// Checked on its own so that the no-ad case skips the failure report but still
				// reaches onNoNativeToLoad below.
				if (!(e instanceof SASNoAdToDeliverException)) {
					if (listener != null) {
						listener.onNativeAdFailed("Smart", e);
					}
				}
				if (listener != null) {
					listener.onNoNativeToLoad();
				}
			}

			@Override
			public void onSmartNativeSuccess(SASNativeAdElement nativeAd) {
				if (listener != null) {
					listener.onNativeAdLoaded(nativeAd);
				}
			}
		});
	}

	@Override
	protected void destroyAd(SASNativeAdElement nativeAd) { }
}
