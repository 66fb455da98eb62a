/*
 * Reports a registration dismissal to the view model when Compose disposes the effect that
 * returned this result.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.runtime.DisposableEffectResult

internal class RegistrationDismissedEffect(private val registerViewModel: RegistrationViewModel) :
    DisposableEffectResult {
    override fun dispose() {
        registerViewModel.registerDismissed()
    }
}
