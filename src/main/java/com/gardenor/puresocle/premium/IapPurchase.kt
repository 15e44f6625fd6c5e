/*
 * Holds one in-app purchase's identifiers, timing and status flags; IapValidateBody pairs it with
 * a signature string.
 */
package com.gardenor.puresocle.premium

data class IapPurchase(
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val autoRenewing: Boolean,
    val acknowledged: Boolean,
    val developerPayload: String = ""
)
