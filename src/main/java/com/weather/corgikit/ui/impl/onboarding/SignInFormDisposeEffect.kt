/*
 * When disposed, marks the sign-in form as inactive by setting the shared state flag to false.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

private class SignInFormDisposeEffect(
    private val signInFormActive: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        signInFormActive.value = false
    }
}
