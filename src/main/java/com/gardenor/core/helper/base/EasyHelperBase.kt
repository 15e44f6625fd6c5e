package com.gardenor.core.helper.base

/**
 * Base of every helper through which a core library asks the app for its settings and services.
 */
interface EasyHelperBase
