/*
 * Keeps one process-wide snapshot of the network (connected flag and type) in a StateFlow,
 * refreshed from a default-network callback registered in init. Each callback recomputes the
 * snapshot with read(), and update() publishes only real changes: it sets the flow first, then
 * posts the listener calls to the main thread. Instances come only from the companion get, which
 * builds the helper on the application context.
 */
package com.gardenor.util.network.internal

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import androidx.core.content.getSystemService
import com.gardenor.util.network.MOBILE
import com.gardenor.util.network.NONE
import com.gardenor.util.network.NetworkInfo
import com.gardenor.util.network.OTHER
import com.gardenor.util.network.OnConnectedStatusChangedListener
import com.gardenor.util.network.OnNetworkInfoChangedListener
import com.gardenor.util.network.WIFI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Follows the device's default network and tells its listeners, on the main thread, when its
 * [NetworkInfo] changes, and when it gets connected or disconnected. One per application.
 */
class ConnectivityHelper private constructor(context: Context) {
    private val connectivityManager = context.getSystemService<ConnectivityManager>()!!
    private val mainHandler = Handler(Looper.getMainLooper())
    private val infoListeners = CopyOnWriteArraySet<OnNetworkInfoChangedListener>()
    private val connectedListeners = CopyOnWriteArraySet<OnConnectedStatusChangedListener>()
    /**
     * Seeded with read() before any callback runs. It must stay below connectivityManager, because
     * property initializers run in declaration order.
     */
    private val _networkInfo = MutableStateFlow(read())
    val networkInfo: StateFlow<NetworkInfo> = _networkInfo

    init {
        // All three events funnel into update(), which rereads the active network instead of using
        // the callback's arguments.
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = update()
            override fun onLost(network: Network) = update()
            override fun onCapabilitiesChanged(network: Network, capabilities: android.net.NetworkCapabilities) = update()
        })
    }

    @Suppress("DEPRECATION")
    private fun read(): NetworkInfo {
        val active = connectivityManager.activeNetworkInfo
        if (active == null || !active.isConnected) return NetworkInfo(false, NONE)
        return NetworkInfo(true, when (active.type) {
            ConnectivityManager.TYPE_WIFI -> WIFI
            ConnectivityManager.TYPE_MOBILE -> MOBILE
            else -> OTHER
        })
    }

    /**
     * Synchronized so that the compare and set of old and new snapshots from concurrent callbacks
     * cannot interleave.
     */
    @Synchronized
    private fun update() {
        val info = read()
        val old = _networkInfo.value
        // A capabilities change that leaves wifi connected yields an equal NetworkInfo(true,
        // WIFI), so nothing is published.
        if (info == old) return
        _networkInfo.value = info
        // The posted block captures this info and old, so listeners receive changes in the order
        // update() produced them, even if the flow has moved on.
        mainHandler.post {
            infoListeners.forEach { it.onNetworkInfoChanged(info) }
            // Going from (true, WIFI) to (true, MOBILE) notifies only the info listeners; going to
            // (false, NONE) notifies both sets.
            if (info.connected != old.connected) connectedListeners.forEach { it.onConnectedStatusChanged(info.connected) }
        }
    }

    /**
     * Returns false when the listener is already present; the copy-on-write set lets a posted
     * dispatch iterate while listeners are added or removed.
     */
    fun addOnNetworkInfoChangedListener(listener: OnNetworkInfoChangedListener) = infoListeners.add(listener)

    fun removeOnNetworkInfoChangedListener(listener: OnNetworkInfoChangedListener) = infoListeners.remove(listener)

    fun addOnConnectedStatusChangedListener(listener: OnConnectedStatusChangedListener) = connectedListeners.add(listener)

    fun removeOnConnectedStatusChangedListener(listener: OnConnectedStatusChangedListener) = connectedListeners.remove(listener)

    companion object {
        @Volatile
        private var instance: ConnectivityHelper? = null

        // Double-checked on the volatile instance. Only the first caller's context is used, as its
        // application context, so the singleton holds no activity.
        operator fun get(context: Context): ConnectivityHelper = instance ?: synchronized(this) {
            instance ?: ConnectivityHelper(context.applicationContext).also { instance = it }
        }
    }
}
