/*
 * Pulls quoted attribute values out of an ad XML string by plain text search.
 */
package com.gardenor.core.player.model

class AdParameters(xmlSrc: String) {
    /**
     * A missing attribute gives an empty string; e.g. thumb="a.jpg" yields a.jpg.
     */
    var thumb = xmlSrc.substringAfter("thumb=\"", "").substringBefore("\"")
    var title = xmlSrc.substringAfter("videoTitle=\"", "").substringBefore("\"")
    var movieTitle = xmlSrc.substringAfter("refTitle=\"", "").substringBefore("\"")
    var dailymotionId = xmlSrc.substringAfter("dailymotionId=\"", "").substringBefore("\"")
}
