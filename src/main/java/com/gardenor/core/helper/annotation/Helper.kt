package com.gardenor.core.helper.annotation

/**
 * Marks the app's class that implements a core helper; HelperImplementationsImpl binds it to the
 * helper type it extends.
 */
@Target(AnnotationTarget.CLASS)
annotation class Helper
