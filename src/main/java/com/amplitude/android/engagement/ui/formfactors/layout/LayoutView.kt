/*
 * Draws a nudge step inside a rounded, bordered, themed container and passes the content to a
 * classic, horizontal or vertical layout chosen from the form factor. The container's height is
 * capped by the usable window height, and a smaller theme maximum for the form factor can lower
 * that cap. Only non-modal steps get a shadow.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.types.ModalFormFactor
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.NudgeStepLayout
import com.amplitude.android.engagement.types.PinFormFactor
import com.amplitude.android.engagement.types.PopoverFormFactor
import com.amplitude.android.engagement.types.TooltipFormFactor
import com.amplitude.android.engagement.ui.conditional
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import com.amplitude.android.engagement.ui.theme.cssShadow
import com.amplitude.android.engagement.ui.theme.safeAreaAwareMaxHeight
import kotlin.math.min

@Composable
internal fun NudgeLayoutTemplate(
    step: NudgeStep,
    components: NudgeLayoutComponents,
    modifier: Modifier = Modifier,
) {
    val theme = NudgeTheme.theme
    val shape = RoundedCornerShape(theme.cornerRadius.dp)

    val config = LocalConfiguration.current
    // Because remember has no keys, this is computed once and kept across recompositions, so it
    // does not follow later configuration changes while this stays in composition.
    val windowMaxHeight =
        remember {
            val activity = AmplitudeEngagementActivityMonitor.activity
            // Without a monitored activity it falls back to 95% of the screen height, so an 800 dp
            // screen gives 760 dp.
            activity?.safeAreaAwareMaxHeight ?: (config.screenHeightDp * 0.95f)
        }

    // A theme maximum only counts when it is smaller than the window cap: a modal maximum of 900
    // against 760 gives 760, and a null maximum gives 760. Any other form factor gets no height
    // cap.
    val layoutSpecificHeightModifier =
        when (step.formFactor) {
            is ModalFormFactor ->
                Modifier.heightIn(
                    max = min(theme.modalMaxHeight?.toFloat() ?: windowMaxHeight, windowMaxHeight).dp,
                )

            is PopoverFormFactor, is PinFormFactor ->
                Modifier.heightIn(
                    max = min(theme.popoverMaxHeight?.toFloat() ?: windowMaxHeight, windowMaxHeight).dp,
                )

            is TooltipFormFactor ->
                Modifier.heightIn(
                    max = min(theme.tooltipMaxHeight?.toFloat() ?: windowMaxHeight, windowMaxHeight).dp,
                )

            else -> Modifier
        }

    // Non-modal form factors get a CSS-style shadow.
    Box(
        modifier =
            Modifier
                .then(layoutSpecificHeightModifier)
                .conditional(step.formFactor !is ModalFormFactor) {
                    // The shadow comes before the clip so it is not clipped away, while the
                    // background comes after the clip so it stays inside the rounded shape.
                    cssShadow(theme.shadow, shape)
                }.border(width = 1.dp, color = theme.borderPrimaryColor, shape = shape)
                .clip(shape)
                .background(color = theme.backgroundPrimaryColor),
    ) {
        // The caller's modifier goes to the inner layout, not to this container. A layout value
        // outside these three leaves the container empty.
        when (step.formFactor.layout) {
            NudgeStepLayout.CLASSIC -> ClassicLayout(step, components, modifier)
            NudgeStepLayout.HORIZONTAL -> HorizontalLayout(step, components, modifier)
            NudgeStepLayout.VERTICAL -> VerticalLayout(step, components, modifier)
            else -> {}
        }
    }
}
