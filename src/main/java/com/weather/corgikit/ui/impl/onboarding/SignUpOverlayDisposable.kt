/*
 * Disposable effect result that reports registration as dismissed to the registration view model
 * when the effect is disposed.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.DisposableEffectResult
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel

private class SignUpOverlayDisposable(
    private val registrationViewModel: RegistrationViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        registrationViewModel.registerDismissed()
    }
}
