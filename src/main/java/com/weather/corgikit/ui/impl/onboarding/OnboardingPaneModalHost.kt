package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.withFrameNanos
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel

// Waits one frame before handing modal handling to the pane.
private suspend fun ApplicationModal.setPaneModalHandler(paneModal: ModalViewModel) {
    // Suspends until the next frame, so the pane takes over modal handling only after it.
    withFrameNanos {}
    setModalHandler(paneModal)
}
