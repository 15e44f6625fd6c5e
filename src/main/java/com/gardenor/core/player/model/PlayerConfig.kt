package com.gardenor.core.player.model

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.gardenor.core.player.evdevio.EstatConfig
import com.gardenor.core.player.view.PlayerBarView
import com.gardenor.core.player.view.PlayerContainerView

/**
 * Default cover loader: loads the url with Glide, using the drawable as fallback and error image
 */
private val GLIDE_IMAGE_LOADER: (ImageView, String?, Drawable?) -> Unit = { imageView, urlImage, placeHolderDrawable ->
    Glide.with(imageView).load(urlImage).fallback(placeHolderDrawable).error(placeHolderDrawable).into(imageView)
}

/**
 * Immutable player settings. They can be built through Builder or passed straight to this
 * constructor, and both use the same defaults, so defaultConfig() and PlayerConfig() give equal
 * values.
 */
@Suppress("LongParameterList")
class PlayerConfig(
    @get:JvmName("hasVideoList")
    val hasVideoList: Boolean = false,
    @get:JvmName("autoPlayNext")
    val autoPlayNext: Boolean = true,
    @get:JvmName("autoPlay")
    val autoPlay: Boolean = false,
    @get:JvmName("controlsColor")
    val controlsColor: Int = Color.WHITE,
    @get:JvmName("startingMode")
    val startingMode: String = "embed",
    @get:JvmName("muteAtStart")
    val muteAtStart: Boolean = true,
    @get:JvmName("unMuteOnDedicatedOpen")
    val unMuteOnDedicatedOpen: Boolean = true,
    @get:JvmName("evdevioEstatConfig")
    val evdevioEstatConfig: EstatConfig? = null,
    val isEvdevioEnabled: Boolean = false,
    @get:JvmName("playerBarColor")
    val playerBarColor: Int? = null,
    @get:JvmName("enableChromeCast")
    val enableChromeCast: Boolean = true,
    val embedView: PlayerContainerView? = null,
    val pipView: PlayerContainerView? = null,
    val dedicatedView: PlayerContainerView? = null,
    val playerBarView: PlayerBarView? = null,
    val overridePlayerModeOnClose: (String) -> String? = { null },
    val loadCoverImage: (ImageView, String, Drawable) -> Unit = GLIDE_IMAGE_LOADER,
    val adSource: AdSource = AdSource.IMA,
    val defaultOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
    val defaultVideoQuality: VideoQuality = VideoQuality.DEFAULT,
    val handleBackPress: Boolean = false
) {

    companion object {
        /**
         * Every value comes from a fresh Builder's defaults, so this matches PlayerConfig() with
         * no arguments.
         */
        fun defaultConfig() = Builder().build()
    }

    // The arguments are positional and must follow the primary constructor's order. Many
    // neighbours share a type (Boolean, PlayerContainerView), so a swap still compiles but sets
    // the wrong field. Two names differ here: evdevioEnabled feeds isEvdevioEnabled, and
    // imageLoader feeds loadCoverImage.
    private constructor(builder: Builder) : this(
        builder.hasVideoList,
        builder.autoPlayNext,
        builder.autoPlay,
        builder.controlsColor,
        builder.startingMode,
        builder.muteAtStart,
        builder.unMuteOnDedicatedOpen,
        builder.evdevioEstatConfig,
        builder.evdevioEnabled,
        builder.playerBarColor,
        builder.enableChromeCast,
        builder.embedView,
        builder.pipView,
        builder.dedicatedView,
        builder.playerBarView,
        builder.overridePlayerModeOnClose,
        builder.imageLoader,
        builder.adSource,
        builder.defaultOrientation,
        builder.defaultVideoQuality,
        builder.handleBackPress
    )

    class Builder {

        // Each setter is private, so values change only through the chained methods below.
        // @get:JvmName gives Java callers hasVideoList() instead of getHasVideoList().
        @get:JvmName("hasVideoList")
        var hasVideoList: Boolean = false
            private set

        @get:JvmName("autoPlayNext")
        var autoPlayNext: Boolean = true
            private set

        @get:JvmName("autoPlay")
        var autoPlay: Boolean = false
            private set

        @get:JvmName("controlsColor")
        var controlsColor: Int = Color.WHITE
            private set

        @get:JvmName("startingMode")
        var startingMode: String = "embed"
            private set

        @get:JvmName("muteAtStart")
        var muteAtStart: Boolean = true
            private set

        @get:JvmName("unMuteOnDedicatedOpen")
        var unMuteOnDedicatedOpen: Boolean = true
            private set

        @get:JvmName("evdevioEstatConfig")
        var evdevioEstatConfig: EstatConfig? = null
            private set

        // Java sees this getter as evdevioEnabled(), while on PlayerConfig it is
        // isEvdevioEnabled().
        @get:JvmName("evdevioEnabled")
        var evdevioEnabled: Boolean = false
            private set

        @get:JvmName("playerBarColor")
        var playerBarColor: Int? = null
            private set

        @get:JvmName("enableChromeCast")
        var enableChromeCast = true
            private set

        var embedView: PlayerContainerView? = null
            private set

        var dedicatedView: PlayerContainerView? = null
            private set

        var pipView: PlayerContainerView? = null
            private set

        var playerBarView: PlayerBarView? = null
            private set

        // The default lambda returns null for every opening mode.
        var overridePlayerModeOnClose: (openEnum: String) -> String? = { null }
            private set

        var adSource: AdSource = AdSource.IMA
            private set

        var defaultOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            private set

        var defaultVideoQuality: VideoQuality = VideoQuality.DEFAULT
            private set

        // Unlike the other properties, this one has a public setter, so it can be assigned
        // directly as well as through setImageLoader. The default loader takes a nullable url and
        // drawable, so it still fits this non-null function type.
        var imageLoader: (
            imageView: ImageView,
            urlImage: String,
            placeHolderDrawable: Drawable
        ) -> Unit = GLIDE_IMAGE_LOADER

        var handleBackPress: Boolean = false
            private set

        /**
         * This property is just an indicator ;-)
         *
         * You'll need to check if the array of videoId you pass has at least two video id.
         *
         * @param hasVideoList just a boolean
         * @param autoPlayNext Determine if we must auto continue to the next video at the end of reading
         * @return builder instance for chain call
         */
        fun hasVideoList(hasVideoList: Boolean, autoPlayNext: Boolean = true): Builder {
            // If autoPlayNext is omitted, it is reset to true, even when an earlier call set it to
            // false.
            this.hasVideoList = hasVideoList
            this.autoPlayNext = autoPlayNext
            return this
        }

        /**
         * Just an indicator ;-)
         *
         * You can set whether the video starts playing by itself
         *
         * @param autoPlay just a boolean
         * @return builder instance for chain call
         */
        @SuppressWarnings("BooleanParameter")
        fun setAutoPlay(autoPlay: Boolean): Builder {
            this.autoPlay = autoPlay
            return this
        }

        /**
         * Just an indicator ;-)
         *
         * You can set a color for you controls (FastFwd, PlayPause, Seekbar, ...)
         *
         * @param controlsColor a color
         * @return builder instance for chain call
         */
        fun controlsColor(controlsColor: Int): Builder {
            this.controlsColor = controlsColor
            return this
        }

        /**
         * Just an indicator ;-)
         *
         * You can set the player starting mode (EMBED, DEDICATED ...)
         *
         * @param startingMode a player mode constant
         * @return builder instance for chain call
         */
        fun setStartingMode(startingMode: String): Builder {
            // Any string is stored. Nothing checks it against the known modes.
            this.startingMode = startingMode
            return this
        }

        /**
         * Define the volume level at startup
         *
         * @param muteAtStart if true startup is mute
         */
        fun setMuteAtStart(muteAtStart: Boolean): Builder {
            this.muteAtStart = muteAtStart
            return this
        }

        /**
         * Define the volume level at startup
         *
         * @param unMuteOnDedicatedOpen if true force the video to be unmute (concerns only the audiofocus case)
         */
        fun setUnMuteOnDedicatedOpen(unMuteOnDedicatedOpen: Boolean): Builder {
            this.unMuteOnDedicatedOpen = unMuteOnDedicatedOpen
            return this
        }

        /**
         * Set the config for the media metrie tracking
         *
         * @param evdevioEstatConfig a EstatConfig
         */
        fun setEvdevioEstatConfig(evdevioEstatConfig: EstatConfig): Builder {
            // Setting a config does not turn tracking on. evdevioEnabled is a separate flag,
            // and it can be true while this stays null.
            this.evdevioEstatConfig = evdevioEstatConfig
            return this
        }

        /**
         * Enable or disable the media metrie tracking
         *
         * @param evdevioEnabled boolean
         */
        fun setEvdevioEnabled(evdevioEnabled: Boolean): Builder {
            this.evdevioEnabled = evdevioEnabled
            return this
        }

        /**
         * Set the color of the seekbar for the bottom playerbar
         *
         * @param color a color
         */
        fun setPlayerBarProgressColor(color: Int): Builder {
            // This is stored in playerBarColor. It stays null until this is called.
            this.playerBarColor = color
            return this
        }

        /**
         * If you add google play services in you project you can enable chromecast
         *
         * @param enable Enable or not chromecast
         */
        fun setEnableChromeCast(enable: Boolean): Builder {
            this.enableChromeCast = enable
            return this
        }

        fun setEmbedView(view: PlayerContainerView): Builder {
            this.embedView = view
            return this
        }

        fun setPipView(view: PlayerContainerView): Builder {
            this.pipView = view
            return this
        }

        fun setDedicatedView(view: PlayerContainerView): Builder {
            this.dedicatedView = view
            return this
        }

        /**
         * You can override the playerbar view to customize it
         */
        fun setPlayerBarView(view: PlayerBarView): Builder {
            this.playerBarView = view
            return this
        }

        /**
         * Choose the ads source (Ima by default)
         *
         * @param adSource which advertising you want
         */
        fun setAdSource(adSource: AdSource): Builder {
            this.adSource = adSource
            return this
        }

        /**
         * You can specify the default orientation while you're playing a video
         *
         * @param orientation One of ActivityInfo.SCREEN_ORIENTATION_* constant
         */
        fun defaultOrientation(orientation: Int): Builder {
            // The value is not checked against the ActivityInfo.SCREEN_ORIENTATION_* constants.
            defaultOrientation = orientation
            return this
        }


        /**
         * Lets you choose the player mode to use when the player is closed,
         * according to the mode it was opened with.
         *
         * @param override lambda which takes the opening mode and returns a player mode
         */
        fun overridePlayerModeOnClose(override: (openEnum: String) -> String?): Builder {
            this.overridePlayerModeOnClose = override
            return this
        }

        /**
         * Let you load your image by your own library
         *
         * @param loader Lambda (imageView, urlString, drawable placeholder)
         */
        fun setImageLoader(loader: (imageView: ImageView, urlImage: String, placeHolderDrawable: Drawable) -> Unit): Builder {
            this.imageLoader = loader
            return this
        }

        /**
         * Let you set default video quality
         *
         * @param videoQuality Define default video quality
         */
        fun setDefaultVideoQuality(videoQuality: VideoQuality): Builder {
            defaultVideoQuality = videoQuality
            return this
        }

        // This only turns the flag on. A builder cannot turn it off again.
        fun handleBackPress(): Builder {
            handleBackPress = true
            return this
        }

        // Each call reads the builder's current values, so a builder can be reused. Configs built
        // from it share the same view instances and lambdas.
        fun build() = PlayerConfig(this)
    }
}
