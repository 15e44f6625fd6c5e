/*
 * Forwards an exception to the listener and does nothing when the listener is null.
 */
package com.gardenor.core.iab.validation

private suspend fun notifySingleException(
    listener: InAppServerValidationListener?,
    exception: Exception
) {
    listener?.onException(exception)
}
