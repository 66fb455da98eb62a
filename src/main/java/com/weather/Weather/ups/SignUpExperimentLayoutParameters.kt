package com.weather.Weather.ups

/**
 * Layout of the sign-up screen, read from the Airlock feature "Upsx.Sign Up": whether it shows the
 * confirm email and confirm password fields, the password by default, a title, and a message at
 * the top and at the bottom of the screen. The defaults are those of the feature's declaration.
 */
data class SignUpExperimentLayoutParameters(
    val showConfirmEmail: Boolean = true,
    val showConfirmPassword: Boolean = true,
    val showPasswordByDefault: Boolean = false,
    val showSignUpTitle: Boolean = false,
    val showTopOfScreenMessage: Boolean = false,
    val showBottomOfScreenMessage: Boolean = false
)
