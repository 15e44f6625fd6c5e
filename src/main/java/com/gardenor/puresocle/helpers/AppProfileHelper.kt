/*
 * Implements the shared app-profile contract using resources, a remote API and local storage.
 * Resources decide whether the feature is on and supply the app id and token, both null when it is
 * off. The profile is fetched through a lazily built Retrofit client. It is kept in a preferences
 * DataStore as a presence flag plus a campaign string: storeProfile writes it, getStoredProfile
 * observes it, and deleteStoredProfile wipes it.
 */
package com.gardenor.puresocle.helpers

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.gardenor.core.appprofile.EasyAppProfile
import com.gardenor.core.appprofile.EasyAppProfileHelper
import com.gardenor.core.helper.annotation.Helper
import com.gardenor.puresocle.R
import com.gardenor.puresoclesdk.api.appprofile.AppProfileApi
import com.gardenor.puresoclesdk.api.base.LocalBaseInterceptor
import com.gardenor.puresoclesdk.api.base.PureSocleApiBuilder
import com.gardenor.puresoclesdk.model.`object`.AppProfile
import com.gardenor.util.datastore.clear
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The delegate keeps one DataStore per process for this file name; a second DataStore opened on
 * the same file would conflict with it.
 */
private val Context.prefs by preferencesDataStore(name = "appProfile")

@Helper
class AppProfileHelper(
    private val context: Context
) : EasyAppProfileHelper() {
    companion object {
        internal val HAS_PROFILE = booleanPreferencesKey("hasProfile")
        internal val PULSE_CAMPAIGN = stringPreferencesKey("pulseCampaign")
    }

    private val enabled = context.resources.getBoolean(R.bool.has_app_profile)
    private val id = if (enabled) {
        // When the feature is enabled, the id resource must hold a number, or toInt throws during
        // construction.
        context.resources.getString(R.string.approfile_id).toInt()
    } else null
    private val token: String? = if (enabled) context.getString(R.string.app_profile_token) else null

    // Built on the first getAppProfile call; logging level NONE records no traffic.
    private val api by lazy {
        Retrofit.Builder()
            .baseUrl("https://appprofile.example/api/")
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(
                        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
                    )
                    .addInterceptor(LocalBaseInterceptor())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(PureSocleApiBuilder.getGson()))
            .build()
            .create(AppProfileApi::class.java)
    }
    private val prefs get() = context.prefs

    override fun isEnabled() = enabled

    override suspend fun storeProfile(profile: EasyAppProfile) {
        prefs.edit {
            it[HAS_PROFILE] = true
            // A null campaign is stored as an empty string, which getStoredProfile turns back into
            // null.
            it[PULSE_CAMPAIGN] = profile.pulseCampaign ?: ""
        }
    }

    override fun getId(): Int? = id

    override fun getToken(): String? = token

    override suspend fun getAppProfile(appId: Int, appProfileToken: String): EasyAppProfile {
        return api.getAppProfile(appId, appProfileToken)
    }

    override suspend fun deleteStoredProfile() {
        // Removes both keys, so the stored-profile flow then emits null.
        prefs.clear()
    }

    override fun getStoredProfile(): Flow<AppProfile?> = prefs.data.map {
        // A missing flag counts as no profile, so a fresh install emits null.
        val hasProfile = it[HAS_PROFILE] ?: false
        if (hasProfile) {
            AppProfile(it[PULSE_CAMPAIGN]?.takeIf { campaign -> campaign.isNotEmpty() })
        } else null
    }
}
