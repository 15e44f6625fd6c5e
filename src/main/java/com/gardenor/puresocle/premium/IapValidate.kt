/*
 * Wraps a single receipt string as a one-field value object.
 */
package com.gardenor.puresocle.premium

data class IapValidate(
    val receipt: String
)
