/*
 * Reports to the view model that the sign-up screen was displayed.
 */
package com.weather.corgikit.sdui.rendernodes.profile

internal suspend fun profileRegisterSignUpDisplayed(registerViewModel: RegistrationViewModel) {
    registerViewModel.registerDisplayed("signup")
}
