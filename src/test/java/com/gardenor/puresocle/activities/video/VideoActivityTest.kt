/*
 * Opens the full-screen video screen, once from the in-app launcher and once from a deep link, and
 * reads what the player reports. The player helper walks the decor view depth-first and returns
 * the first PlayerView it meets. The state helper asks that player for its state through a
 * callback, and play builds the activity and waits until the player reports a video id. Between
 * the two launches the test raises the player's volume event by reflection, and the second player
 * must start muted.
 */
package com.gardenor.puresocle.activities.video

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import com.gardenor.core.ads.idleUntil
import com.gardenor.puresocle.data.deeplink.DeepLinkTest
import com.gardenor.puresoclesdk.model.`object`.Media
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A video in the full-screen player (the Dailymotion stand-in). */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {
    /**
     * Gson builds the Media from JSON, and its dailymotion_id x6001 is the id the first player
     * must report.
     */
    private val media = Gson().fromJson("{\"id\":6001,\"type_id\":2,\"dailymotion_id\":\"x6001\",\"legend\":\"Trailer\",\"url\":\"videos/6001\",\"tags\":[]}", Media::class.java)

    /**
     * The recursion returns the view itself when it is a PlayerView, otherwise the first match
     * among a group's children; a leaf that is neither gives null.
     */
    private fun player(view: View): PlayerView? = view as? PlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { player(group.getChildAt(it)) } }

    private fun state(player: PlayerView): PlayerEvent.PlayerState {
        var state: PlayerEvent.PlayerState? = null
        player.getState(object : PlayerView.PlayerStateCallback {
            override fun onPlayerStateReceived(playerView: PlayerView, playerState: PlayerEvent.PlayerState) { state = playerState }
        })
        // The !! relies on getState calling back before it returns; a later callback leaves state
        // null and the test fails here with a NullPointerException.
        return state!!
    }

    private fun play(intent: Intent): PlayerView {
        val video = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        // The player may load its video after setup, so the wait is on a non-null video id rather
        // than on the view being present.
        idleUntil { player(video.window.decorView)?.let { state(it).videoId } != null }
        return player(video.window.decorView)!!
    }

    @Test
    fun aVideoAndAVideoLinkPlayTheirIdsAndTheMuteChoiceIsKept() {
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VideoActivity.openMe(home, media, "Videos")
        val player = play(shadowOf(home).nextStartedActivity)
        assertEquals("x6001", state(player).videoId)
        assertTrue(state(player).isPlaying)
        assertFalse(state(player).isMuted)

        // the user mutes the player, which tells the app: the next video, from a link, starts muted
        val listener = PlayerView::class.java.getDeclaredField("playerListener").apply { isAccessible = true }.get(player) as PlayerListener
        // Volume 0 with muted set to true is the mute the user makes.
        listener.onPlayerVolumeChange(player, 0, true)
        // This is a wall-clock pause, not looper time, taken before the second launch reads the
        // mute choice.
        Thread.sleep(500)
        // DeepLinkTest.launch routes the link through the manifest to Splash, and the video screen
        // is the next activity Splash starts.
        val next = play(shadowOf(DeepLinkTest.launch(Intent(Intent.ACTION_VIEW, Uri.parse("purepeople://video/x6002")))).nextStartedActivity)
        assertEquals("x6002", state(next).videoId)
        assertTrue(state(next).isMuted)
    }
}
