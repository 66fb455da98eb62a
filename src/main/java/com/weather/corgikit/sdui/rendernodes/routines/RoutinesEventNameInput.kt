/*
 * Renders a single-line text field for naming a routine event, with a placeholder, a clear button,
 * a character counter and an optional error state. The text is hoisted: the caller owns `value`
 * and receives edits through `onValueChange`, and the composable keeps no text state of its own.
 * Edits that would push the text past the length cap are dropped before they reach the caller.
 * When `showError` is set, a border and an accessibility error description are added together.
 * Four previews at the end render the empty, filled, full-length and error states.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.resources.appColors
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppColors
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

/**
 * The cap is checked in the field's change filter, and an edit that goes over it is rejected whole
 * rather than cut down. For example, pasting 10 characters into a 45-character name gives 55,
 * which is more than 50, so nothing is forwarded and the field keeps its 45 characters.
 */
private const val MAX_EVENT_NAME_LENGTH = 50

/**
 * Used for both the error border's shape and the clip, so that the outline follows the rounded
 * background exactly.
 */
private val INPUT_CORNER_RADIUS = 16.dp
private val INPUT_BORDER_WIDTH = 1.dp
private val INPUT_CLEAR_BUTTON_SIZE = 20.dp
private val INPUT_CLOSE_ICON_SIZE = 12.dp
private val INPUT_MIN_HEIGHT = 48.dp
private val INPUT_HORIZONTAL_PADDING = 16.dp
private val INPUT_VERTICAL_PADDING = 12.dp
private val INPUT_FONT_SIZE = 16.sp
/**
 * Applied to both the typed text and the placeholder, so the placeholder lines up with the text
 * that replaces it.
 */
private val INPUT_LETTER_SPACING = (-0.32).sp
private val COUNTER_FONT_SIZE = 12.sp
private val COUNTER_TOP_PADDING = 4.dp
private val COUNTER_START_PADDING = 4.dp
private val CLEAR_BUTTON_START_PADDING = 8.dp

/**
 * A text input field for naming routine events with character limit and error states
 * Supports clear button, character counter, and error border when validation fails
 *
 * @param value Current text value
 * @param activityName Placeholder text shown when input is empty
 * @param texts Localized text strings for accessibility and character counter
 * @param onValueChange Callback when text changes (changes longer than the max length are ignored)
 * @param backgroundColor Background color for the input text field
 * @param showError Whether to show error border and error semantics
 * @param modifier Modifier for the container
 */
