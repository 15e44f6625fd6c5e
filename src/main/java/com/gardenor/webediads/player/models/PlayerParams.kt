package com.gardenor.webediads.player.models

/**
 * What the player is given for one content: its media, and the images a Cast receiver shows for
 * it.
 */
data class PlayerParams(
    val contentMedia: ContentMedia? = null,
    val chromecastImageHdUrl: String? = null,
    val chromecastImageLdUrl: String? = null,
) {
    fun hasChromecastImageHdUrl() = !chromecastImageHdUrl.isNullOrEmpty()

    fun hasChromecastImageLdUrl() = !chromecastImageLdUrl.isNullOrEmpty()

    /**
     * The content's title and the url of its poster.
     */
    data class ContentMedia(val contentTitle: String? = null, val contentPoster: String? = null)
}
