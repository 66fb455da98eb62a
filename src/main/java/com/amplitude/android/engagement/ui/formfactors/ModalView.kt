package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.ModalFormFactor
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.ui.conditional
import com.amplitude.android.engagement.ui.rememberImeInsets
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutComponents
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutTemplate
import com.amplitude.android.engagement.ui.theme.NudgeTheme

/**
 * Modal form factor: a centered content card with a scrim over a background view.
 *
 * Tapping the scrim closes the modal when the step's `canClickOutsideToClose` is set.
 * Wide screens (>=600dp) get a half-width card; narrower screens get a card capped at the
 * theme's maximum modal content width.
 */
@Composable
@Suppress("LongParameterList")
fun ModalView(
    nudge: Nudge,
    step: NudgeStep,
    stepIndex: Int = 0,
    onClose: () -> Unit,
) {
    // For the time being, we handle the IME by padding the window bottom.
    val density = LocalDensity.current
    // The inset arrives in pixels and is converted to dp for padding.
    val imeBottom = rememberImeInsets()
    val imeInset = with(density) { imeBottom.value.bottom.toDp() }

    // Box
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(bottom = imeInset), // shift content above the keyboard
    ) {
        // Scrim
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
                    .conditional((step.formFactor as? ModalFormFactor)?.canClickOutsideToClose == true) {
                        // Only a ModalFormFactor step with canClickOutsideToClose set to true gets
                        // a click handler. Any other form factor leaves the scrim inert. There is
                        // no ripple because the indication is null.
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onClose,
                        )
                    },
        )

        // Content card
        val isWideScreen = LocalConfiguration.current.screenWidthDp >= 600
        // Centering sits in the padded outer box, so the card stays above the keyboard.
        val cardBase =
            Modifier
                .wrapContentHeight()
                .align(Alignment.Center)
        // The card is declared after the scrim, so it draws on top and gets taps first.
        Box(
            modifier =
                (
                    if (isWideScreen) {
                        // Half of the full parent width, e.g. a 900dp-wide screen gives a 450dp
                        // card.
                        cardBase.fillMaxWidth(0.5f)
                    } else {
                        // Below 600dp the card wraps its content and never grows past the theme
                        // maximum.
                        cardBase.widthIn(
                            max = NudgeTheme.theme.modalMaxContentWidth.dp,
                        )
                    }
                )
                    // Intercept taps inside the card so the scrim click-out doesn't fire.
                    .pointerInput(Unit) { detectTapGestures(onTap = { }) },
        ) {
            // Layout components get onClose so that in-card controls can dismiss the modal.
            NudgeLayoutTemplate(
                step = step,
                layoutComponents = NudgeLayoutComponents(nudge, step, stepIndex, onClose),
            )
        }
    }
}
