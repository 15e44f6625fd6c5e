package com.gardenor.core.iab.validation

import com.gardenor.core.iab.models.ReceiptContainer

/**
 * The device's check-in: the application key and the advertising id, if any.
 */
data class CheckInBody(val applicationKey: String, val deviceId: String?)

/**
 * The check-in's answer: the bearer token of the validation calls.
 */
data class CheckInResponse(val token: String?)

/**
 * The receipts of a multiple validation.
 */
data class InAppValidateBody(val receipts: List<ReceiptContainer>)

/**
 * The validation's answer; a null or empty error means the receipts are valid.
 */
data class InAppValidateResponse(val statusCode: String?, val error: String?, val message: String?)
