package com.weather.corgikit.context

import com.weather.corgikit.sdui.composer.sdui.SduiResponseContextParams

/**
 * Pure registration-surface eligibility truth table.
 *
 * It only answers whether the registration/login surface is eligible given both signals.
 *
 * | deviceMayHaveProfile | UPSX isRegistered | eligible |
 * | --- | --- | --- |
 * | true | true | true |
 * | true | false | true |
 * | true | null | true |
 * | false | true | true |
 * | false | false | false |
 * | false | null | false |
 * | null | true | true |
 * | null | false | false |
 * | null | null | false |
 *
 * In short: eligible when the device may have a profile or UPSX reports the user as registered.
 */
fun isRegistrationSurfaceEligible(
    deviceMayHaveProfile: String?,
    upsxIsRegistered: Boolean?
): Boolean {
    // Only the exact string "true" counts, so "True", "1" and null are all treated as false.
    return deviceMayHaveProfile == "true" || upsxIsRegistered == true
}

/**
 * Like [isRegistrationSurfaceEligible], but a missing context row counts as unresolved and
 * therefore eligible rather than false.
 */
fun isRegistrationSurfaceEligibleOrUnresolved(
    contextParams: SduiResponseContextParams?,
    upsxIsRegistered: Boolean?
): Boolean {
    // A null row short-circuits to true, whatever upsxIsRegistered says.
    return contextParams == null ||
        isRegistrationSurfaceEligible(contextParams.deviceMayHaveProfile, upsxIsRegistered)
}

/**
 * Unlike the OrUnresolved variant, a null contextParams counts as not "true" here.
 */
fun isRegistrationSurfaceEligible(
    contextParams: SduiResponseContextParams?,
    appState: AppState
): Boolean {
    return isRegistrationSurfaceEligible(
        deviceMayHaveProfile = contextParams?.deviceMayHaveProfile,
        upsxIsRegistered = appState.upsxIsRegistered
    )
}
