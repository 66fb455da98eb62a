/*
 * When disposed, tells the registration view model that registration was dismissed, then calls
 * either the completion callback or the skip callback.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel

private class SignupDisposeEffect(
    private val registrationViewModel: RegistrationViewModel,
    private val onRegistrationComplete: () -> Unit,
    private val onSkip: () -> Unit,
    private val completedSuccessfully: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        registrationViewModel.registerDismissed()
        // Only one callback runs: completion if completedSuccessfully was true at dispose time,
        // otherwise skip.
        if (completedSuccessfully.value) onRegistrationComplete() else onSkip()
    }
}
