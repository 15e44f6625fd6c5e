/*
 * Hands a validation response to the listener and does nothing when the listener is null.
 */
package com.gardenor.core.iab.validation

private suspend fun notifyMultipleInAppValidated(
    listener: InAppServerValidationListener?,
    response: InAppValidateResponse
) {
    listener?.onInAppValidated(response)
}
