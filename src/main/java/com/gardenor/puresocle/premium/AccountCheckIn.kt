/*
 * Carries an application key plus optional device id and uuid values.
 */
package com.gardenor.puresocle.premium

data class AccountCheckIn(
    val applicationKey: String,
    val deviceId: String = "",
    val uuid: String = ""
)
