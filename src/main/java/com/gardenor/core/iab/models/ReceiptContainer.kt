package com.gardenor.core.iab.models

/**
 * One purchase sent for validation: its JSON data and the data's signature.
 */
data class ReceiptContainer(val data: String, val signature: String)
