/*
 * Jackson XML model of a VAST InLine element, linking the Ad model to its Creatives child.
 */
package com.gardenor.core.player.model

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@SuppressWarnings("PropertyUsedBeforeDeclaration")
class VastInlineModel {

    @JacksonXmlProperty(localName = "Creatives", isAttribute = false)
    var creatives: VastCreativesModel? = null
}
