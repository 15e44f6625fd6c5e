/*
 * Pairs an IapPurchase with its signature string in one value.
 */
package com.gardenor.puresocle.premium

data class IapValidateBody(
    val data: IapPurchase,
    val signature: String
)
