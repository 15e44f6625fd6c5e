/*
 * Describes what a player bar text view shows: literal text, arguments for its format resource, or
 * nothing, plus an alternate-style flag.
 */
package com.gardenor.core.player.view

sealed class PlayerBarText(val useAlternativeTextAppearance: Boolean = false) {
    class String(val value: kotlin.String?, useAlternativeTextAppearance: Boolean = false):
        PlayerBarText(useAlternativeTextAppearance)

    class Parameter(val params: Array<Any>, useAlternativeTextAppearance: Boolean = false):
        PlayerBarText(useAlternativeTextAppearance)

    object None: PlayerBarText()
}
