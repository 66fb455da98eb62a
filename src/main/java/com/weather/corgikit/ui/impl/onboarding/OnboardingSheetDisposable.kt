/*
 * Tells the modal its external sheet is hidden when the Compose effect is disposed, but only if
 * the sheet was up and a modal exists.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.DisposableEffectResult
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel

private class OnboardingSheetDisposable(
    private val sheetUp: Boolean,
    private val modal: ModalViewModel?
) : DisposableEffectResult {
    override fun dispose() {
        if (sheetUp) modal?.externalSheetHidden()
    }
}
