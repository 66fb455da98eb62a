/*
 * Builds a tooltip card: the chosen theme is resolved once into a TooltipCardColors bundle, which
 * then colors the TooltipBubble, the title, the body, the close icon and the optional step row.
 * Inside the bubble, a column stacks a header row (title and close icon), the body text and, only
 * when steps are given, a row with a step indicator and back/next buttons. TooltipStepRow takes
 * its colors from TooltipCard, so both share one theme. The three previews render sample cards
 * inside ComponentPreview.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.ui.testTagId
import com.weather.util.ui.compose.ScreenClasses

/**
 * The card column fills 80% of the width the bubble offers, so 300dp of space gives a 240dp
 * column.
 */
private const val CARD_WIDTH_FRACTION = 0.8f

/**
 * Paired with the 0.7 weight of the button row, this splits the step row 30/70, so a 200dp row
 * gives 60dp to the indicator and 140dp to the buttons.
 */
private const val STEP_TEXT_WEIGHT = 0.3f

/**
 * Back and next buttons share this fixed square size, so they stay the same size whatever their
 * labels or state.
 */
private val STEP_BUTTON_SIZE = 36.dp

/**
 * Default [TooltipSteps] used by the stepped tooltip preview.
 * `showBack = true` so the back button renders, with `onBack` wired to a no-op.
 */
internal val previewSteps: TooltipSteps = TooltipSteps(
    indicator = "2/3",
    showBack = true,
    nextEnabled = true,
    backLabel = "Back",
    nextLabel = "Next",
    onBack = { },
    onNext = { },
)

/**
 * Renders a tooltip card inside a [TooltipBubble] with a directional caret given by a [TooltipCaret].
 *
 * The [theme] controls the color track; use [TooltipCardTheme.OnLightBackground] for light surfaces and
 * [TooltipCardTheme.OnDarkBackground] for dark surfaces.
 *
 * @param title Title of the tooltip.
 * @param body Body text of the tooltip.
 * @param closeLabel Content description of the close button.
 * @param onClose Called when the close button is clicked.
 * @param caret The caret to display.
 * @param modifier Layout modifier.
 * @param theme Light or dark color scheme; defaults to [TooltipCardTheme.OnLightBackground].
 * @param steps Optional step row shown below the body.
 */
@Composable
@Suppress("LongParameterList")
fun TooltipCard(
    title: String,
    body: String,
    closeLabel: String,
    onClose: () -> Unit,
    caret: TooltipCaret,
    modifier: Modifier = Modifier,
    theme: TooltipCardTheme = TooltipCardTheme.OnLightBackground,
    steps: TooltipSteps? = null,
) {
    // This one bundle feeds the bubble fill, the text colors, the close icon and the step row, so
    // changing the theme changes all of them together.
    val colors = tooltipCardColors(theme)
    // The bubble draws both the card and its caret in colors.background, so the caret matches the
    // card body.
    TooltipBubble(caret = caret, modifier = modifier, backgroundColor = colors.background) {
        Column(
            modifier = Modifier.fillMaxWidth(CARD_WIDTH_FRACTION).testTagId("tooltipPopup"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween pushes the close icon to the trailing edge, and Top alignment keeps it
            // level with the first title line when the title wraps.
            Row(
                modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f, fill = false) caps the title at the width left beside the icon
                // without stretching it, so a long title wraps instead of pushing the close icon
                // out of the row.
                LocalizedText(
                    text = title,
                    modifier = Modifier.weight(1f, fill = false).testTagId("tooltipTitleText"),
                    style = AppTheme.typography.bodyLBold,
                    color = colors.title,
                )
                // The clickable modifier with Role.Button makes accessibility services announce
                // the icon as a button, with closeLabel as its spoken name.
                Image(
                    painter = painterResource(colors.closeIcon),
                    contentDescription = closeLabel,
                    modifier = Modifier.clickable(
                        role = Role.Button,
                        onClick = onClose,
                    ).testTagId("closeButton"),
                )
            }
            // Puts a small fixed gap between the header row and the body.
            Spacer(modifier = Modifier.height(4.dp))
            LocalizedText(
                text = body,
                modifier = Modifier.fillMaxWidth().testTagId("tooltipBodyText"),
                style = AppTheme.typography.bodyMRegular,
                color = colors.body,
            )
            // With null steps nothing more is emitted, so the card ends at the body text.
            if (steps != null) TooltipStepRow(steps = steps, colors = colors)
        }
    }
}

