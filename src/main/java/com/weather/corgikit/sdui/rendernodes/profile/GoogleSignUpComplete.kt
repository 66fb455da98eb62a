/*
 * Records a finished sign-up on the registration view model, tagged "google".
 */
package com.weather.corgikit.sdui.rendernodes.profile

internal suspend fun completeGoogleSignUp(
    registerViewModel: RegistrationViewModel
) {
    registerViewModel.onSignUpComplete("google")
}
