/*
 * Acts as a Compose disposable-effect result that reports the registration screen as dismissed
 * when the effect is disposed.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.runtime.DisposableEffectResult

internal class ProfileRegisterDismissEffect(private val registerViewModel: RegistrationViewModel) :
    DisposableEffectResult {
    override fun dispose() {
        registerViewModel.registerDismissed()
    }
}
