/*
 * On disposal, dismisses the modal only while formOpen still marks the registration form open. A
 * finished form leaves formOpen false and is skipped.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.weather.corgikit.sdui.designlib.globals.Modal

private class PostPurchaseRegistrationOverlayDisposable(
    private val modal: Modal,
    private val formOpen: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        if (formOpen.value) {
            modal.dismiss()
        }
    }
}
