/*
 * Exercises several utilities under Robolectric. It covers the timeout operator on flows and the
 * network-info and connected-status listeners, which a shadowed ConnectivityManager drives. It
 * also covers CryptoUtil.md5 and a BaseBundleManager subclass that carries a value through an
 * Intent, an Activity and a Fragment. Each test builds its own inputs, and they share only the
 * application context field.
 */
package com.gardenor.util

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.fragment.app.Fragment
import com.gardenor.util.bundle.BaseBundleManager
import com.gardenor.util.coroutines.FlowTimeoutException
import com.gardenor.util.coroutines.timeout
import com.gardenor.util.math.CryptoUtil
import com.gardenor.util.network.NONE
import com.gardenor.util.network.NetworkInfo
import com.gardenor.util.network.WIFI
import com.gardenor.util.network.addOnConnectedStatusChangedListener
import com.gardenor.util.network.addOnNetworkInfoChangedListener
import com.gardenor.util.network.networkInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class UtilTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun timeoutFailsAFlowWhoseNextValueComesTooLate() = runBlocking {
        val received = mutableListOf<Int>()
        val error = runCatching {
            // The 50 ms gap before 2 is under the 500 ms limit, but the 2000 ms gap before 3
            // exceeds it. Collection therefore stops after 1 and 2, and runCatching captures the
            // error thrown.
            flow { emit(1); delay(50); emit(2); delay(2000); emit(3) }.timeout(500).collect { received.add(it) }
        }.exceptionOrNull()

        assertEquals(listOf(1, 2), received)
        assertTrue(error.toString(), error is FlowTimeoutException)
        // a flow that ends in time ends normally
        assertEquals(listOf(1, 2, 3), flowOf(1, 2, 3).timeout(500).toList())
    }

    @Test
    fun networkListenersHearOfChangesAndConnectedOnesOfConnectionChangesOnly() {
        val manager = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        manager.setActiveNetworkInfo(null)
        val infos = mutableListOf<NetworkInfo>()
        val connected = mutableListOf<Boolean>()
        context.addOnNetworkInfoChangedListener { infos.add(it) }
        context.addOnConnectedStatusChangedListener { connected.add(it) }
        fun switchTo(info: android.net.NetworkInfo?) {
            manager.setActiveNetworkInfo(info)
            // The shadow does not call the registered callbacks by itself, so each switch fires
            // onAvailable on every one of them. It then idles the main looper so that work posted
            // there runs before the asserts.
            manager.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            shadowOf(Looper.getMainLooper()).idle()
        }

        switchTo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
        // The same Wi-Fi state is set twice. Only the last two entries of each list are compared,
        // so the checks hold whether or not the listeners fire on registration or on the repeat.
        switchTo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
        switchTo(null)

        assertEquals(listOf(NetworkInfo(true, WIFI), NetworkInfo(false, NONE)), infos.takeLast(2))
        assertEquals(listOf(true, false), connected.takeLast(2))
        assertEquals(NetworkInfo(false, NONE), context.networkInfo)
    }

    @Test
    fun md5IsTheLowerCaseHexDigest() {
        // the ad code hashes the advertising id, or "" when there is none
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CryptoUtil.md5(""))
        // Each expected value is 32 lower-case hex digits, so md5 must write every byte as two
        // digits, keeping leading zeros, and must not use upper case.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtil.md5("abc"))
    }

    /**
     * A minimal subclass: attachId writes into the manager's bundle and returns the manager for
     * chaining, and extractId reads the value back, giving -1 when the key is absent.
     */
    private class Args : BaseBundleManager<Args>() {
        fun attachId(id: Long) = apply { bundle.putLong("id", id) }
        fun extractId() = bundle.getLong("id", -1)
    }

    @Test
    fun bundleManagerValuesComeBackFromAnIntentActivityOrFragment() {
        val intent = Intent()
        Args().attachId(5).into(intent)
        val fragment = Fragment()
        Args().attachId(7).into(fragment)
        // The activity is built from the intent that already carries id 5, so from(activity) must
        // read that activity's intent extras.
        val activity = Robolectric.buildActivity(Activity::class.java, intent).get()

        assertEquals(5, Args().from(intent).extractId())
        assertEquals(5, Args().from(activity).extractId())
        assertEquals(7, Args().from(fragment).extractId())
        // no extras nor arguments read as an empty bundle
        assertEquals(-1, Args().from(Intent()).extractId())
        assertEquals(-1, Args().from(Fragment()).extractId())
    }
}
