/*
 * Serializes each map entry as a ReceiptContainer (key, then value), wraps them in
 * InAppValidateBody, and turns it into JSON with the shared Gson.
 */
package com.gardenor.core.iab.validation

import com.gardenor.core.iab.models.ReceiptContainer

internal suspend fun buildMultipleReceiptJson(datasAndSignatures: Map<String, String>): String {
    return EasyInAppServerValidation.gson.toJson(
        InAppValidateBody(datasAndSignatures.map { entry -> ReceiptContainer(entry.key, entry.value) })
    )
}
