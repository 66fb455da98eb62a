/*
 * Renders one step of a nudge by choosing the composable that matches that step's form factor. The
 * choice is wrapped in the survey response state for this nudge and step. A missing step or an
 * unmatched form factor renders nothing.
 */
package com.amplitude.android.engagement.ui

import androidx.compose.runtime.Composable
import com.amplitude.android.engagement.types.BannerFormFactor
import com.amplitude.android.engagement.types.ModalFormFactor
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.PinFormFactor
import com.amplitude.android.engagement.types.PopoverFormFactor
import com.amplitude.android.engagement.types.TooltipFormFactor
import com.amplitude.android.engagement.ui.formfactors.BannerView
import com.amplitude.android.engagement.ui.formfactors.ModalView
import com.amplitude.android.engagement.ui.formfactors.PinView
import com.amplitude.android.engagement.ui.formfactors.PopoverView
import com.amplitude.android.engagement.ui.formfactors.TooltipView
import com.amplitude.android.engagement.ui.state.SurveyResponseState

@Suppress("ktlint:standard:function-naming")
@Composable
fun NudgeView(
    nudge: Nudge,
    stepIndex: Int = 0,
    onClose: () -> Unit,
) {
    // getOrNull gives null for an index outside the steps (for example, stepIndex 2 on a two-step
    // nudge), which falls through to the else branch and draws nothing.
    val step = nudge.steps.getOrNull(stepIndex)

    // Provides the survey response state for this nudge and step to the form factor views.
    SurveyResponseState(nudge, stepIndex) {
        // Only the modal and popover views receive the step index, and the tooltip view is given
        // no close callback.
        when (step?.formFactor) {
            is ModalFormFactor -> ModalView(nudge, step, stepIndex, onClose)
            is PopoverFormFactor -> PopoverView(nudge, step, stepIndex, onClose)
            is BannerFormFactor -> BannerView(nudge, step, onClose)
            is PinFormFactor -> PinView(nudge, step, onClose = onClose)
            is TooltipFormFactor -> TooltipView(nudge, step)
            else -> Unit
        }
    }
}
