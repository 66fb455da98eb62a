/*
 * Disposable effect result that hides the given social login loader when the effect is disposed.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.DisposableEffectResult

private class OnboardingGoogleButtonDisposable(
    private val loader: SocialLoginLoader,
) : DisposableEffectResult {
    override fun dispose() {
        loader.hide()
    }
}
