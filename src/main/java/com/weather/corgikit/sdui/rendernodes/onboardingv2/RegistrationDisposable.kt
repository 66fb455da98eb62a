/*
 * When the registration effect leaves composition, this reports the dismissal to the view model
 * first. It then calls the completion callback if the shared flag shows success, and the skip
 * callback if not.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel

class RegistrationDisposable(
    private val registrationViewModel: RegistrationViewModel,
    private val onRegistrationComplete: () -> Unit,
    private val onSkip: () -> Unit,
    private val completedSuccessfully: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        registrationViewModel.registerDismissed()
        if (completedSuccessfully.value) {
            onRegistrationComplete.invoke()
        } else {
            onSkip.invoke()
        }
    }
}
