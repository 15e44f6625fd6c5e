package com.gardenor.puresocle.premium

/**
 * The check-in's answer: the bearer token of the iap/validate call.
 */
data class AccountCheckInResponse(
    val token: String?
)
