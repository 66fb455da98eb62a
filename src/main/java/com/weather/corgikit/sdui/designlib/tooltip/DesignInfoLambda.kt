/*
 * Sets the measurer as the design info provider on a semantics receiver, so design tooling can
 * query constraint layout details.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Configures DesignTooling
 */
private class DesignInfoLambda(private val measurer: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.designInfoProvider = measurer
    }
}
