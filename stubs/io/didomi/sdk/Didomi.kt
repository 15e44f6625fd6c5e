// Stand-in for the Didomi consent SDK (io.didomi.sdk.Didomi and DidomiInitializeParameters). It
// keeps consent for real: the notice and the preferences are plain dialogs over the purposes and
// vendors that the app lists in assets/didomi_config.json ({"purposes": [ids], "vendors": [ids]}),
// a choice is stored in shared preferences and read back by the status calls, and the registered
// listeners get the events as they happen. No remote notice is fetched and no IAB TCF key is written.
package io.didomi.sdk

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import io.didomi.sdk.events.*
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.functionalinterfaces.DidomiEventListener
import io.didomi.sdk.models.CurrentUserStatus
import io.didomi.sdk.models.UserStatus
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/** What initialize() needs: the app's API key and, optionally, its notice id. */
class DidomiInitializeParameters @JvmOverloads constructor(val apiKey: String, val noticeId: String? = null)

/** Code to run once the SDK is ready. */
fun interface DidomiCallable {
    @Throws(Exception::class)
    fun call()
}

class Didomi private constructor() {
    private val listeners = CopyOnWriteArrayList<DidomiEventListener>()
    private val readyCallbacks = mutableListOf<DidomiCallable>()
    private var prefs: SharedPreferences? = null
    private var items = emptyList<Pair<String, String>>()

    /** True once initialize() has read the configuration and the stored choices. */
    val isReady: Boolean get() = prefs != null

    fun addEventListener(listener: DidomiEventListener) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: DidomiEventListener) {
        listeners.remove(listener)
    }

    /** Reads the purposes and vendors from the app's configuration, then becomes ready. */
    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        val config = runCatching {
            JSONObject(application.assets.open(CONFIG_FILE).bufferedReader().use { it.readText() })
        }.getOrElse { JSONObject() }
        items = listOf(PURPOSE, VENDOR).flatMap { kind ->
            val ids = config.optJSONArray(kind + "s")
            (0 until (ids?.length() ?: 0)).map { kind to ids!!.getString(it) }
        }
        prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        emit { it.ready(ReadyEvent()) }
        val callbacks = synchronized(readyCallbacks) { readyCallbacks.toList().also { readyCallbacks.clear() } }
        callbacks.forEach { it.call() }
    }

    /** Runs the callback now if ready, else once initialize() is done. */
    fun onReady(callback: DidomiCallable) {
        if (isReady) callback.call() else synchronized(readyCallbacks) { readyCallbacks.add(callback) }
    }

    /** True while a configured purpose or vendor has no stored choice. */
    fun shouldConsentBeCollected(): Boolean = isReady && items.any { (kind, id) -> id !in choices(kind) }

    @get:Throws(DidomiNotReadyException::class)
    val currentUserStatus: CurrentUserStatus
        get() {
            checkReady()
            return CurrentUserStatus(
                choices(PURPOSE).filterValues { it }.mapValues { (id, on) -> CurrentUserStatus.PurposeStatus(id, on) },
                choices(VENDOR).mapValues { (id, on) -> CurrentUserStatus.VendorStatus(id, on) })
        }

    @get:Throws(DidomiNotReadyException::class)
    val userStatus: UserStatus
        get() {
            checkReady()
            return UserStatus(UserStatus.Choices(ids(PURPOSE)), UserStatus.Choices(ids(VENDOR)))
        }

    /** Shows the notice on the activity once ready, if consent is still to be collected. */
    fun setupUI(activity: Activity) {
        onReady { if (shouldConsentBeCollected()) showNotice(activity) }
    }

    @Throws(DidomiNotReadyException::class)
    fun forceShowNotice(activity: Activity) {
        checkReady()
        showNotice(activity)
    }

    /** A dialog with a box per purpose and vendor, checked as stored. */
    @Throws(DidomiNotReadyException::class)
    fun showPreferences(activity: Activity) {
        checkReady()
        if (activity.isFinishing) return
        val checked = items.map { (kind, id) -> choices(kind)[id] == true }.toBooleanArray()
        AlertDialog.Builder(activity)
            .setTitle("Preferences")
            .setMultiChoiceItems(items.map { (kind, id) -> "$kind: $id" }.toTypedArray(), checked) { _, which, on ->
                checked[which] = on
                val purpose = items[which].first == PURPOSE
                emit {
                    when {
                        purpose && on -> it.preferencesClickPurposeAgree(PreferencesClickPurposeAgreeEvent())
                        purpose -> it.preferencesClickPurposeDisagree(PreferencesClickPurposeDisagreeEvent())
                        on -> it.preferencesClickVendorAgree(PreferencesClickVendorAgreeEvent())
                        else -> it.preferencesClickVendorDisagree(PreferencesClickVendorDisagreeEvent())
                    }
                }
            }
            .setPositiveButton("Save") { _, _ ->
                emit { it.preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent()) }
                save(checked)
            }
            .setNeutralButton("Agree to all") { _, _ ->
                emit { it.preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent()) }
                save(BooleanArray(items.size) { true })
            }
            .setNegativeButton("Disagree to all") { _, _ ->
                emit { it.preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent()) }
                save(BooleanArray(items.size))
            }
            .setOnDismissListener { emit { it.hidePreferences(HidePreferencesEvent()) } }
            .show()
        emit { it.showPreferences(ShowPreferencesEvent()) }
    }

    private fun showNotice(activity: Activity) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage("This app and its partners ask for your consent to use your data.")
            .setCancelable(false)
            .setPositiveButton("Agree") { _, _ ->
                emit { it.noticeClickAgree(NoticeClickAgreeEvent()) }
                save(BooleanArray(items.size) { true })
            }
            .setNegativeButton("Disagree") { _, _ ->
                emit { it.noticeClickDisagree(NoticeClickDisagreeEvent()) }
                save(BooleanArray(items.size))
            }
            .setNeutralButton("Preferences") { _, _ ->
                emit { it.noticeClickMoreInfo(NoticeClickMoreInfoEvent()) }
                showPreferences(activity)
            }
            .setOnDismissListener { emit { it.hideNotice(HideNoticeEvent()) } }
            .show()
        emit { it.showNotice(ShowNoticeEvent()) }
    }

    /** Stores one choice per configured item, then tells the listeners. */
    private fun save(enabled: BooleanArray) {
        prefs!!.edit().apply {
            items.forEachIndexed { i, (kind, id) -> putBoolean("$kind:$id", enabled[i]) }
        }.apply()
        emit { it.consentChanged(ConsentChangedEvent()) }
    }

    /** The stored choices of one kind, by id. */
    private fun choices(kind: String): Map<String, Boolean> = prefs?.all.orEmpty()
        .filterKeys { it.startsWith("$kind:") }
        .entries.associate { (key, value) -> key.removePrefix("$kind:") to (value == true) }

    private fun ids(kind: String) =
        choices(kind).let { c -> UserStatus.Ids(c.filterValues { it }.keys, c.filterValues { !it }.keys) }

    private fun checkReady() {
        if (!isReady) throw DidomiNotReadyException()
    }

    private inline fun emit(event: (DidomiEventListener) -> Unit) = listeners.forEach(event)

    companion object {
        private const val CONFIG_FILE = "didomi_config.json"
        private const val PREFS = "io.didomi.sdk"
        private const val PURPOSE = "purpose"
        private const val VENDOR = "vendor"
        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}
