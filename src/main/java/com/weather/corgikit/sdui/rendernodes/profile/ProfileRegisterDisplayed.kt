/*
 * Records a "signup" display event on the registration view model.
 */
package com.weather.corgikit.sdui.rendernodes.profile

internal suspend fun markSignUpDisplayed(
    registerViewModel: RegistrationViewModel
) {
    registerViewModel.registerDisplayed("signup")
}
