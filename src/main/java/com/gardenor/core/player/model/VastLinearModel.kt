/*
 * Holds the AdParameters text and the MediaFiles element of a VAST Linear creative, filled by
 * Jackson XML binding.
 */
package com.gardenor.core.player.model

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

class VastLinearModel {
    @field:JacksonXmlProperty(isAttribute= false, localName = "AdParameters")
    var adParameters: String? = null

    @field:JacksonXmlProperty(isAttribute = false, localName = "MediaFiles")
    var mediaFiles: VastMediaFilesModel? = null
}
