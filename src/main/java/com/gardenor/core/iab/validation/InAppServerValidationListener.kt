package com.gardenor.core.iab.validation

/**
 * Told on the main thread of the validation server's answer, or of the failure to get one.
 */
interface InAppServerValidationListener {
    fun onInAppValidated(response: InAppValidateResponse)

    fun onException(exception: Exception)
}
