package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel

/**
 * Reports that the registration form was displayed when this composable enters the composition.
 */
@Composable
private fun RegisterDisplayedOnLaunch(registrationViewModel: RegistrationViewModel) {
    // The Unit key runs this once per entry into the composition, not on recomposition;
    // re-entering reports again.
    LaunchedEffect(Unit) {
        registrationViewModel.registerDisplayed()
    }
}
