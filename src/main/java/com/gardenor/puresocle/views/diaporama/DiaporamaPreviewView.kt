/*
 * Builds an inline preview for a list of media and, when the first media is a Dailymotion video,
 * plays it in a Dailymotion player. The player is created asynchronously: on success it is placed
 * either in a host-supplied sticky container or in this view's own container, and it may start
 * playing at once. The first image and up to five thumbnails for the following media are always
 * loaded, and tapping a thumbnail opens the vertical slideshow. Player, video and ad callbacks
 * feed analytics events whose parameters come from getParams. Callbacks share mutable state
 * (muted, duration, oldPercent, playerState, hasInit), and the host drives playback through
 * onResume, onPause and destroy.
 */
package com.gardenor.puresocle.views.diaporama

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.LogLevel
import com.dailymotion.player.android.sdk.PlayerParameters
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.ads.DailymotionAds
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import com.gardenor.analytics.FirebaseAnalyticsUtil
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.ga.Category
import com.gardenor.puresocle.R
import com.gardenor.puresocle.activities.diaporama.VerticalDiaporamaActivity
import com.gardenor.puresocle.activities.video.VideoActivity
import com.gardenor.puresocle.data.image.ResizableImage
import com.gardenor.puresocle.databinding.FragmentPreviewDiaporamaBinding
import com.gardenor.puresocle.fragments.article.ArticleFragment
import com.gardenor.puresocle.utils.PlayerUtil
import com.gardenor.puresoclesdk.model.`object`.Media
import com.gardenor.puresoclesdk.model.`object`.News
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor", "SetTextI18n")
class DiaporamaPreviewView(var activity:WeakReference<out AppCompatActivity>,
                           var medias: ArrayList<Media>, private val currentNews: News?,
                           var token: String?, var isVisibleAtLaunch: Boolean,val source:String) : FrameLayout(activity.get()!!) {

    /**
     * Inflated without a parent and attached at the end of init with addView; activity.get()!!
     * throws if the activity has already been collected.
     */
    private val binding = FragmentPreviewDiaporamaBinding.inflate(LayoutInflater.from(activity.get()!!))
    /**
     * The large image for medias[0]; when the player is ready it becomes INVISIBLE if the player
     * moves to the sticky container, and GONE otherwise.
     */
    lateinit var firstImageDiapo: ImageView
    private val playerPreferencesHelper = PlayerPreferencesHelper(context)
    private lateinit var playerContainerView: FrameLayout
    var playerView: PlayerView? = null
    /**
     * Set by the first video or ad start; until then onPlayerVolumeChange does not save the mute
     * state.
     */
    private var hasStartedPlayingSomething = false
    private var isInFullScreen = false
    var titleView: View? = null
    var stickyContainer: ViewGroup? = null
    /**
     * Kept by onResume and onPause; setup success checks it to decide whether to autoplay.
     */
    var isResumed = false
    private var muted: Boolean = false
    /**
     * Taken from the player state on video start (0.0 when it has none); used for progress
     * percentages and sent truncated in getParams.
     */
    private var duration = 0.0
    /**
     * Last progress percentage on a 0 to 100 scale, reset to 0.0 on each video start.
     */
    private var oldPercent = 0.0
    private var playerState: PlayerEvent.PlayerState? = null
    /**
     * Set by onVideoInit after content has been loaded into an existing player; onResume then only
     * resumes instead of loading again.
     */
    var hasInit = false
    init {

        // set up view
        val view = binding.root

        // Exactly five thumbnail slots, indexed 0 to 4 by the loading loop below.
        val imageDiapoList = arrayListOf<ImageView>(
            view.findViewById(R.id.imageDiapoArticle0),
            view.findViewById(R.id.imageDiapoArticle1),
            view.findViewById(R.id.imageDiapoArticle2),
            view.findViewById(R.id.imageDiapoArticle3),
            view.findViewById(R.id.imageDiapoArticle4)
        )
        // Starts at 1 because medias[0] is shown in the large image, so the thumbnails show
        // medias[1] to medias[5].
        var imageDiapoLoadView = 1
        firstImageDiapo = view.findViewById(R.id.firstImageIDapo)
        val scope = CoroutineScope(Dispatchers.Main)

        // The saved mute preference arrives asynchronously on the main thread; playVideo later
        // passes it to the player.
        scope.launch {
            muted = playerPreferencesHelper.isMuted.first()
        }

        when {
            ((medias[0].isVideo || medias[0].isVideoEmbed)
                && (medias[0].dailyMotionId != null && !medias[0].dailyMotionId.isNullOrEmpty())) -> {
                //DailyPlayer
                playerContainerView = view.findViewById(R.id.playerContainerView)
                // This branch runs only when medias[0] is a video or embedded video with a
                // non-empty Dailymotion id; medias must not be empty, since medias[0] is read here
                // and below. The log levels are set on the SDK as a whole, not on this player.
                Dailymotion.setLogLevel(LogLevel.All)
                DailymotionAds.setLogLevel(com.dailymotion.player.android.sdk.ads.LogLevel.All)

                // Failure only tags the error and hides the loader; success attaches the player
                // and may start playback.
                val playerSetupListener = object : Dailymotion.PlayerSetupListener {
                    override fun onPlayerSetupFailed(error: PlayerError) {
                        val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        onSetupError(error)

                    }

                    // With a sticky container, the player container leaves this preview for the
                    // sticky container and the title bar shows the media legend. Without one, the
                    // player stays inline in place of the first image.
                    override fun onPlayerSetupSuccess(playerView: PlayerView) {
                        val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        this@DiaporamaPreviewView.playerView = playerView
                        titleView = stickyContainer?.findViewById(R.id.title_bar)
                        if (stickyContainer != null) {
                            (playerContainerView.parent as? ViewGroup)?.removeView(playerContainerView)
                            firstImageDiapo.visibility = View.INVISIBLE
                            titleView?.apply {
                                findViewById<TextView>(R.id.title_bar_content)?.text = medias[0].legend
                            }
                            // The container was detached from its former parent just above; adding
                            // a view that still has a parent throws IllegalStateException.
                            stickyContainer?.addView(playerContainerView)

                        } else {
                            firstImageDiapo.visibility = View.GONE
                        }
                        playerContainerView.addView(this@DiaporamaPreviewView.playerView,
                            params)
                        // && binds tighter than ||: autoplay needs a sticky container plus
                        // visibility at launch or a resumed state, or a VideoActivity host. For
                        // example, isVisibleAtLaunch true with no sticky container in another
                        // activity does not autoplay.
                        if ((isVisibleAtLaunch || isResumed) && stickyContainer != null
                            || activity.get() is VideoActivity) {
                            playVideo()
                        }
                        // The loader is hidden only once the player has been attached.
                        val loader: ProgressBar? = playerContainerView.findViewById(R.id.player_progress_bar)
                        loader?.visibility = View.GONE
                    }
                }

                // The player id is read from resources, and the player view arrives later through
                // playerSetupListener; no content is loaded until playVideo calls loadContent.
                Dailymotion.createPlayer(context,
                    binding.root.context.getString(R.string.dailymotion_player_id),
                    player = null,
                    galleryId = null,
                    playerParams = PlayerParameters(isMuted = muted),
                    playerListener = object : PlayerListener {
                        override fun onPlayerStart(playerView: PlayerView) = Unit

                        override fun onPlayerCriticalPathReady(playerView: PlayerView) = Unit


                        // Tags a player crash through onVideoError.
                        override fun onPlayerError(playerView: PlayerView, error: PlayerError) {
                            onVideoError(error)
                        }

                        override fun onPlayerPlaybackPermission(playerView: PlayerView,
                                                                event: PlayerEvent.PlaybackPermission) = Unit

                        override fun onFullscreenExit(playerView: PlayerView) {
                            isInFullScreen = false
                        }

                        // Shows the SDK's fullscreen dialog through the activity's fragment
                        // manager; if the activity has been collected, nothing happens and
                        // isInFullScreen stays false.
                        override fun onFullscreenRequested(playerDialogFragment: DialogFragment) {
                            activity.get()?.let {
                                it.supportFragmentManager?.let {
                                    playerDialogFragment.show(it,
                                        "dmPlayerFullscreenFragment")

                                    isInFullScreen = true
                                    // Runs the show transaction now so the dialog and its window
                                    // exist and can be set up in the lines below.
                                    it.executePendingTransactions()
                                    playerDialogFragment.dialog?.window?.let {
                                        WindowCompat.setDecorFitsSystemWindows(it, false)
                                        val controller = WindowCompat.getInsetsController(it, it.decorView)
                                        controller.hide(WindowInsetsCompat.Type.systemBars())
                                        controller.systemBarsBehavior =
                                            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                                        // Display cutout modes exist only from API 28; the window
                                        // is then drawn edge to edge with system bars hidden until
                                        // the user swipes.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                            it.attributes.layoutInDisplayCutoutMode =
                                                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                                        }
                                        it.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                            WindowManager.LayoutParams.MATCH_PARENT)
                                    }
                                }
                            }
                        }

                        override fun onPlayerEnd(playerView: PlayerView) {

                        }

                        override fun onPlayerVideoChange(playerView: PlayerView,
                                                         event: PlayerEvent.VideoChange) = Unit

                        override fun onPlayerScaleModeChange(playerView: PlayerView,
                                                             scaleMode: String) = Unit

                        override fun onPlayerPlaybackSpeedChange(playerView: PlayerView,
                                                                 speed: PlayerEvent.PlaybackSpeedChange) = Unit

                        // The mute state is saved on an IO coroutine only when the preview was
                        // visible at launch and a video or ad has started, so volume events that
                        // come before any playback are not stored.
                        override fun onPlayerVolumeChange(playerView: PlayerView,
                                                          volume: Long,
                                                          isMuted: Boolean) {
                            if (isVisibleAtLaunch && hasStartedPlayingSomething) {
                                muted = isMuted
                                val scope = CoroutineScope(Dispatchers.IO)
                                scope.launch {
                                    playerPreferencesHelper.setMuted(muted)
                                }
                            }
                        }

                    },
                    videoListener = object : VideoListener {
                        // The player state is requested asynchronously; its callback resets the
                        // progress percentage, caches the duration and sends the content start
                        // tag.
                        override fun onVideoStart(playerView: PlayerView) {
                            hasStartedPlayingSomething = true
                            playerView.getState(object : PlayerView.PlayerStateCallback {
                                override fun onPlayerStateReceived(playerView: PlayerView,
                                                                   playerState: PlayerEvent.PlayerState) {
                                    this@DiaporamaPreviewView.playerState = playerState
                                    oldPercent = 0.0
                                    duration = playerState.videoDuration ?: 0.0
                                    onVideoPlay()
                                }
                            })

                        }

                        override fun onVideoDurationChange(playerView: PlayerView, duration: Long) = Unit

                        override fun onVideoQualitiesReady(playerView: PlayerView, qualities: List<String>) = Unit

                        override fun onVideoQualityChange(playerView: PlayerView, quality: String) = Unit

                        override fun onVideoSubtitlesReady(playerView: PlayerView, subtitles: List<String>) = Unit

                        override fun onVideoSubtitlesChange(playerView: PlayerView, subtitle: String) = Unit


                        override fun onVideoPlay(playerView: PlayerView) = Unit

                        override fun onVideoPlaying(playerView: PlayerView) = Unit

                        override fun onVideoPause(playerView: PlayerView) = Unit

                        override fun onVideoBuffering(playerView: PlayerView) = Unit

                        // Forwards the time together with the duration cached at video start, so
                        // milestones use that duration even if it later changes.
                        override fun onVideoTimeChange(playerView: PlayerView, videoTime: Long) {
                            onVideoProgress(videoTime.toDouble(), duration)
                        }

                        override fun onVideoProgress(playerView: PlayerView, progressTime: Long) = Unit

                        override fun onVideoSeekStart(playerView: PlayerView, seekTime: Long) = Unit

                        override fun onVideoSeekEnd(playerView: PlayerView, seekTime: Long) = Unit

                        // Sends the content finish tag.
                        override fun onVideoEnd(playerView: PlayerView) {
                            onVideoComplete()
                        }


                    },
                    adListener = object : AdListener {
                        override fun onAdReadyToFetch(playerView: PlayerView,
                                                      event: PlayerEvent.AdReadyToFetch) = Unit

                        override fun onAdLoaded(playerView: PlayerView, event: PlayerEvent.AdLoaded) = Unit
                        // The ad's own duration, kept on this listener and separate from the
                        // view's video duration.
                        var adDuration: Double = 0.0
                        // This listener's own milestone, a fraction from 0 to 1, distinct from the
                        // view's oldPercent, which runs from 0 to 100.
                        var oldPercent: Float = 0.0f
                        override fun onAdCompanionsReady(playerView: PlayerView) = Unit

                        // Marks playback as started so volume changes are saved, and resets the ad
                        // milestone for the new ad.
                        override fun onAdStart(playerView: PlayerView,
                                               adId: String,
                                               adCategory: String) {
                            hasStartedPlayingSomething = true
                            oldPercent = 0.0f
                            tagPerollState(PrerollState.STARTS)
                            onPreRollStart()
                        }

                        // A reason of "AD_SKIPPED" is tagged as a skip; otherwise an end with no
                        // error text counts as finished, and any error text counts as a crash.
                        override fun onAdEnd(playerView: PlayerView, event: PlayerEvent.AdEnd) {
                            when {
                                event.reason.equals("AD_SKIPPED") -> {
                                    tagPerollState(PrerollState.SKIP)
                                    onPreRollSkip()

                                }
                                event.error.isNullOrEmpty() -> {
                                    tagPerollState(PrerollState.FINISH)
                                    onPreRollComplete()

                                }
                                else -> {
                                    tagPerollState(PrerollState.CRASH)
                                    onPreRollError(event.error)

                                }
                            }

                        }

                        // Pausing an ad stores muted = true in the preferences, whatever the
                        // current volume.
                        override fun onAdPause(playerView: PlayerView) {
                            CoroutineScope(Dispatchers.IO).launch {
                                playerPreferencesHelper.setMuted(true)
                            }

                        }

                        override fun onAdPlay(playerView: PlayerView) {

                        }

                        override fun onAdImpression(playerView: PlayerView) = Unit

                        override fun onAdClick(playerView: PlayerView) {
                            tagPerollState(PrerollState.CLICK)

                        }

                        override fun onAdDurationChange(playerView: PlayerView, duration: Long) {
                            adDuration = duration.toDouble()
                        }

                        // Skips ticks until the ad duration is known, which also avoids dividing
                        // by zero. Each tick tags at most one milestone: with adDuration 20 and
                        // currentTime 11 the ratio is 0.55, so the first tick tags PLAY_25 and the
                        // next tick still at 0.55 tags PLAY_50.
                        override fun onAdTimeChange(playerView: PlayerView, currentTime: Double) {
                            if (adDuration == 0.0) return
                            val newPercent = (currentTime / adDuration).toFloat()

                            when {
                                (oldPercent < 0.25 && newPercent >= 0.25) -> {
                                    tagPerollState(PrerollState.PLAY_25)
                                    oldPercent = 0.25f
                                }

                                (oldPercent < 0.50 && newPercent >= 0.50) -> {
                                    tagPerollState(PrerollState.PLAY_50)
                                    oldPercent = 0.50f
                                }

                                (oldPercent < 0.75 && newPercent >= 0.75) -> {
                                    tagPerollState(PrerollState.PLAY_75)
                                    oldPercent = 0.75f
                                }
                            }

                        }
                    },
                    playerSetupListener)
            }

            else -> {
                // Not a Dailymotion video: no player is created, so playerView stays null and the
                // player calls in playVideo, onResume and onPause do nothing.
                playerContainerView = view.findViewById(R.id.playerContainerView)
                val loader: ProgressBar? = playerContainerView.findViewById(R.id.player_progress_bar)
                loader?.visibility = View.GONE
            }
        }

        // Loads medias[0].image into the same ImageView as firstImageDiapo.
        Glide.with(activity.get()!!)
            .asBitmap()
            .load(ResizableImage(medias[0].image, 3))
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .into(view.findViewById(R.id.firstImageIDapo))

        // Load up to 5 preview thumbnails
        var index = 0
        // Stops at the first slot with no matching media. For example, with three medias, slots 0
        // and 1 show medias[1] and medias[2], the loop breaks with index 2, and slots 2 to 4 are
        // hidden below.
        while (index < 5) {
            if (medias.size > index + 1) {
                Glide.with(activity.get()!!)
                    .asBitmap()
                    .load(ResizableImage(
                        medias[imageDiapoLoadView].image.replace("[WBFORMAT]", "150x150"),
                        1))
                    .placeholder(R.drawable.adaptive_icon)
                    .apply(RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transform(RoundedCorners(25)))
                    .into(imageDiapoList[index])

                // on click launch the diaporama
                val clickedIndex = imageDiapoLoadView
                imageDiapoList[index].setOnClickListener {
                    // The loop condition keeps clickedIndex within bounds, so the last-media
                    // fallback is not reached here. Both calls open the whole list; the chosen
                    // media only sets the media id dimension of the tag.
                    if (clickedIndex < medias.size) {
                        launchDiaporama(medias[clickedIndex])
                    } else {
                        launchDiaporama(medias.last())
                    }
                }
                imageDiapoLoadView++
            } else {
                break
            }
            index++
        }
        // index reaches 5 only when there are at least six medias, and the counter then shows the
        // total count, so eight medias give "+8".
        if (index == 5) { // at most 5 thumbnails are displayed
            val textImageArticle: TextView = view.findViewById(R.id.textImageArticle)
            textImageArticle.visibility = View.VISIBLE
            textImageArticle.text = "+" + medias.size
        } else {
            for (i in index until 5) {
                imageDiapoList[i].visibility = View.GONE
                // The grey filter is hidden whenever fewer than five thumbnails are shown.
                binding.greyFilterImageDiapo.visibility = View.GONE
            }
        }

        // The inflated root becomes this FrameLayout's only child.
        addView(view)


    }


    /**
     * Each tag is the analytics event name that tagPerollState sends.
     */
    private enum class PrerollState(val tag: String) {
        STARTS("video_preroll_starts"),
        PLAY_25("video_preroll_play_25"),
        PLAY_50("video_preroll_play_50"),
        PLAY_75("video_preroll_play_75"),
        FINISH("video_preroll_finish"),
        CRASH("video_preroll_crash"),
        CRASH_DETAIL("video_preroll_crash_detail"),
        SKIP("video_preroll_skip"),
        CLICK("video_preroll_click")
    }

    /**
     * Sends a Firebase event named after the state, carrying every parameter from getParams.
     */
    private fun tagPerollState(state: PrerollState) {
        val params = getParams()
        val event = FirebaseAnalyticsUtil.faTag().event(state.tag)
        for (param in params) {
            event.param(param.key, param.value)
        }
        event.tag()
    }

    /**
     * Sends a GA360 event and a GA4 event, both with article dimensions from currentNews, then
     * opens the vertical slideshow with the full media list and an empty token when none is set.
     */
    private fun launchDiaporama(media: Media) {
        ArticleFragment.attachCustomDimGa360(
            TagManager.ga().event(Category.SLIDESHOW, "Open").label("Slideshow"),
            currentNews,
            "Article")
            .customDimens(26, media.id.toString())
            .customDimens(28, "Article")
            .customDimens(54, "With_Verticaldiapo")
            .tag()

        ArticleFragment.attachCustomDimGa4(
            TagManager.fa().event("Slideshow"),
            currentNews,
            "Article")
            .tag()


        VerticalDiaporamaActivity.openMe(context, medias, "Article", currentNews, token ?: "")
    }

    /**
     * Before content has been loaded this runs the full load path; afterwards it only resumes the
     * existing player.
     */
    fun onResume() {
        if (hasInit) {
            playerView?.play()
        } else {
            playVideo()
        }
        isResumed = true
    }

    /**
     * An IllegalStateException from pause is printed and ignored; isResumed becomes false in every
     * case.
     */
    fun onPause() {
        try {
            playerView?.pause()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        isResumed = false
    }


    /**
     * Once the reference is cleared, later player calls through playerView are no-ops.
     */
    fun destroy() {
        playerView?.destroy()
        this.playerView = null
    }


    /**
     * Picks the ad URL by source. "Article" and "Diaporama" need currentNews, so "Article" with a
     * null news falls through to the video-tab preroll. The URL is passed under "adurl" with the
     * current mute state, then medias[0] is loaded; onVideoInit runs only when a player exists.
     */
    fun playVideo() {

        val preroll = when {
            ((this.source == "Article") && currentNews != null) -> PlayerUtil.getArticlePreroll(context, currentNews, medias[0])
            ((this.source == "Diaporama") && currentNews != null) -> PlayerUtil.getSlideshowPreroll(context, currentNews, medias[0])
            (this.source == "People") -> PlayerUtil.getStarPagePreroll(context, medias[0])
            else -> PlayerUtil.getVideoTabPreroll(context, medias[0])
        }
        playerView?.updateParams(PlayerParameters(adParameters = mapOf("adurl" to preroll), isMuted = muted))
        playerView?.loadContent(mediaId = medias[0].dailyMotionId)
        if (playerView != null) onVideoInit()
    }

    /**
     * Marks content as loaded and tags player init with the current parameters.
     */
    fun onVideoInit() {
        hasInit = true
        PlayerUtil.tagPlayerInit(getParams())

    }

    /**
     * Sent for playback errors after setup; setup failures go through onSetupError instead.
     */
    fun onVideoError(error: PlayerError) {
        PlayerUtil.tagVideoContentGa4("video_player_crash", getParams())
    }

    fun onVideoComplete() {
        PlayerUtil.tagVideoContentGa4("video_content_finish", getParams())
    }

    /**
     * Sends the content start tag; called from the player-state callback in onVideoStart.
     */
    fun onVideoPlay() {
        playerState?.videoTitle
        PlayerUtil.tagVideoContentGa4("video_content_starts", getParams())
    }

    /**
     * Does nothing until a player state has been received. The percentage is progressTime * 100 /
     * videoDuration: with duration 200 and time 60 it is 30, so coming from 20 it tags play_25.
     * Only one tag is sent per call, and oldPercent always moves to the new value.
     */
    fun onVideoProgress(progressTime: Double, videoDuration: Double) {
        val mode = retrieveCurrentMode()

        val playerState = this.playerState ?: return
        val newPercent = (progressTime * 100) / videoDuration
        when {
            (oldPercent < 0.0 && newPercent >= 0.0) -> {
                PlayerUtil.tagVideoContentGa4("video_content_starts", getParams())
            }

            (oldPercent < 25.0 && newPercent >= 25.0) -> {
                PlayerUtil.tagVideoContentGa4("video_content_play_25", getParams())
            }

            (oldPercent < 50.0 && newPercent >= 50.0) -> {
                PlayerUtil.tagVideoContentGa4("video_content_play_50", getParams())
            }

            (oldPercent < 75.0 && newPercent >= 75.0) -> {
                PlayerUtil.tagVideoContentGa4("video_content_play_75", getParams())
            }
        }
        oldPercent = newPercent
    }

    fun onPreRollStart() {

    }

    fun onPreRollSkip() {

    }

    fun onPreRollComplete() {

    }

    fun onPreRollError(error: String?) {


    }

    /**
     * Fullscreen wins first; a missing title view or one with non-zero width gives "player_bar",
     * so "full-portrait" is returned only for a title view of width 0.
     */
    private fun retrieveCurrentMode(): String {
        return when {
            isInFullScreen -> "full-landscape"
            titleView == null || titleView?.width != 0 -> "player_bar"
            else -> "full-portrait"
        }
    }
    /**
     * Tags the setup failure and hides the loader, since the player will not appear.
     */
    fun onSetupError(error: PlayerError) {
        PlayerUtil.tagPlayerError(getParams())
        val loader: ProgressBar? = playerContainerView.findViewById(R.id.player_progress_bar)
        loader?.visibility = View.GONE
    }

    /**
     * Always describes medias[0]; duration is truncated, so 93.7 is sent as "93". Theme and entity
     * keys are added only when currentNews has a first tag or an entity.
     */
    private fun getParams(): Map<String, String> {
        val media = medias[0]

        val params = mutableMapOf(
            "videoLaunch" to retrieveCurrentMode(),
            "videoFormat" to "${media.id}_${media.legend}",
            "videoDisplayContext" to source,
            "videoPlayingTitle" to media.legend,
            "videoPlayingLength" to duration.toInt().toString(),
            "videoPlayingID" to media.id.toString(),
        )

        currentNews?.let { news ->
            news.tags?.firstOrNull()?.let {
                params["videoTheme"] = it.name
            }
            news.entity?.let {
                params["videoRelatedEntityID"] = it.id.toString()
                params["videoRelatedEntity"] = "${it.id}_${it.name}"
            }
        }
        return params
    }


}
