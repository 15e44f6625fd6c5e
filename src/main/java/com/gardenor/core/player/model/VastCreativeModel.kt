/*
 * Jackson XML model of a VAST Creative element, holding only its Linear child.
 */
package com.gardenor.core.player.model

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

class VastCreativeModel {

    @JacksonXmlProperty(localName = "Linear", isAttribute = false)
    var linear: VastLinearModel? = null
}
