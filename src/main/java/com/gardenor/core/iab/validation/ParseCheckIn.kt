/*
 * Passes a check-in response through requireSuccessfulBody, then decodes the body text into a
 * CheckInResponse with the shared Gson.
 */
package com.gardenor.core.iab.validation

import okhttp3.Response

internal suspend fun parseCheckIn(response: Response): CheckInResponse {
    return EasyInAppServerValidation.gson.fromJson(
        EasyInAppServerValidation.requireSuccessfulBody(response).string(),
        CheckInResponse::class.java
    )
}