@Composable
fun RoutinesEventNameInput(
    value: String,
    activityName: String,
    texts: RoutinesEventNameInputTexts = RoutinesEventNameInputTexts(),
    onValueChange: (String) -> Unit,
    backgroundColor: Color,
    showError: Boolean = false,
    modifier: Modifier = Modifier
) {
    val appColors = AppColors

    // Validation state - border with error color if validation fails
    val errorBorderModifier = if (showError) {
        // The border comes before `clip` and `background` in the row's chain. It draws its own
        // rounded outline with the same radius, so the clip does not cut it off.
        Modifier.border(
            width = INPUT_BORDER_WIDTH,
            color = appColors.veryLikely,
            shape = RoundedCornerShape(INPUT_CORNER_RADIUS)
        )
    } else {
        // A bare `Modifier` is a no-op, so the row can always call `.then(errorBorderModifier)`
        // without branching its chain.
        Modifier
    }

    // Screen reader error description
    val errorSemantics = if (showError) {
        // The error is attached to the outer column, and `mergeDescendants = false` keeps the
        // children's semantics separate. Screen readers announce `texts.titleRequiredError` only
        // while `showError` is true.
        Modifier.semantics(mergeDescendants = false) {
            error(texts.titleRequiredError)
        }
    } else {
        Modifier
    }

    // The input row is stacked above the counter, and both are start-aligned.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("routinesEventNameInput")
            .then(errorSemantics),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Input container, with border in the error state
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = INPUT_MIN_HEIGHT)
                .then(errorBorderModifier)
                .clip(RoundedCornerShape(INPUT_CORNER_RADIUS))
                .background(backgroundColor)
                .padding(
                    horizontal = INPUT_HORIZONTAL_PADDING,
                    vertical = INPUT_VERTICAL_PADDING
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Text input field
            BasicTextField(
                value = value,
                onValueChange = { newValue ->
                    if (newValue.length <= MAX_EVENT_NAME_LENGTH) {
                        // Only accepted text is forwarded. Because the field displays the caller's
                        // `value`, a rejected edit leaves the visible text unchanged.
                        onValueChange(newValue)
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .testTagId("nameField"),
                textStyle = AppTheme.typography.bodyMRegular.copy(
                    color = appColors.panther,
                    fontSize = INPUT_FONT_SIZE,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = INPUT_LETTER_SPACING
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences
                ),
                singleLine = true,
                cursorBrush = SolidColor(appColors.panther),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.TopStart) {
                        // Placeholder - shows activityName as default text
                        if (value.isEmpty()) {
                            // The placeholder is drawn in the same `Box`, underneath the inner
                            // field. It is keyed on the hoisted `value`, so it disappears as soon
                            // as the caller accepts the first character.
                            LocalizedText(
                                text = activityName,
                                style = AppTheme.typography.bodyMRegular.copy(
                                    fontSize = INPUT_FONT_SIZE,
                                    fontWeight = FontWeight.Normal,
                                    letterSpacing = INPUT_LETTER_SPACING
                                ),
                                color = appColors.koala50
                            )
                        }
                        // `BasicTextField` requires the decoration box to call `innerTextField`
                        // exactly once. Drawing it after the placeholder keeps the cursor and the
                        // typed text on top.
                        innerTextField()
                    }
                }
            )

            // Clear button (X) - only shown when text is not empty
            if (value.isNotEmpty()) {
                // The gap is emitted only together with the button. An empty field therefore gives
                // the text the full row width.
                Spacer(Modifier.width(CLEAR_BUTTON_START_PADDING))
                // The click calls the caller's `onValueChange("")` directly and skips the length
                // filter. The empty string is always within the cap.
                Box(
                    modifier = Modifier
                        .size(INPUT_CLEAR_BUTTON_SIZE)
                        .testTagId("clearButton")
                        .clip(CircleShape)
                        .background(appColors.koala40)
                        .clickable { onValueChange("") },
                    contentAlignment = Alignment.Center
                ) {
                    // The 12dp icon sits centred in the 20dp circle, which leaves a 4dp ring of
                    // the `koala40` background around it.
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "Clear",
                        modifier = Modifier.size(INPUT_CLOSE_ICON_SIZE),
                        tint = appColors.pureWhite
                    )
                }
            }
        }

        // Character counter below input
        LocalizedText(
            text = texts.characterLimitFormat.format(value.length),
            modifier = Modifier
                .padding(start = COUNTER_START_PADDING, top = COUNTER_TOP_PADDING)
                .testTagId("characterCounter"),
            style = AppTheme.typography.bodySRegular.copy(
                fontSize = COUNTER_FONT_SIZE
            ),
            color = appColors.koala50
        )
    }
}

/**
 * Shared placeholder text for all four previews.
 */
private val PREVIEW_ACTIVITY_NAME = "Morning Run"

/**
 * With an empty value, this preview shows the placeholder and a counter formatted with 0, and no
 * clear button.
 */
@ScreenClasses
@Composable
private fun RoutinesEventNameInputEmptyPreview() {
    PreviewDependencyProvider {
        RoutinesEventNameInput(
            value = "",
            activityName = PREVIEW_ACTIVITY_NAME,
            backgroundColor = appColors.koala40,
            onValueChange = {}
        )
    }
}

/**
 * "Sunrise Jog" has 11 characters. The counter is formatted with 11, the placeholder is hidden and
 * the clear button is shown.
 */
@ScreenClasses
@Composable
private fun RoutinesEventNameInputFilledPreview() {
    PreviewDependencyProvider {
        RoutinesEventNameInput(
            value = "Sunrise Jog",
            activityName = PREVIEW_ACTIVITY_NAME,
            backgroundColor = appColors.koala40,
            onValueChange = {}
        )
    }
}

/**
 * Starts at exactly `MAX_EVENT_NAME_LENGTH` characters, so any further typed character would make
 * 51 and be rejected.
 */
@ScreenClasses
@Composable
private fun RoutinesEventNameInputMaxLengthPreview() {
    PreviewDependencyProvider {
        RoutinesEventNameInput(
            value = "A".repeat(MAX_EVENT_NAME_LENGTH),
            activityName = PREVIEW_ACTIVITY_NAME,
            backgroundColor = appColors.koala40,
            onValueChange = {}
        )
    }
}

/**
 * Combines an empty value with `showError`, so the placeholder is shown inside the `veryLikely`
 * border and the error semantics are present.
 */
@ScreenClasses
@Composable
private fun RoutinesEventNameInputErrorPreview() {
    PreviewDependencyProvider {
        RoutinesEventNameInput(
            value = "",
            activityName = PREVIEW_ACTIVITY_NAME,
            backgroundColor = appColors.koala40,
            showError = true,
            onValueChange = {}
        )
    }
}
