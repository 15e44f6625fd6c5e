/*
 * Works out whether the user holds any premium product and checks purchase signatures against a
 * backend. One shared instance, obtained through get, owns an EasyInAppBilling client and a
 * private preferences file that stores the device id, the premium flag and a refresh marker.
 * Signature checks run a check-in call first, and the token it returns authorises a second
 * validation call. Each return to the foreground re-reads billing state and writes it to
 * preferences, and the static isPremium reads that flag without creating the instance. If
 * initDeviceId has not run before a verification, the check-in sends the initial empty id.
 */
package com.gardenor.puresocle.premium

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.google.gson.Gson
import com.gardenor.core.application.managers.EasyApplicationStateManager
import com.gardenor.core.iab.EasyInAppBilling
import com.gardenor.core.iab.IBillingSecurity
import com.gardenor.core.iab.IBillingSignatureResponse
import com.gardenor.puresocle.R
import com.gardenor.puresoclesdk.api.base.LocalBaseInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PremiumManager private constructor(context: Context) : IBillingSecurity, EasyApplicationStateManager.EasyApplicationStateListener {
    val TAG = PremiumManager::class.java.simpleName

    /**
     * Registers this instance as the billing client's IBillingSecurity.
     */
    val inAppBilling = EasyInAppBilling(context, "MERCHANT_ID", this)

    private var deviceId: String? = ""
    private val mSharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * Order matters: the subscribe methods take indices 0, 1 and 2, so the array needs at least
     * three entries or those calls throw.
     */
    var mPremiumIds = context.resources.getStringArray(R.array.premium_ids)

    init {
        EasyApplicationStateManager.get(context).addStateListener(this)
    }

    @SuppressLint("HardwareIds")
    fun initDeviceId(activity: Activity) {
        // A stored id takes precedence over Settings. If ANDROID_ID comes back null,
        // putString(null) removes the key, so the next call queries Settings again.
        deviceId = mSharedPreferences.getString(PREF_ANDROID_ID, null)
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)

            mSharedPreferences.edit().putString(PREF_ANDROID_ID, deviceId).apply()
        }
    }

    /**
     * Every return to the foreground re-checks premium status, which also sets the refresh marker.
     */
    override fun onBecameForeground(toActivity: Activity, millisInBackground: Long) {
        checkIsPremium()
    }

    override fun onBecameBackground() {
    }

    override fun verifyPurchaseSignature(productId: String, purchaseData: String, dataSignature: String, listener: IBillingSignatureResponse) {
        val interceptor = HttpLoggingInterceptor()
        // Request/response bodies and headers carry purchase data and the bearer token
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        // A new client and Retrofit instance are built for each verification. Application
        // interceptors run in the order they are added, so the logger sees each request before
        // LocalBaseInterceptor handles it.
        val httpClient = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(LocalBaseInterceptor()).build()

        val api = Retrofit.Builder()
            .baseUrl("https://api.premium-service.example/api/1/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build().create(GardenorApiService::class.java)

        val accountCheckIn = AccountCheckIn("APP_ID", deviceId ?: "")
        // A null Call skips enqueue, and the listener then gets no callback at all.
        api.checkIn(accountCheckIn)?.enqueue(object : Callback<AccountCheckInResponse> {
            override fun onFailure(call: Call<AccountCheckInResponse>, t: Throwable) {
                listener.onFailure()
            }

            override fun onResponse(call: Call<AccountCheckInResponse>, response: Response<AccountCheckInResponse>) {
                if (response.isSuccessful) {
                    // With a null body the header becomes "Bearer null", because Kotlin string
                    // concatenation renders null as text.
                    val token = "Bearer " + response.body()?.token
                    // purchaseData is parsed into IapPurchase and then serialized again together
                    // with the signature, so the receipt travels as JSON text inside IapValidate.
                    val data =
                        IapValidateBody(Gson().fromJson(purchaseData, IapPurchase::class.java), dataSignature)
                    val postBody = Gson().toJson(data)
                    api.validade(token, IapValidate(postBody))?.enqueue(object : Callback<IapValidateResponse> {
                        override fun onFailure(call: Call<IapValidateResponse>, t: Throwable) {
                            listener.onFailure()
                        }

                        override fun onResponse(call: Call<IapValidateResponse>, response: Response<IapValidateResponse>) {
                            // A 2xx response with error "expired" goes to onFailure. A 2xx
                            // response with no body goes to onSuccess, since both error checks see
                            // null.
                            if (response.isSuccessful && (response.body()?.error == null || response.body()?.error?.isEmpty() == true)) {
                                listener.onSuccess()
                            } else {
                                listener.onFailure()
                            }
                        }
                    })
                } else {
                    listener.onFailure()
                }
            }
        })
    }

    fun checkIsPremium(): Boolean {
        // Any single subscribed or purchased id is enough; an empty array yields false.
        val isPremium = mPremiumIds.any { inAppBilling.isSubscribed(it) || inAppBilling.isPurchased(it) }

        // The result is saved on every check, so the static isPremium reflects the most recent
        // one.
        savePremiumInfo(isPremium)

        return isPremium
    }

    fun savePremiumInfo(premium: Boolean) {
        // This is Kotlin's scope-function apply, so both keys are written by the single
        // Editor.apply() inside the block.
        mSharedPreferences.edit().putBoolean(IS_PREMIUM, premium).apply {
            putBoolean(PREMIUM_HAS_BEEN_FORCED_TO_REFRESH, true)
            apply()
        }
    }

    companion object {
        private const val PREFS_NAME = "premium"
        private const val IS_PREMIUM = "isPremium"
        private const val PREF_ANDROID_ID = "prefAndroidId"
        private const val PREMIUM_HAS_BEEN_FORCED_TO_REFRESH = "premiumHasBeenForceToRefresh"

        /**
         * Returns false until a check has saved a value.
         */
        @JvmStatic
        fun isPremium(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(IS_PREMIUM, false)

        @SuppressLint("StaticFieldLeak")
        private var sInstance: PremiumManager? = null

        /**
         * The instance is created lazily under a lock, and any context passed after the first call
         * is ignored.
         */
        @JvmStatic
        @Synchronized
        fun get(context: Context): PremiumManager {
            if (sInstance == null)
                sInstance = PremiumManager(context)

            return sInstance!!
        }

        @JvmStatic
        fun forceRefreshPremiumIfNecessary(context: Context) {
            // savePremiumInfo always sets the marker, so this forces at most one check until the
            // preferences are cleared.
            if (!context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(PREMIUM_HAS_BEEN_FORCED_TO_REFRESH, false)) {
                get(context).checkIsPremium()
            }
        }
    }

    /**
     * Maps ids 0, 1 and 2 to monthly, quarterly and annual, and passes the billing client's result
     * straight through.
     */
    fun subscribeToMonthly(activity: Activity): Boolean = inAppBilling.subscribe(activity, mPremiumIds[0])
    fun subscribeToQuarterly(activity: Activity): Boolean = inAppBilling.subscribe(activity, mPremiumIds[1])
    fun subscribeToAnnualy(activity: Activity): Boolean = inAppBilling.subscribe(activity, mPremiumIds[2])
}
