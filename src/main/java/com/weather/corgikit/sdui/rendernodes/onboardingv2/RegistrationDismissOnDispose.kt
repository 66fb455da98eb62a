package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel

/**
 * Reports that the registration form was dismissed when the content leaves the composition.
 */
@Composable
private fun RegistrationDismissOnDispose(registrationViewModel: RegistrationViewModel) {
    // The Unit key means the dismissal report fires only when this leaves the composition, never
    // on recomposition.
    DisposableEffect(Unit) {
        onDispose { registrationViewModel.registerDismissed() }
    }
}
