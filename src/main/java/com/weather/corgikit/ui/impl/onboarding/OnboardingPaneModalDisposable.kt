/*
 * Restores the window modal as the application modal's handler when the owning Compose
 * DisposableEffect leaves composition or restarts with new keys.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.DisposableEffectResult
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.Modal

private class OnboardingPaneModalDisposable(
    private val applicationModal: ApplicationModal,
    private val windowModal: Modal
) : DisposableEffectResult {
    override fun dispose() {
        applicationModal.setModalHandler(windowModal)
    }
}
