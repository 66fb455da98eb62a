/*
 * Each time it is invoked, logs the nudge variant and step title, then passes the scope, selector,
 * view manager and targetRect state to searchForTargetRectBySelector to locate the target again.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.ui.NudgeViewManager
import kotlinx.coroutines.CoroutineScope

internal class PinRepositionSubscriber(
    private val nudge: Nudge,
    private val step: NudgeStep,
    private val coroutineScope: CoroutineScope,
    private val selector: String,
    private val nudgeViewManager: NudgeViewManager,
    private val targetRect: MutableState<Rect>,
) : () -> Unit {
    override fun invoke() {
        AmplitudeEngagementImpl.logger.debug("Repositioning Nudge ${nudge.variantId} for step: ${step.title}")
        // Passing the shared MutableState lets the search write a new rectangle into state the
        // caller already holds.
        searchForTargetRectBySelector(
            coroutineScope,
            selector,
            nudgeViewManager,
            targetRect,
        )
    }
}
