/*
 * Semantics block that sets the receiving node's designInfoProvider to the given measurer,
 * exposing the constraint layout's design information through semantics.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class TopEdgeSemanticsLambda(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }

}
