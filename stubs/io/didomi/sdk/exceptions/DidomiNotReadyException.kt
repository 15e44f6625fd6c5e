// Stand-in for the Didomi consent SDK's io.didomi.sdk.exceptions.DidomiNotReadyException: thrown by
// the status and UI calls made before initialize() has finished.
package io.didomi.sdk.exceptions

class DidomiNotReadyException : Exception("Didomi is not ready")
