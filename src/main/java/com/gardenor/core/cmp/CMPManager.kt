/*
 * Wraps the Didomi consent SDK in a process-wide singleton that initializes the SDK once, passes
 * its consent and notice events on to the modules supplied by CMPHelper, and exposes readiness as
 * a StateFlow. Building the instance through get runs initDidomi before initModules. The listener
 * is therefore registered and initialize is called before any module's init runs. onCMPReady and
 * onConsentUpdated reach the modules later, from SDK callbacks. The IAB TCF strings are handed to
 * modules with null replaced by an empty string. The static display helpers resolve the singleton
 * from the activity and act only when ActivityUtil.isExploitable accepts that activity.
 */
package com.gardenor.core.cmp

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.gardenor.core.cmp.helper.CMPHelper
import com.gardenor.core.helper.HelperProvider
import com.gardenor.util.activity.ActivityUtil
import com.gardenor.util.application.stringPref

import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow

@SuppressLint("StaticFieldLeak")
class CMPManager private constructor(context: Context) {

    /**
     * Only the application context is kept, so storing this object in the static instance does not
     * retain an activity that was passed to get.
     */
    private val context = context.applicationContext

    /**
     * The lazy value is first touched inside init through initDidomi, so the SDK instance is
     * fetched during construction.
     */
    val didomi by lazy { Didomi.getInstance() }
    private val helper = HelperProvider.get(context).getHelper(CMPHelper::class.java)

    /**
     * These delegates over stored strings under the IAB TCF keys can yield null, and every use
     * below substitutes an empty string.
     */
    private val iabConsent by context.stringPref(key = "IABTCF_TCString")
    private val iabPurposeConsents by context.stringPref(key = "IABTCF_PurposeConsents")

    /**
     * Set to true only inside the onReady callback and never reset; getUserConsentNeededState
     * reads it so the SDK is not queried before it is ready.
     */
    private val _ready: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val ready: StateFlow<Boolean> = _ready.asStateFlow()

    /**
     * Checks if cmp is ready.
     *
     * If ready, checks if user consent is needed by calling `didomi.shouldConsentBeCollected()`.
     * Else, returns [UserConsentNeededState.Unknown]
     */
    fun getUserConsentNeededState(): UserConsentNeededState =
        if (ready.value) UserConsentNeededState.Known(didomi.shouldConsentBeCollected())
        else UserConsentNeededState.Unknown

    /**
     * Unknown is distinct from Known(false): it says nothing about whether consent is needed, only
     * that the SDK was not ready at the time of the call.
     */
    sealed class UserConsentNeededState {
        object Unknown : UserConsentNeededState()
        data class Known(val needed: Boolean) : UserConsentNeededState()
    }

    /**
     * The order matters: initDidomi registers the listener and calls initialize before initModules
     * gives each module its init call.
     */
    init {
        initDidomi()
        initModules()
    }

    private fun initDidomi() {
        didomi.addEventListener(object : EventListener() {
            override fun consentChanged(event: ConsentChangedEvent) {
                helper.tagConsent(didomi)
                helper.modules.forEach {
                    it.onConsentUpdated(
                        context = context,
                        didomi = didomi,
                        iabConsent = iabConsent ?: "",
                        iabPurposeConsents = iabPurposeConsents ?: ""
                    )
                }
            }

            override fun hideNotice(event: HideNoticeEvent) {
                helper.modules.forEach {
                    it.onNoticeHidden(context = context, didomi = didomi)
                }
            }
        })
        val parameters = DidomiInitializeParameters(
            apiKey = helper.didomiApiKey,
            noticeId = helper.didomiNoticeId,
        )
        // The cast holds because applicationContext returns the Application object.
        didomi.initialize(context.applicationContext as Application, parameters)

        // The flag is set before modules are notified, so a module that calls
        // getUserConsentNeededState from onCMPReady gets a Known result.
        didomi.onReady {
            _ready.value = true
            helper.modules.forEach {
                it.onCMPReady(
                    context = context,
                    didomi = didomi,
                    iabConsent = iabConsent ?: "",
                    iabPurposeConsents = iabPurposeConsents ?: ""
                )
            }
        }
    }

    private fun initModules() {
        helper.modules.forEach { it.init(context = context, didomi = didomi) }
    }

    /**
     * Emits the Didomi events received while the flow is collected.
     */
    val events: Flow<Any>
        get() = callbackFlow {
            // Each collection registers its own listener, and awaitClose removes it when the
            // collector cancels, so listeners do not pile up across collections.
            val listener = EventForwardingListener(this)
            didomi.addEventListener(listener)
            awaitClose { didomi.removeEventListener(listener) }
        }

    /**
     * get uses double-checked locking: the volatile read skips the lock once the instance exists,
     * and the second check inside synchronized stops two threads from each building one. Only the
     * first caller's context is ever used.
     */
    companion object {
        @JvmStatic
        operator fun get(context: Context): CMPManager =
            instance ?: synchronized(CMPManager::class.java) { instance ?: CMPManager(context).also { instance = it } }

        @Volatile
        private var instance: CMPManager? = null

        @JvmStatic
        fun displayCMPIfNeeded(activity: AppCompatActivity) {
            // Returns silently when the activity is rejected; unlike the two helpers below, it
            // declares no DidomiNotReadyException.
            if (ActivityUtil.isExploitable(activity)) get(activity).didomi.setupUI(activity)
        }

        @JvmStatic
        @Throws(DidomiNotReadyException::class)
        fun displayCMPFromSettings(activity: AppCompatActivity) {
            // Declared to throw DidomiNotReadyException, so callers must handle a call made before
            // ready becomes true.
            if (ActivityUtil.isExploitable(activity)) get(activity).didomi.showPreferences(activity)
        }

        @JvmStatic
        @Throws(DidomiNotReadyException::class)
        fun forceDisplayCMP(activity: AppCompatActivity) {
            if (ActivityUtil.isExploitable(activity)) get(activity).didomi.forceShowNotice(activity)
        }
    }
}
