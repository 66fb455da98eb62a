package com.weather.corgikit.sdui.rendernodes.onboardingv2

/**
 * Tracks registration state for the onboarding flow.
 */
data class RegistrationState(
    /** Whether the current region supports registration. */
    val regionSupportsRegistration: Boolean,
    /** Whether the user is already registered. */
    val isUserRegistered: Boolean
) {
    /**
     * Whether the value proposition screen should be skipped: the user is already
     * registered or the region doesn't support registration.
     */
    val shouldSkipValueProposition: Boolean
        get() = isUserRegistered || !regionSupportsRegistration

    /** Whether the sign-in buttons should be shown. */
    val showSignInButtons: Boolean
        get() = regionSupportsRegistration && !isUserRegistered

    /**
     * DEFAULT skips the value proposition and hides sign-in buttons. The two flags are always
     * opposite, since showSignInButtons equals !shouldSkipValueProposition.
     */
    companion object {
        /** State with registration unsupported and no registered user. */
        val DEFAULT = RegistrationState(
            regionSupportsRegistration = false,
            isUserRegistered = false
        )
    }
}
