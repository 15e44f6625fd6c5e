package com.gardenor.util.network

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.gardenor.util.network.internal.ConnectivityHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Codes are plain Ints compared by value; NONE is 3, not 0, so 0 does not mean "no network".
 */
const val NONE = 3
const val MOBILE = 0
const val WIFI = 1
const val OTHER = 2

/** Flow of a [NetworkInfo] instance  */
val Context.networkInfoState: Flow<NetworkInfo> get() = ConnectivityHelper[this].networkInfo

/** Same as [networkInfo]  */
val Context.fullNetworkInfo: NetworkInfo get() = networkInfo

/** [NetworkInfo] stored and updated in [networkInfoState] */
val Context.networkInfo: NetworkInfo get() = ConnectivityHelper[this].networkInfo.value

/** LiveData variant of [networkInfoState] */
val Context.liveNetworkInfo: LiveData<NetworkInfo> get() = networkInfoState.asLiveData()

/** Flow of a [Boolean] that is true if connected  */
val Context.networkConnectionState: Flow<Boolean> get() = networkInfoState.map { it.connected }

/**
 * True if connected
 * @see isNetworkConnected
 */
val Context.connected: Boolean get() = isNetworkConnected

/** True if connected  */
val Context.isNetworkConnected: Boolean get() = networkInfo.connected

/** LiveData variant of [networkConnectionState] */
val Context.liveNetworkConnected: LiveData<Boolean> get() = networkConnectionState.asLiveData()

fun Context.addOnNetworkInfoChangedListener(listener: OnNetworkInfoChangedListener) =
    ConnectivityHelper[this].addOnNetworkInfoChangedListener(listener)

/**
 * Pass the same listener object that was added.
 */
fun Context.removeOnNetworkInfoChangedListener(listener: OnNetworkInfoChangedListener) =
    ConnectivityHelper[this].removeOnNetworkInfoChangedListener(listener)

fun Context.addOnConnectedStatusChangedListener(listener: OnConnectedStatusChangedListener) =
    ConnectivityHelper[this].addOnConnectedStatusChangedListener(listener)

fun Context.removeOnConnectedStatusChangedListener(listener: OnConnectedStatusChangedListener) =
    ConnectivityHelper[this].removeOnConnectedStatusChangedListener(listener)
