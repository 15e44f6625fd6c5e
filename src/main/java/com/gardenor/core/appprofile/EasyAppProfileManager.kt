/*
 * Keeps one process-wide app profile in a Store5 store that fetches it through the helper with the
 * saved id and token and caches it through the helper's stored-profile methods. A single lazily
 * shared state flow emits the cached profile and then a fetcher refresh, and as it goes it sets
 * flags for whether a fetch is running and whether one has finished. The profile flow, the
 * fresh-profile call and its future wrapper all read that state flow. Refresh either waits for the
 * first fetch or forces a new one. When the helper reports the feature disabled, each public
 * method returns null or completes at once.
 */
package com.gardenor.core.appprofile

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.gardenor.core.helper.HelperProvider
import com.gardenor.util.thread.ThreadUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.guava.future
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.StoreReadResponseOrigin
import org.mobilenativefoundation.store.store5.impl.extensions.fresh

class EasyAppProfileManager private constructor(context: Context) {
    private val helper = HelperProvider.get(context).getHelper(EasyAppProfileHelper::class.java)

    private val store: Store<Unit, EasyAppProfile> = StoreBuilder.from<Unit, EasyAppProfile, EasyAppProfile>(
        fetcher = Fetcher.of {
            // A missing id or token makes the fetch throw, which the store delivers as an Error
            // response.
            val id = requireNotNull(helper.getId()) { "Id must be not null if app profile is enabled" }.toInt()
            val token = requireNotNull(helper.getToken()) { "Token must be not null if app profile is enabled" }
            helper.getAppProfile(id, token)
        },
        sourceOfTruth = SourceOfTruth.of(
            reader = { helper.getStoredProfile() },
            writer = { _, profile -> helper.storeProfile(profile) },
            delete = { helper.deleteStoredProfile() },
            deleteAll = { helper.deleteStoredProfile() }
        )
    ).build()

    /**
     * True only while a fetcher request is running.
     */
    private val freshProfileLoading = MutableStateFlow(false)
    /**
     * Becomes true after the first fetcher Data or Error and is never reset, so it means at least
     * one fetch has completed, even a failed one.
     */
    private val freshProfileLoaded = MutableStateFlow(false)

    /**
     * With Lazily, collection starts with the first subscriber; until then the value is null,
     * which the Loaded filters below drop.
     */
    private val profileStateFlow = store.stream(
        StoreReadRequest.cached(
            key = Unit,
            refresh = true
        )
    ).onEach {
        // Only fetcher-origin responses move the flags, so a profile read from the stored copy
        // never counts as fresh.
        if (it.origin is StoreReadResponseOrigin.Fetcher) {
            when (it) {
                is StoreReadResponse.Data,
                is StoreReadResponse.Error -> {
                    freshProfileLoading.value = false
                    freshProfileLoaded.value = true
                }
                is StoreReadResponse.Loading -> {
                    freshProfileLoading.value = true
                }
                else -> {}
            }
        }
    }.map {
        // Only Exception errors carry a throwable; any other Error kind maps to Error(null).
        when (it) {
            is StoreReadResponse.Data -> EasyAppProfileState.Loaded.Success(it.value)
            is StoreReadResponse.Error -> EasyAppProfileState.Loaded.Error((it as? StoreReadResponse.Error.Exception)?.error)
            else -> EasyAppProfileState.NotLoaded
        }
    }.stateIn(ProcessLifecycleOwner.get().lifecycleScope, SharingStarted.Lazily, null)

    init {
        // init should load app profile on first instance
        if (helper.isEnabled() && !helper.getWaitUntilRefresh()) {
            // Without the wait flag the stream, and so the fetch, starts when the manager is
            // built; with it, the stream starts only when something first subscribes.
            profileStateFlow.launchIn(ProcessLifecycleOwner.get().lifecycleScope)
        }
    }

    fun <P : EasyAppProfile> getProfileFlow(): Flow<P?> {
        if (!helper.isEnabled()) return flowOf(null)
        return profileStateFlow.filterIsInstance<EasyAppProfileState.Loaded>().map { it.getProfile<P>() }
    }

    suspend fun <P : EasyAppProfile> getFreshProfile(): P? {
        return (if (!helper.isEnabled()) {
            null
        } else if (helper.getWaitUntilRefresh()) {
            // Combine yields null until a fetch has finished, so first returns the latest Loaded
            // state from after that fetch; subscribing here is also what starts the stream.
            combine(
                freshProfileLoaded,
                profileStateFlow.filterIsInstance<EasyAppProfileState.Loaded>()
            ) { fresh, state -> if (fresh) state else null }.filterNotNull().first()
        } else {
            // Waits for the first fetch, then takes the current Loaded state; an Error state fails
            // the as? cast and yields null.
            freshProfileLoaded.filter { it }.first()
            profileStateFlow.filterIsInstance<EasyAppProfileState.Loaded>().first()
        } as? EasyAppProfileState.Loaded.Success)?.getProfile<P>()
    }

    fun <P: EasyAppProfile> requestFreshProfile(): ListenableFuture<P?> {
        if (!helper.isEnabled()) return Futures.immediateFuture(null)
        return ProcessLifecycleOwner.get().lifecycleScope.future { getFreshProfile<P>() }
    }

    suspend fun refresh() {
        // NonCancellable lets a refresh finish even if the caller's coroutine is cancelled.
        withContext(NonCancellable) {
            try {
                if (!helper.isEnabled()) return@withContext
                if (helper.getWaitUntilRefresh()) {
                    // A fetch is already running, so wait for it instead of starting another.
                    if (freshProfileLoading.value) {
                        freshProfileLoaded.filter { it }.first()
                    } else if (!freshProfileLoaded.value) {
                        combine(
                            freshProfileLoaded,
                            profileStateFlow.filterIsInstance<EasyAppProfileState.Loaded>()
                        ) { fresh, state -> if (fresh) state else null }.filterNotNull().first()
                    } else {
                        // After a fetch has completed, force another fetcher call.
                        store.fresh(Unit)
                    }
                } else {
                    if (!freshProfileLoaded.value) {
                        freshProfileLoaded.filter { it }.first()
                    } else {
                        store.fresh(Unit)
                    }
                }
            } catch (e: Exception) {
                // Refresh failures are ignored
            }
        }
    }

    @JvmOverloads
    fun refreshAsync(onComplete: () -> Unit = {}) {
        // The disabled path still delivers onComplete on the main thread.
        if (!helper.isEnabled()) return ThreadUtil.postInMainThread(onComplete)
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            refresh()
            // Runs even when the refresh failed, since refresh swallows its exceptions.
            withContext(Dispatchers.Main.immediate) { onComplete() }
        }
    }

    companion object {
        const val APPPROFILE_BASE_URL = "https://appprofile.example/api/"
        private const val TAG = "EasyAppConfigManager"

        @Volatile
        private var instance: EasyAppProfileManager? = null

        @JvmStatic
        operator fun get(context: Context): EasyAppProfileManager {
            // Double-checked locking on the volatile field, so only the context from the first
            // call builds the instance.
            return instance ?: synchronized(EasyAppProfileManager::class.java) {
                instance ?: EasyAppProfileManager(context).also { instance = it }
            }
        }
    }
}
