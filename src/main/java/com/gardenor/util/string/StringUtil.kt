package com.gardenor.util.string

object StringUtil {
    /** The text with its first letter in upper case, e.g. "cinema" gives "Cinema"; null stays null. */
    @JvmStatic
    fun capitalize(text: String?): String? = text?.replaceFirstChar { it.titlecase() }
}
