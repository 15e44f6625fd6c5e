/*
 * Passes the validation response through requireSuccessfulBody, then decodes the body text into an
 * InAppValidateResponse with the shared Gson.
 */
package com.gardenor.core.iab.validation

import okhttp3.Response

internal suspend fun fetchMultipleValidation(response: Response): InAppValidateResponse {
    return EasyInAppServerValidation.gson.fromJson(
        EasyInAppServerValidation.requireSuccessfulBody(response).string(),
        InAppValidateResponse::class.java
    )
}
