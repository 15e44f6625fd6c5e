/*
 * Jackson XML model of a VAST Ad element: its id attribute and its InLine child, each null when
 * absent.
 */
package com.gardenor.core.player.model

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@SuppressWarnings("PropertyUsedBeforeDeclaration")
class VastAdModel {

    @JacksonXmlProperty(localName = "id", isAttribute = true)
    var id: String? = null

    @JacksonXmlProperty(localName = "InLine", isAttribute = false)
    var vastInline: VastInlineModel? = null
}
