/*
 * Holds a parameter key constant and a mutable tag version name.
 */
package com.gardenor.core.ads.google.dfp.models

object EasyDfpParams {
    const val VERSION_NAME_PARAM = "versionName"
    var tagVersionName: String = ""
}
