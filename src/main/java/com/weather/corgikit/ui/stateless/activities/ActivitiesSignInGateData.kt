/*
 * Holds gate texts plus sign-in and sign-up callbacks, which default to no-ops.
 */
package com.weather.corgikit.ui.stateless.activities

data class ActivitiesSignInGateData(
    val headline: String,
    val body: String,
    val signInLabel: String,
    val signUpLabel: String,
    val onSignIn: () -> Unit = {},
    val onSignUp: () -> Unit = {},
)
