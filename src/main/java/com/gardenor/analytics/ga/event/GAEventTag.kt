package com.gardenor.analytics.ga.event

import com.gardenor.analytics.ga.Category
import com.gardenor.analytics.ga.GABuilder

/** GA event hits. */
object GAEventTag {
    /** An event: [category], [action], and an optional label and non-interaction flag. */
    class GAEventTagBuilder internal constructor(category: Category, action: String) : GABuilder<GAEventTagBuilder>("event") {
        init {
            set("&ec", category.name)
            set("&ea", action)
        }

        fun label(label: String?) = set("&el", label)

        /** A non-interaction event does not count the session as engaged. */
        fun nonInteraction(nonInteraction: Boolean) = set("&ni", if (nonInteraction) "1" else "0")
    }
}
