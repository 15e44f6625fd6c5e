// Stand-in for the Didomi consent SDK's user status models (io.didomi.sdk.models): the choices the
// user made, by purpose and vendor id: the purposes agreed to (none after a full dissent), and the
// vendors with a stored choice.
package io.didomi.sdk.models

/** The stored choices, each id with whether it was enabled. */
class CurrentUserStatus(val purposes: Map<String, PurposeStatus>, val vendors: Map<String, VendorStatus>) {
    class PurposeStatus(val id: String, val enabled: Boolean)
    class VendorStatus(val id: String, val enabled: Boolean)
}

/** The stored choices as sets of enabled and disabled ids. */
class UserStatus(val purposes: Choices, val vendors: Choices) {
    class Ids(val enabled: Set<String>, val disabled: Set<String>)

    /** Consent alone; global adds legitimate interest, which is never asked here, so both match. */
    class Choices(val consent: Ids) {
        val global: Ids get() = consent
    }
}
