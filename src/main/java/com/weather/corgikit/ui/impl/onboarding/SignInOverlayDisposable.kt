/*
 * Disposable effect result that tells the login view model sign-in was dismissed when the effect
 * is disposed.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.DisposableEffectResult
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel

private class SignInOverlayDisposable(
    private val loginViewModel: LoginViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        loginViewModel.signInDismissed()
    }
}
