/*
 * Validates several purchases in order: it reads the advertising ID, checks in with it and the app
 * ID, then sends every data-signature pair with the check-in result. The outcome reaches the
 * listener on the main thread.
 */
package com.gardenor.core.iab.validation

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun validateMultipleInApp(
    context: Context,
    appId: String,
    datasAndSignatures: Map<String, String>,
    listener: InAppServerValidationListener?
) {
    try {
        val checkObj = EasyInAppServerValidation.run {
            val advertisingId = getAdvertisingId(context)
            checkIn(CheckInBody(appId, advertisingId))
        }

        val result = EasyInAppServerValidation.callValidationMultiple(datasAndSignatures, checkObj)

        withContext(Dispatchers.Main) {
            listener?.onInAppValidated(result)
        }
    } catch (e: Exception) {
        // Failures from the advertising-ID lookup, the check-in or the validation call end up
        // here, and a null listener drops them.
        withContext(Dispatchers.Main) {
            listener?.onException(e)
        }
    }
}
