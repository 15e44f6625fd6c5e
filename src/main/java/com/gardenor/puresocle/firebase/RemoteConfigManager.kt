/*
 * Holds process-wide Remote Config state in a companion object. init keeps the given
 * FirebaseRemoteConfig through a weak reference, loads the XML defaults, starts a
 * fetch-and-activate, and stores the installation token asynchronously. The show checks read one
 * A/B key and turn its string value into flags for the interstitial slideshow and the in-read ad.
 * The profile attribute maps the slideshow flag to "with" or "without". init must run first:
 * before that, or once the instance has been collected, the checks return false and get() throws.
 */
package com.gardenor.puresocle.firebase

import android.content.Context
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.gardenor.puresocle.R
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class RemoteConfigManager {

    companion object {
        /**
         * Remote Config keys
         */
        private const val AB_TEST_INREADS_MEDIATION = "ab_test_inread_mediation_android"

        /**
         * Remote Config constants
         */
        private val CONFIG_CACHE_DURATION = TimeUnit.HOURS.toSeconds(1)

        /**
         * Stays empty until the token request succeeds; a failed request keeps the previous value.
         */
        var token: String = ""

        /**
         * Remote Config
         */
        private var mFirebaseRemoteConfig: WeakReference<FirebaseRemoteConfig>? = null

        var isOnePicture: Boolean = false

        @JvmStatic
        fun getInterDiapoMediationGroupProfilAttribute(context: Context): String {
            return if (showInterSlideshow(context)) "with" else "without"
        }

        /**
         * Init
         *
         * @param firebaseRemoteConfig remote config instance
         */
        @JvmStatic
        fun init(firebaseRemoteConfig: FirebaseRemoteConfig) {
            mFirebaseRemoteConfig = WeakReference(firebaseRemoteConfig)
            mFirebaseRemoteConfig?.get()?.setDefaultsAsync(R.xml.remote_config_defaults)
            // fetchAndActivate completes asynchronously, so the activate call just after it
            // applies values fetched earlier, not the ones this fetch brings.
            mFirebaseRemoteConfig?.get()?.fetchAndActivate()
            mFirebaseRemoteConfig?.get()?.activate()

            FirebaseInstallations.getInstance().getToken(false).addOnCompleteListener { task ->
                if (task.isSuccessful) token = task.result?.token.orEmpty()
            }
        }

        /**
         * Inter slideshow is displayed if "slideshow" (only slideshow) or "slideshow_inread" (inread + slideshow)
         */
        fun showInterSlideshow(context: Context) =
            mFirebaseRemoteConfig?.get()?.getString(AB_TEST_INREADS_MEDIATION) == "slideshow" ||
                    mFirebaseRemoteConfig?.get()?.getString(AB_TEST_INREADS_MEDIATION) == "slideshow_inread"

        /**
         * Inread is displayed if "inread" (only inread) or "slideshow_inread" (inread + slideshow)
         */
        fun showInRead(context: Context) =
            mFirebaseRemoteConfig?.get()?.getString(AB_TEST_INREADS_MEDIATION) == "inread" ||
                    mFirebaseRemoteConfig?.get()?.getString(AB_TEST_INREADS_MEDIATION) == "slideshow_inread"
    }

    fun get(): FirebaseRemoteConfig? {
        // This checks the referent, not the reference, so an instance that has been collected
        // throws as well.
        if (mFirebaseRemoteConfig?.get() == null) throw RuntimeException("Did you call #init() ?")
        return mFirebaseRemoteConfig?.get()
    }
}
