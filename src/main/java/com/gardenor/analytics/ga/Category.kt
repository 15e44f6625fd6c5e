package com.gardenor.analytics.ga

/** Category of a GA event, sent as its name. */
enum class Category { AD, CRM, LEGAL, OPEN, SETTINGS, SLIDESHOW, UX }
