/*
 * Ties the Didomi consent platform to the app's analytics, preferences and SDKs. initDidomi
 * registers sDidomiListener and starts Didomi. Each consent change then logs full consent or
 * dissent, sets a Firebase user property and calls updateSdkConsents, which opts the Batch SDK in
 * or out and passes the IAB TCF strings from default shared preferences to Prebid and Fyber. The
 * instance methods give the CMP library the API key and the module list.
 */
package com.gardenor.puresocle.helpers;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.gardenor.analytics.FirebaseAnalyticsUtil;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.cmp.helper.CMPHelper;
import com.gardenor.core.cmp.module.BatchModule;
import com.gardenor.core.cmp.module.CMPModule;
import com.gardenor.core.cmp.module.DailymotionModule;
import com.gardenor.core.cmp.module.FyberModule;
import com.gardenor.core.cmp.module.GoogleModule;
import com.gardenor.core.cmp.module.OguryModule;
import com.gardenor.core.cmp.module.PrebidModule;
import com.gardenor.core.helper.annotation.Helper;
import com.gardenor.puresocle.PureSocleApplication;
import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.models.CurrentUserStatus;

import java.util.Arrays;
import java.util.List;

/**
 * Connects Didomi consent to analytics tags, the paywall preference and the ad and push SDKs; as
 * the app's CMPHelper, gives the library's CMPManager the Didomi key and the SDK modules.
 */
@Helper
public class CmpHelper extends CMPHelper {

    private final Context mContext;
    private final List<CMPModule> mModules;

    public CmpHelper(Context context) {
        mContext = context;
        // A fixed-size list of six modules; the ids for the Google and Ogury modules come from
        // string resources.
        mModules = Arrays.asList(BatchModule.INSTANCE, DailymotionModule.INSTANCE, FyberModule.INSTANCE,
                new GoogleModule(context.getString(R.string.admob_publisher_id)),
                new OguryModule(context.getString(R.string.ogury_asset_id)), PrebidModule.INSTANCE);
    }

    /** The app tags consent itself (sDidomiListener): none from the library. */
    @Override
    public String getGoogleAnalyticsTagAction() {
        return null;
    }

    @Override
    public String getDidomiApiKey() {
        // The same resource that initDidomi passes when it starts Didomi directly.
        return mContext.getString(R.string.didomi_api_key);
    }

    @Override
    public List<CMPModule> getModules() {
        return mModules;
    }

    /**
     * Static, so every instance shares it, and initDidomi registers it once.
     */
    public static EventListener sDidomiListener = new EventListener() {
        @Override
        public void consentChanged(ConsentChangedEvent event) {
            super.consentChanged(event);

            // Full dissent also turns the paywall preference off.
            if (didNotAcceptAnything()) {
                TagManager.ga().event(Category.LEGAL, "Legal_Consent").label("Full_Dissent").tag();
                TagManager.fa().event("Full_Dissent").tag();
                UserPreferences.putBoolean(PureSocleApplication.getContext(), "pref_paywall_key", false);
            } else if (!didNotAcceptAnything()) {
                TagManager.ga().event(Category.LEGAL, "Legal_Consent").label("Full_Consent").tag();
                TagManager.fa().event("Full_Consent").tag();
            }

            try {
                // Only the "cookies" purpose decides the Firebase property, and a missing entry
                // counts as dissent. If Didomi is not ready, the exception is rethrown unchecked
                // and updateSdkConsents is not reached.
                CurrentUserStatus.PurposeStatus status = Didomi.getInstance().getCurrentUserStatus().getPurposes().get("cookies");
                FirebaseAnalyticsUtil.faTag().setUserProperty("Consent", status != null && status.getEnabled() ? "Full_consent" : "Full_dissent");
            } catch (DidomiNotReadyException e) {
                throw new RuntimeException(e);
            }

            updateSdkConsents();
        }
    };

    /**
     * The listener is added before initialize, so it is already in place for the consent events
     * that follow initialization.
     */
    public static void initDidomi(Application application) throws Exception {
        Didomi.getInstance().addEventListener(sDidomiListener);
        Didomi.getInstance().initialize(application, new DidomiInitializeParameters(application.getString(R.string.didomi_api_key)));
    }

    /**
     * Hands the activity to Didomi, which decides whether to show the consent notice.
     */
    public static void displayCMPIfNeeded(AppCompatActivity activity) {
        Didomi.getInstance().setupUI(activity);

    }

    /**
     * Does nothing for a null or finishing activity, and skips silently if Didomi is not ready
     * yet.
     */
    public static void displayCMPFromSettings(AppCompatActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            try {
                Didomi.getInstance().showPreferences(activity);
            } catch (DidomiNotReadyException e) {
            }
        }

    }


    /**
     * True only when no purpose is enabled; an empty purpose map also gives true. If Didomi is not
     * ready it returns false, so callers treat that case as consent.
     */
    public static boolean didNotAcceptAnything() {
        try {
            for (CurrentUserStatus.PurposeStatus status : Didomi.getInstance().getCurrentUserStatus().getPurposes().values()) {
                if (status != null && status.getEnabled()) {
                    return false;
                }
            }
            return true;
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void updateSdkConsents() {
        // Read once, so Prebid and Fyber both get the same value.
        String consent = getIabTCFConsent();

        try {
            CurrentUserStatus.VendorStatus status = Didomi.getInstance().getCurrentUserStatus().getVendors().get("batch-4ncPr3DD");
            // Opting out needs an explicit disabled status. A vendor missing from the map is opted
            // in, and Batch is started with the current activity.
            if (status != null && !status.getEnabled()) {
                com.batch.android.Batch.optOut(PureSocleApplication.getContext());
            } else {
                com.batch.android.Batch.optIn(PureSocleApplication.getContext());
                com.batch.android.Batch.onStart(((PureSocleApplication) PureSocleApplication.getApplication()).getCurrentActivity());
            }
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }

        // Forward the IAB TCF consent to the ad SDKs
        org.prebid.mobile.TargetingParams.setSubjectToGDPR(true);
        org.prebid.mobile.TargetingParams.setGDPRConsentString(consent);
        // Empty strings are sent when the IAB keys are not stored yet.
        org.prebid.mobile.TargetingParams.setPurposeConsents(getIabTCFPurposeConsents());

        com.fyber.inneractive.sdk.external.InneractiveAdManager.setGdprConsentString(consent);
    }


    /**
     * Reads the standard IAB TCF key from default shared preferences and returns an empty string
     * when it is absent.
     */
    public static String getIabTCFConsent() {
        return PreferenceManager.getDefaultSharedPreferences(PureSocleApplication.getContext())
                .getString("IABTCF_TCString", "");
    }

    /**
     * The same lookup, for the purpose consents value.
     */
    public static String getIabTCFPurposeConsents() {
        return PreferenceManager.getDefaultSharedPreferences(PureSocleApplication.getContext())
                .getString("IABTCF_PurposeConsents", "");
    }
}
