/*
 * Runs a splash screen that decides whether to show a consent notice, an interstitial ad, or go
 * straight to a destination, and emits UI events for each choice. checkState must run first,
 * because it records the start time and launch arguments that init and goToHome read. init then
 * starts the subclass's init work and picks a path, and each path ends in goToHome. goToHome waits
 * for that work before emitting the destination. One mutex guards the interrupted, interFinished
 * and needsHome flags, so a clicked or backgrounded interstitial can delay going home until the
 * user comes back to the splash.
 */
package com.gardenor.core.splashscreen

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.gardenor.core.ads.interstitial.loaders.EasyInterstitialLoader
import com.gardenor.core.cmp.CMPManager
import com.gardenor.util.coroutines.FlowTimeoutException
import com.gardenor.util.coroutines.call
import com.gardenor.util.coroutines.timeout
import com.gardenor.util.test.NoopWorkWatcher
import com.gardenor.util.test.WorkWatcher
import io.didomi.sdk.events.HideNoticeEvent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@SuppressLint("CustomSplashScreen")
abstract class EasySplashscreenViewModel(
    application: Application,
    private val workWatcher: WorkWatcher = NoopWorkWatcher
) :
    AndroidViewModel(application) {

    /**
     * Tells the screen whether a splash has already finished in this process, so it can skip
     * straight on with the launch arguments.
     */
    sealed class State {
        object Uninitialized : State()
        data class Initialized(val args: Bundle) : State()
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every instance for the life of the process and
         * survives recreation of the view model.
         */
        private val initDone: AtomicBoolean = AtomicBoolean(false)
    }

    abstract val interstitialLoader: EasyInterstitialLoader<*>
    protected abstract val splashInterTimeoutMs: Long

    protected lateinit var launchArguments: Bundle

    private var start: Long = 0L

    fun checkState(intent: Intent): State =
        workWatcher.run {
            onWorkStarted()
            try {
                // Marks the time that init measures the interstitial budget from.
                start = SystemClock.elapsedRealtime()
                launchArguments = getLaunchArguments(intent)
                when {
                    initDone.get() -> State.Initialized(launchArguments)
                    else -> State.Uninitialized
                }
            } finally {
                onWorkFinished()
            }
        }

    protected abstract fun getLaunchArguments(intent: Intent): Bundle

    abstract suspend fun doInitOperations()

    protected open val maxCMPCheckDuration = 5000L

    protected open val cmpManager = CMPManager.get(application)

    val showCMPEvent = MutableSharedFlow<Unit>()
    val goToHomeEvent = MutableSharedFlow<EasySplashscreenDestination>()
    val showInterstitialEvent = MutableSharedFlow<Unit>()

    protected abstract fun needsAds(intent: Intent): Boolean

    private val interStateMutex = Mutex()

    private var interrupted: Boolean = false

    private var interFinished = false

    private var initJob: Job? = null

    /**
     * Holds the end reason that goToHome put off while an interstitial interaction was in
     * progress; onBackToSplash consumes it.
     */
    private var needsHome: EasySplashscreenEndReason? = null

    private val backgroundObserver: DefaultLifecycleObserver = object :
        DefaultLifecycleObserver {
        // ProcessLifecycleOwner pauses when the whole app leaves the foreground, which counts as
        // the ad UI no longer being visible.
        override fun onPause(owner: LifecycleOwner) {
            owner.lifecycleScope.launch {
                onUINoLongerVisible()
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
        }
    }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(backgroundObserver)
    }

    protected open suspend fun computeDestination(
        reason: EasySplashscreenEndReason,
        launchArguments: Bundle
    ): EasySplashscreenDestination {
        return EasySplashscreenDestination.Home(launchArguments)
    }

    protected open suspend fun goToHome(reason: EasySplashscreenEndReason = EasySplashscreenEndReason.NORMAL) {
        interStateMutex.withLock {
            // Interrupted by a click or by going to the background: store the reason and let
            // onBackToSplash go home later.
            if (interrupted) {
                needsHome = reason
                return
            }
            // The consent and interstitial paths already reported their work finished before
            // waiting on the user, so they restart it here to keep the watcher's calls balanced.
            if (reason != EasySplashscreenEndReason.NORMAL) {
                workWatcher.onWorkStarted()
            }
            // The destination is emitted only after doInitOperations completes.
            initJob?.join()
            workWatcher.onWorkFinished()
            val destination = computeDestination(reason, launchArguments)
            goToHomeEvent.emit(destination)
            initDone.set(true)
        }
    }

    fun init(intent: Intent) {
        workWatcher.onWorkStarted()
        viewModelScope.launch {
            val needsAds = needsAds(intent)
            // Init operations run alongside the consent and ad checks, and goToHome joins them.
            initJob = launch {
                doInitOperations()
            }
            val consentNeeded = try {
                isConsentNeeded()
            } catch (e: Exception) {
                // Consent state could not be determined: go on to home
                goToHome()
                return@launch
            }
            if (consentNeeded) {
                workWatcher.onWorkFinished()
                showCMPEvent.call()
                // Each HideNoticeEvent triggers goToHome, and this collect keeps running while the
                // coroutine is active.
                cmpManager.events.filterIsInstance<HideNoticeEvent>().collect {
                    goToHome(EasySplashscreenEndReason.AFTER_CMP)
                }
                return@launch
            }
            if (!needsAds) {
                goToHome()
                return@launch
            }
            launch {
                interstitialLoader.load()
            }
            // Counts time spent since checkState against the budget; with 3000 ms and 1200 ms
            // already gone, the ad gets 1800 ms to load, while 3500 ms gone gives -500 and goes
            // home at once.
            val remainingDuration: Long =
                splashInterTimeoutMs - (SystemClock.elapsedRealtime() - start)
            if (remainingDuration < 0) {
                goToHome()
                return@launch
            }
            val interLoaded =
                interstitialLoader.adLoaded
                    .filter { it }
                    .timeout(remainingDuration)
                    .catch {
                        // A timeout becomes a false value, so first() returns false and the flow
                        // goes home without the ad.
                        if (it is FlowTimeoutException) {
                            emit(false)
                        }
                    }
                    .first()
            if (interLoaded) {
                showInterstitialEvent.call()
            } else {
                goToHome()
            }

        }
    }

    protected open suspend fun isConsentNeeded(): Boolean =
        withTimeoutOrNull(maxCMPCheckDuration) {
            // Waits until the manager reports ready, inside the same time budget as the state
            // read.
            cmpManager.ready.first { it }
            // A state that is not Known, or a timeout of the whole block, gives null, which the
            // elvis turns into false.
            return@withTimeoutOrNull cmpManager
                .getUserConsentNeededState()
                .let { (it as? CMPManager.UserConsentNeededState.Known)?.needed }
        } ?: false

    fun onBackToSplash() {
        viewModelScope.launch {
            var needsHome: EasySplashscreenEndReason? = null
            interStateMutex.withLock {
                // Only resumes when the ad was both interrupted and finished; a click alone leaves
                // the flags for onInterstitialDismissed.
                if (interrupted && interFinished) {
                    interrupted = false
                    needsHome = this@EasySplashscreenViewModel.needsHome
                    this@EasySplashscreenViewModel.needsHome = null
                }
            }
            if (needsHome == null) {
                return@launch
            }
            // Called after the lock is released, because Mutex is not reentrant and goToHome takes
            // the same lock.
            goToHome(needsHome!!)
        }
    }

    fun processInterstitialEvents(collectEventsFlow: Flow<EasyInterstitialLoader.Event>?) {
        viewModelScope.launch {
            // No event flow means there is no ad to show, so navigation goes on normally.
            if (collectEventsFlow == null) {
                goToHome()
                return@launch
            }
            launch {
                collectEventsFlow.collect { event ->
                    when (event) {
                        is EasyInterstitialLoader.Event.Shown -> onInterstitialShown()
                        is EasyInterstitialLoader.Event.AppEvent -> onInterstitialAppEvent(
                            event.name,
                            event.info
                        )
                        is EasyInterstitialLoader.Event.Clicked -> onInterstitialClicked()
                        is EasyInterstitialLoader.Event.Closed -> onInterstitialDismissed()
                    }
                }
            }
        }
    }

    suspend fun onUINoLongerVisible() {
        if (!interFinished) {
            // Leaving the app before the ad ends is treated as a dismissal that is not conclusive.
            onInterstitialDismissed(false)
        }
    }

    protected open suspend fun onInterstitialAppEvent(name: String, info: String) {}

    protected open suspend fun onInterstitialClicked() {
        interStateMutex.withLock {
            // Makes a later dismissal defer going home until the user returns to the splash.
            interrupted = true
        }
    }

    protected open suspend fun onInterstitialDismissed(conclusive: Boolean = true) {
        interStateMutex.withLock {
            // Dismissal may arrive from both Closed and the background observer; only the first
            // one counts.
            if (interFinished) {
                return
            }
            interFinished = true
            // Same as interrupted || !conclusive: a clean close with no click gives false, while a
            // click or going to the background gives true, so goToHome stores its reason.
            interrupted = !(!interrupted && conclusive)
        }
        goToHome(EasySplashscreenEndReason.AFTER_INTER)
    }

    protected open suspend fun onInterstitialShown() {
        // The ad is on screen, so the watcher stops counting until navigation resumes.
        workWatcher.onWorkFinished()
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters from the process lifecycle, which outlives this view model.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(backgroundObserver)
    }
}
