/*
 * Semantics block that attaches the given Measurer to a node as its designInfoProvider property,
 * so the layout's design information is exposed through semantics.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

public class StartDesignInfoLambda(measurer: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {
    private val measurer: Measurer = measurer

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = this.measurer
    }
}
