/*
 * Holds a status code, error and message, all as plain strings.
 */
package com.gardenor.puresocle.premium

data class IapValidateResponse(
    val statusCode: String,
    val error: String,
    val message: String
)
