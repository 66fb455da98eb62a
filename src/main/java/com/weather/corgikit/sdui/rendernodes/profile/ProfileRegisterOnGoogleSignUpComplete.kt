/*
 * Tells the view model that sign-up finished through the Google provider.
 */
package com.weather.corgikit.sdui.rendernodes.profile

internal suspend fun profileRegisterOnGoogleSignUpComplete(registerViewModel: RegistrationViewModel) {
    registerViewModel.onSignUpComplete("google")
}
