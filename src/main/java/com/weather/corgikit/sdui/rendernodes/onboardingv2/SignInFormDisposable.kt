/*
 * When its effect leaves composition, this clears the shared sign-in-form flag, so completion
 * collectors no longer treat the form as active.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class SignInFormDisposable(
    private val signInFormActive: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() { signInFormActive.value = false }
}
