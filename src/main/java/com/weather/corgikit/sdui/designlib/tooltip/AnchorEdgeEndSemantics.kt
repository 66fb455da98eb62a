/*
 * This semantics block exposes the Measurer as the layout's design info provider, so tools can
 * query solved constraint information.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class AnchorEdgeEndSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
