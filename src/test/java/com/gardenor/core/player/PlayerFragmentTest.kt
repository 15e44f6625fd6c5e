/*
 * Tests PlayerFragment subclasses inside a Robolectric AppCompatActivity by checking the view
 * model, the overlay views and the URL handed to the engine. FakePlayerFragment returns a
 * FakePlayer from setupPlayer. A test can then read which URL loadVideo last received and call the
 * stored ready, play, pause and complete listeners itself, instead of waiting for an engine to
 * report. Every test goes through start first, which builds a fresh embed container, calls
 * initPlayer and idles the main looper; play and the listener calls come after it. After clicks
 * and completions, the tests idle the main looper before they check state.
 */
package com.gardenor.core.player

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.gardenor.core.player.dailymotion.DailymotionPlayerFragment
import com.gardenor.core.player.exoplayer.ExoPlayerFragment
import com.gardenor.core.player.model.AdMetaData
import com.gardenor.core.player.model.AdSource
import com.gardenor.core.player.model.Error
import com.gardenor.core.player.model.PlayerConfig
import com.gardenor.core.player.model.QualitySource
import com.gardenor.core.player.model.Video
import com.gardenor.core.player.model.VideoQuality
import com.gardenor.core.player.view.PlayerBarView
import com.gardenor.core.player.view.PlayerContainerView
import com.gardenor.core.playerwrapper.databinding.ChoiceFragmentBinding
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.R as MaterialR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerFragmentTest {

    /** The player engine seen by PlayerFragment: it keeps what it is asked and reports on demand. */
    class FakePlayer : PlayerInterface {
        /**
         * Last URL passed to loadVideo. preRollUrl and adSource are dropped, so only the content
         * URL can be checked.
         */
        var url: String? = null
        /**
         * What isPlaying reports. Tests set it before firing onPlay or onPause, so isPlaying
         * agrees with the event being reported.
         */
        var playing = false
        /**
         * Each add...Listener below replaces the stored callback rather than adding to it. The
         * field stays null until the fragment registers, so the `!!` calls in the tests fail if
         * registration never happened.
         */
        var onReady: (() -> Unit)? = null
        var onPlay: (() -> Unit)? = null
        var onPause: (() -> Unit)? = null
        var onComplete: (() -> Unit)? = null
        override fun loadVideo(url: String, preRollUrl: String?, adSource: AdSource?) { this.url = url }
        override fun play() { playing = true }
        override fun pause() { playing = false }
        override fun stop() { playing = false }
        override fun destroy() {}
        override fun isPlaying() = playing
        /**
         * Duration and position are fixed at zero, and the mute, fullscreen, error, time and ad
         * listeners are dropped, so those paths cannot be triggered through this engine.
         */
        override fun duration() = 0.0
        override fun position() = 0.0
        override fun getAutoPlay() = false
        override fun isFullscreen() = false
        override fun isMuted() = false
        override fun addOnMuteListener(listener: ((Boolean) -> Unit)?) {}
        override fun addOnReadyListener(listener: (() -> Unit)?) { onReady = listener }
        override fun addOnPlayListener(listener: (() -> Unit)?) { onPlay = listener }
        override fun addOnPauseListener(listener: (() -> Unit)?) { onPause = listener }
        override fun addOnCompleteListener(listener: (() -> Unit)?) { onComplete = listener }
        override fun addOnSetupErrorListener(listener: ((error: Error) -> Unit)?) {}
        override fun addOnPlayErrorListener(listener: ((error: Error) -> Unit)?) {}
        override fun addOnTimeListener(lifecycleOwner: LifecycleOwner, listener: ((position: Double, duration: Double) -> Unit)?) {}
        override fun addOnFullscreenListener(listener: ((isFullscreen: Boolean) -> Unit)?) {}
        override fun addOnAdMetaListener(listener: ((metaData: AdMetaData) -> Unit)?) {}
        override fun addOnAdErrorListener(listener: ((error: Error) -> Unit)?) {}
        override fun addOnAdCompleteListener(listener: (() -> Unit)?) {}
        override fun addOnAdPlayListener(listener: (() -> Unit)?) {}
        override fun addOnAdPauseListener(listener: (() -> Unit)?) {}
        override fun addOnAdSkippedListener(listener: (() -> Unit)?) {}
        override fun setAutoPlay(autoPlay: Boolean) {}
        override fun seekTo(position: Double) {}
        override fun setFullscreen(fullscreen: Boolean, allowRotations: Boolean) {}
        override fun setMute(muted: Boolean) {}
        override fun setControlsVisibility(visible: Boolean) {}
    }

    /**
     * Puts FakePlayer into PlayerFragment through setupPlayer. The player is created with the
     * fragment, so a test can reach it as soon as start returns.
     */
    class FakePlayerFragment : PlayerFragment() {
        val player = FakePlayer()
        override fun setupPlayer(inflater: LayoutInflater, container: ViewGroup?) = player
        /**
         * A bare View as the player surface; nothing is drawn into it.
         */
        override fun playerView(): View = View(requireContext())
    }

    /**
     * One activity per test instance. The Material Components theme is set on the controller's
     * activity before setup() creates and resumes it.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(MaterialR.style.Theme_MaterialComponents_DayNight_NoActionBar)
    }.setup().get()

    /**
     * Runs the tasks queued on the main looper so far.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts [fragment] in an embed container of the activity, as a screen does through initPlayer. */
    private fun <F : PlayerFragment> start(fragment: F, builder: PlayerConfig.Builder = PlayerConfig.Builder()): F {
        // A new embed container with a generated id is made each time and set as the whole content
        // view, so a second start in one test replaces the first.
        val embed = PlayerContainerView(activity).apply { id = View.generateViewId() }
        activity.setContentView(FrameLayout(activity).apply { addView(embed) })
        // Chromecast is switched off on every config, and a builder passed in keeps its own
        // settings and gets the embed view added. The second argument is null.
        fragment.initPlayer(builder.setEmbedView(embed).setEnableChromeCast(false).build(), null, activity.supportFragmentManager)
        idle()
        return fragment
    }

    /**
     * A Video with the given title and sources; the other two constructor arguments are fixed at
     * null and 60.
     */
    private fun video(title: String, vararg sources: QualitySource) = Video(title, null, 60, sources.toList())

    @Test
    fun dailymotionPlayerPlaysAndPausesTheVideo() {
        // DailymotionPlayerFragment takes an id and a title in play, and its state is read only
        // after idling.
        val fragment = start(DailymotionPlayerFragment())
        fragment.play("x8abc", "Title")
        idle()
        val vm = fragment.binding.vm!!
        assertEquals(true, vm.isPlaying.value)
        assertEquals(false, vm.embeddedPlayButton.value)

        // The pause goes through playerInterface rather than the view model, and the view model
        // follows after idle.
        fragment.playerInterface.pause()
        idle()
        assertEquals(false, vm.isPlaying.value)
        assertEquals(true, vm.embeddedPlayButton.value)
    }

    @Test
    fun exoPlayerLoadsTheVideo() {
        val fragment = start(ExoPlayerFragment())
        fragment.play("https://v/exo.mp4")
        // The ExoPlayer view is the first child of playerContainer. The current media item of its
        // player shows the URL was loaded, with no idle needed.
        val player = (fragment.binding.playerContainer.getChildAt(0) as StyledPlayerView).player!!
        assertEquals("https://v/exo.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun playPauseAndEndReportsSetTheViewModel() {
        val fragment = start(FakePlayerFragment())
        val player = fragment.player
        fragment.play(video("only", QualitySource("https://v/1.mp4")))
        val vm = fragment.binding.vm!!

        // Sets playing before the play report, so the view model and isPlaying agree when the
        // report arrives.
        player.playing = true
        player.onPlay!!()
        assertEquals(true, vm.isPlaying.value)
        assertEquals(false, vm.embeddedPlayButton.value)

        player.playing = false
        player.onPause!!()
        assertEquals(false, vm.isPlaying.value)
        assertEquals(true, vm.embeddedPlayButton.value)

        // the last video ends: playback stops and the restart cover shows
        player.onComplete!!()
        // The end of the only video is handled through the looper, so showRestart and the cover
        // overlay are checked after idle.
        idle()
        assertEquals(true, vm.showRestart.value)
        assertEquals(View.VISIBLE, fragment.binding.coverOverlay.visibility)
    }

    @Test
    fun endOfAVideoPlaysTheNextOfThePlaylistSponsoredLast() {
        val fragment = start(FakePlayerFragment())
        // The sponsored video comes first in the list given to play, yet the plain one loads
        // first: sponsored videos are moved to the end.
        val sponsored = video("sponsored", QualitySource("https://v/s.mp4")).apply { isSponsored = true }
        fragment.play(listOf(sponsored, video("plain", QualitySource("https://v/p.mp4"))))
        assertEquals("https://v/p.mp4", fragment.player.url)

        // Completion moves to the next video with no idle, so the sponsored URL is loaded at once.
        fragment.player.onComplete!!()
        assertEquals("https://v/s.mp4", fragment.player.url)
    }

    @Test
    fun sponsoredComparatorsOrder() {
        val sponsored = video("s").apply { isSponsored = true }
        val plain = video("p")
        // Ascending puts non-sponsored before sponsored and descending does the reverse.
        // sortedWith is stable, so videos with the same sponsoring keep their order.
        assertEquals(listOf(plain, sponsored), listOf(sponsored, plain).sortedWith(SponsoredAscendingComparator()))
        assertEquals(listOf(sponsored, plain), listOf(plain, sponsored).sortedWith(SponsoredDescendingComparator()))
    }

    @Test
    fun qualityChosenInTheDialogIsLoaded() {
        // 720p is asked for, but the sources offer only 360p and 1080p.
        val fragment = start(FakePlayerFragment(), PlayerConfig.Builder().setDefaultVideoQuality(VideoQuality.QUALITY_720P))
        val player = fragment.player
        fragment.play(video("v", QualitySource("https://v/360.mp4", VideoQuality.QUALITY_360P),
            QualitySource("https://v/1080.mp4", VideoQuality.QUALITY_1080P)))
        // 720p is missing: the best quality there is plays
        assertEquals("https://v/1080.mp4", player.url)
        // The quality control is clicked only after the ready report.
        player.onReady!!()

        fragment.binding.playerControls.controlsQuality.performClick()
        idle()
        // The dialog is the child fragment tagged qualityChoice. Its chooser view is the first
        // child of the AlertDialog's custom frame and is read back through data binding.
        val dialog = (fragment.childFragmentManager.findFragmentByTag("qualityChoice") as QualityDialogFragment).requireDialog()
        val choice = DataBindingUtil.getBinding<ChoiceFragmentBinding>(
            dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom).getChildAt(0))!!
        // rows from the best quality down: 1080p, 360p
        assertEquals("360p", (choice.choices.getChildAt(1) as ViewGroup).getChildAt(0).let { (it as TextView).text })
        // Index 1 is 360p, given the row order checked above. Clicking the row only selects it;
        // validate applies the choice, loads the 360p URL and dismisses the dialog.
        choice.choices.getChildAt(1).performClick()
        choice.validate.performClick()
        idle()
        assertEquals("https://v/360.mp4", player.url)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun playerBarShowsTheTitleAndCloses() {
        // The bar goes into the config before it is attached, and it is then added to the
        // FrameLayout that start set as content.
        val bar = PlayerBarView(activity)
        val fragment = start(FakePlayerFragment(), PlayerConfig.Builder().setPlayerBarView(bar))
        (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).addView(bar)
        // Bar mode is set before play, so the title from play ends up in the bar's title_layout.
        fragment.switchToMode(PlayerFragment.PLAYER_BAR)
        fragment.play(video("Bar title", QualitySource("https://v/b.mp4")))
        idle()
        val title = bar.findViewById<ViewGroup>(com.gardenor.core.playerwrapper.R.id.title_layout).getChildAt(0) as TextView
        assertEquals("Bar title", title.text.toString())
        assertEquals(View.VISIBLE, bar.visibility)
        // The fragment's root view has been moved into the bar's player view.
        assertTrue(fragment.binding.root.parent === bar.playerView())

        // Clicking close hides the bar once the looper has run.
        bar.findViewById<View>(com.gardenor.core.playerwrapper.R.id.close_button).performClick()
        idle()
        assertEquals(View.GONE, bar.visibility)
    }
}
