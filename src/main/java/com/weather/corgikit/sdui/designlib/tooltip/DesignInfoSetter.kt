package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/** Inject the data to allow the Compose layout inspector to understand the layout. */
private class DesignInfoSetter(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The measurer itself is the provider, so design info comes from the same object that
        // measures.
        receiver.designInfoProvider = measurer
    }
}
