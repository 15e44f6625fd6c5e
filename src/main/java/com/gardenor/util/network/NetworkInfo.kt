package com.gardenor.util.network

/**
 * State of the device's network.
 *
 * @property connected true when the active network is connected
 * @property type [NONE], [MOBILE], [WIFI] or [OTHER]
 */
data class NetworkInfo(val connected: Boolean, val type: Int)

fun interface OnNetworkInfoChangedListener {
    fun onNetworkInfoChanged(networkInfo: NetworkInfo)
}

fun interface OnConnectedStatusChangedListener {
    fun onConnectedStatusChanged(connected: Boolean)
}
