/*
 * Disposable effect result that hides the social login loader on disposal.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.DisposableEffectResult

private class SubmitLoaderDisposable(
    private val loader: SocialLoginLoader,
) : DisposableEffectResult {
    override fun dispose() {
        loader.hide()
    }
}
