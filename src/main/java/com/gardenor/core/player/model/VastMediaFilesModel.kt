/*
 * Binds the text of a VAST MediaFiles block's MediaFile element as one string.
 */
package com.gardenor.core.player.model

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

class VastMediaFilesModel {
    @field:JacksonXmlProperty(isAttribute=false, localName = "MediaFile")
    var mediaFile: String? = null

}
