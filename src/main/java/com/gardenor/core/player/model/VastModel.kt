/*
 * Root of a Jackson-bound VAST document: it gathers every Ad element and offers shortcuts that
 * walk each ad's inline creative down to its Linear media file and ad parameters.
 */
package com.gardenor.core.player.model

import android.text.Html
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement

@JacksonXmlRootElement(localName = "VAST")
class VastModel {
    @JacksonXmlProperty(isAttribute = false, localName = "Ad")
    @JacksonXmlElementWrapper(useWrapping = false)
    private var ad: MutableList<VastAdModel>? = mutableListOf()

    fun getAd(): List<VastAdModel>? = ad

    // Appends rather than replaces, so every unwrapped "Ad" element is kept
    fun setAd(ad: List<VastAdModel>?) {
        if (ad != null) {
            this.ad?.addAll(ad)
        }
    }

    /**
     * Ads whose chain breaks at any null link are skipped, so the result can be shorter than the
     * ad list.
     */
    fun getMediaFiles(): List<String>? {
        return ad?.mapNotNull { it.vastInline?.creatives?.creative?.linear?.mediaFiles?.mediaFile }
    }

    /**
     * An out-of-range index yields null; if the marker is absent, substringAfter keeps the whole
     * text, which fromHtml then entity-decodes.
     */
    fun getAdParametersContent(adIndex: Int = 0): AdParameters? {
        val adParameters = ad?.getOrNull(adIndex)?.vastInline?.creatives?.creative?.linear?.adParameters
        // Keeps the text between "acvisionvideo=" and the end of the CDATA section
        return adParameters?.substringAfter("acvisionvideo=")?.substringBefore("]]>")?.let { adParametersContent ->
            AdParameters(xmlSrc = Html.fromHtml(adParametersContent).toString())
        }

    }
}