@ScreenClasses
@Composable
fun TooltipCardPreview() {
    ComponentPreview { ForecastCard() }
}

@ScreenClasses
@Composable
fun TooltipCardOnDarkLongCopyPreview() {
    ComponentPreview { LongTitleCard() }
}

@ScreenClasses
@Composable
fun TooltipCardStepsPreview() {
    ComponentPreview { MyPlansCard() }
}

/**
 * Indicator + back/next step row for a stepped tooltip.
 * Reuses [RoundButton] with chevron drawables, styled by [TooltipCardColors.buttons].
 *
 * @param steps the assembled steps state.
 * @param colors the theme-derived color cluster.
 */
@Composable
private fun TooltipStepRow(
    steps: TooltipSteps,
    colors: TooltipCardColors,
) {
    // The top padding separates the step controls from the body text above them.
    Row(
        modifier = Modifier.wrapContentHeight().padding(top = 19.5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LocalizedText(
            text = steps.indicator,
            modifier = Modifier.weight(STEP_TEXT_WEIGHT).testTagId("tooltipStepIndicator"),
            style = AppTheme.typography.bodyMRegular,
            color = colors.steps,
            textAlign = TextAlign.Start,
        )
        // End arrangement keeps the buttons against the trailing edge of this row's 70% share.
        Row(
            modifier = Modifier.padding(horizontal = 4.dp).weight(0.7f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When showBack is false, no back button is composed, so there is nothing for onBack
            // to be called from.
            if (steps.showBack) {
                RoundButton(
                    modifier = Modifier.size(STEP_BUTTON_SIZE).testTagId("tooltipPreviousButton"),
                    style = colors.buttons,
                    contentDescription = steps.backLabel,
                    icon = R.drawable.ic_tooltip_left_chevron,
                    onClick = steps.onBack,
                )
            }
            // The spacer sits outside the showBack check, so it is always emitted; because the row
            // is end-aligned, the next button stays at the trailing edge either way.
            Spacer(modifier = Modifier.width(12.dp))
            // The next button is always shown but is disabled whenever nextEnabled is false.
            RoundButton(
                modifier = Modifier.size(STEP_BUTTON_SIZE).testTagId("tooltipNextButton"),
                style = colors.buttons,
                contentDescription = steps.nextLabel,
                enabled = steps.nextEnabled,
                icon = R.drawable.ic_tooltip_right_chevron,
                onClick = steps.onNext,
            )
        }
    }
}

/**
 * Returns the theme-dependent colors, close icon and round-button style used inside [TooltipCard].
 */
private fun tooltipCardColors(theme: TooltipCardTheme): TooltipCardColors = when (theme) {
    // For light surfaces the step indicator reuses the title color, with the regular close
    // drawable and the TooltipLight button style.
    TooltipCardTheme.OnLightBackground -> TooltipCardColors(
        background = LightColors.whale4,
        title = LightColors.whale2,
        body = LightColors.koala20,
        steps = LightColors.whale2,
        closeIcon = R.drawable.ic_tooltip_close,
        buttons = RoundButtonStyle.TooltipLight,
    )

    // For dark surfaces the step indicator reuses the body color instead, with the dark close
    // drawable and the TooltipDark button style.
    TooltipCardTheme.OnDarkBackground -> TooltipCardColors(
        background = LightColors.dove,
        title = LightColors.panther,
        body = LightColors.koala50,
        steps = LightColors.koala50,
        closeIcon = R.drawable.ic_tooltip_close_dark,
        buttons = RoundButtonStyle.TooltipDark,
    )
}
