// Stand-in for the Matter SDK's matter.onboardingpayload.OnboardingPayload (connectedhomeip's Kotlin
// onboarding-payload library, not served by any registry): the fields of a Matter setup payload and
// the spec's validity checks for its QR-code and manual-code forms.
package matter.onboardingpayload

class OnboardingPayload(
    var version: Int = 0,
    var vendorId: Int = 0,
    var productId: Int = 0,
    var commissioningFlow: Int = 0,
    var discoveryCapabilities: Int = 0,
    var discriminator: Int = 0,
    var hasShortDiscriminator: Boolean = false,
    var setupPinCode: Long = 0,
) {
    private fun isValidSetupPin(): Boolean =
        setupPinCode in 1..99999998 && setupPinCode !in INVALID_PINS

    fun isValidQrCodePayload(): Boolean =
        version == 0 && commissioningFlow in 0..2 && discoveryCapabilities in 1..0xFF &&
            !hasShortDiscriminator && discriminator in 0..0xFFF && isValidSetupPin()

    fun isValidManualCode(): Boolean =
        hasShortDiscriminator && discriminator in 0..0xF && isValidSetupPin()

    private companion object {
        val INVALID_PINS = setOf(
            11111111L, 22222222L, 33333333L, 44444444L, 55555555L,
            66666666L, 77777777L, 88888888L, 12345678L, 87654321L
        )
    }
}
