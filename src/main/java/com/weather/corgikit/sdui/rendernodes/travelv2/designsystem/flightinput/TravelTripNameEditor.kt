/*
 * Draws a trip-name editor: an optional error banner, a label, a single-line text field with a
 * character counter below it, and a full-width save button. The caller owns the name. Every
 * keystroke, and every name the caller passes in, goes through clampTripName before it is reported
 * back through onNameChange, so the stored value stays within TRIP_NAME_MAX_LENGTH. The counter
 * reads that same name. The previews render the empty, filled, error, at-limit and longer-name
 * states against a small in-memory string table.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import java.text.BreakIterator

/**
 * Stateless: the field shows only what the caller passes as name, so the caller must feed each
 * onNameChange value back in. The enabled flag reaches only the save button; the text field stays
 * editable either way.
 */
@Composable
fun TravelTripNameEditor(
    fieldLabelKey: String,
    floatingLabelKey: String,
    name: String,
    onNameChange: (String) -> Unit,
    onSaveTap: () -> Unit,
    saveButtonTextKey: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    feedback: TravelFlightFeedback? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = SLOT_VERTICAL_PADDING)
            .testTagId("travelTripNameEditor"),
        verticalArrangement = Arrangement.spacedBy(FIELD_GAP),
        horizontalAlignment = Alignment.Start,
    ) {

        // Names handed in from outside are clamped to the limit as well.
        LaunchedEffect(name) {
            // Keyed on name, so this reruns for every new value. An over-long name is drawn once
            // before this callback replaces it. When the name already fits, clamped equals name
            // and nothing is reported, so there is no update loop.
            val clamped = clampTripName(name)
            if (clamped != name) onNameChange(clamped)
        }

        // The banner sits above the label and appears only while feedback is non-null.
        if (feedback != null) {
            TravelFlightFeedbackBanner(
                feedback = feedback,
                tag = "travelTripNameError",
                modifier = Modifier.padding(bottom = FEEDBACK_BOTTOM_SPACING),
            )
        }

        LocalizedText(
            text = fieldLabelKey,
            modifier = Modifier.testTagId("travelTripNameFieldLabel"),
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(COUNTER_TOP_SPACING),
            horizontalAlignment = Alignment.Start,
        ) {
            TravelFlightFieldBlock(
                hintKey = floatingLabelKey,
                iconRes = R.drawable.ic_edit_pen,
            ) {
                // Each edit is clamped before it reaches the caller. For example, pasting 150
                // characters reports at most the first 100, or fewer if a multi-unit character
                // straddles index 100.
                BasicTextField(
                    value = name,
                    onValueChange = { onNameChange(clampTripName(it)) },
                    singleLine = true,
                    textStyle = AppTheme.typography.bodyMRegular.copy(color = appColors.panther),
                    cursorBrush = SolidColor(appColors.panther),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("travelTripNameField"),
                )
            }
            // Counts with name.length, which is in UTF-16 code units, the same unit the clamp
            // uses. An emoji made of a surrogate pair therefore adds 2.
            TripNameCharacterCount(
                name = name,
                modifier = Modifier.align(Alignment.End),
            )
        }

        // Tapping only calls onSaveTap. Any check on the name, such as whether it is blank, is
        // left to the caller.
        CtaButton(
            text = saveButtonTextKey,
            onClick = onSaveTap,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = SAVE_BUTTON_MIN_HEIGHT)
                .testTagId("travelTripNameSaveButton"),
            style = CtaButtonStyle.Primary,
            enabled = enabled,
        )
    }
}

@Composable
@ScreenClasses
fun TravelTripNameEditorEmptyPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewStrings)) {
        TravelTripNameEditor(
            fieldLabelKey = "TravelHub:tripName",
            floatingLabelKey = "TravelHub:tripName",
            name = "",
            onNameChange = {},
            onSaveTap = {},
            saveButtonTextKey = "Common:save",
        )
    }
}

@Composable
@ScreenClasses
fun TravelTripNameEditorFilledPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewStrings)) {
        TravelTripNameEditor(
            fieldLabelKey = "TravelHub:tripName",
            floatingLabelKey = "TravelHub:tripName",
            name = "Summer in Italy",
            onNameChange = {},
            onSaveTap = {},
            saveButtonTextKey = "Common:save",
        )
    }
}

@Composable
@ScreenClasses
fun TravelTripNameEditorErrorPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewStrings)) {
        TravelTripNameEditor(
            fieldLabelKey = "TravelHub:tripName",
            floatingLabelKey = "TravelHub:tripName",
            name = "Roadtrip",
            onNameChange = {},
            onSaveTap = {},
            saveButtonTextKey = "Common:save",
            feedback = TravelFlightFeedback(
                titleKey = "TravelHub:unableToSaveTripName",
                bodyKey = "TravelHub:pleaseTryAgain",
            ),
        )
    }
}

/**
 * Shows the counter at exactly 100/100, the largest value clamping allows.
 */
@Composable
@ScreenClasses
private fun TravelTripNameEditorAtLimitPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewStrings)) {
        TravelTripNameEditor(
            fieldLabelKey = "TravelHub:tripName",
            floatingLabelKey = "TravelHub:tripName",
            name = "A".repeat(TRIP_NAME_MAX_LENGTH),
            onNameChange = {},
            onSaveTap = {},
            saveButtonTextKey = "Common:save",
        )
    }
}

@Composable
@ScreenClasses
fun TravelTripNameEditorLongNamePreview() {
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewStrings)) {
        TravelTripNameEditor(
            fieldLabelKey = "TravelHub:tripName",
            floatingLabelKey = "TravelHub:tripName",
            name = "Summer driving vacation",
            onNameChange = {},
            onSaveTap = {},
            saveButtonTextKey = "Common:save",
        )
    }
}

@Composable
private fun TripNameCharacterCount(name: String, modifier: Modifier = Modifier) {
    // The count and limit fill the translation's placeholders. With the preview strings, "Summer
    // in Italy" yields "15 of 100 characters". The delegate recomposes when the translated value
    // changes.
    val characterCountA11yLabel by rememberTranslation(
        "TravelHub:tripNameCharacterCount",
        mapOf(
            COUNT_ARG to name.length,
            LIMIT_ARG to TRIP_NAME_MAX_LENGTH,
        ),
    )

    // The visible text is the compact "15/100" form. The semantics content description gives
    // screen readers the full translated sentence instead.
    Text(
        text = "${name.length}/$TRIP_NAME_MAX_LENGTH",
        modifier = modifier
            .semantics { contentDescription = characterCountA11yLabel }
            .testTagId("travelTripNameCharacterCount"),
        style = AppTheme.typography.bodySRegular,
        color = appColors.koala50,
        fontWeight = FontWeight.Normal,
    )
}

/** Cuts the name to the maximum length without splitting a user-perceived character. */
internal fun clampTripName(name: String): String {
    // Fast path: a name already within the limit is returned unchanged, including the empty
    // string.
    if (name.length <= TRIP_NAME_MAX_LENGTH) return name
    // A character instance iterates grapheme-cluster boundaries for the default locale, so a
    // surrogate pair or a base letter with combining marks is treated as one unit.
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(name)
    // If index 100 is already a boundary, the cut is exact. Otherwise preceding returns the last
    // boundary before 100. For example, if an emoji occupies indices 99 and 100, the result keeps
    // 99 units and drops the whole emoji. Either way the result never exceeds the limit.
    val clampedIndex = if (iterator.isBoundary(TRIP_NAME_MAX_LENGTH)) {
        TRIP_NAME_MAX_LENGTH
    } else {
        iterator.preceding(TRIP_NAME_MAX_LENGTH)
    }
    return name.substring(0, clampedIndex)
}

/**
 * These argument names must match the {{count}} and {{limit}} placeholders in the character-count
 * translation.
 */
private const val COUNT_ARG = "count"
private const val LIMIT_ARG = "limit"
/**
 * Measured in UTF-16 code units. It is shared by the clamp, the visible counter, its accessibility
 * label and the at-limit preview, so changing it updates all of them.
 */
internal const val TRIP_NAME_MAX_LENGTH = 100

/**
 * Layout spacing: outer vertical padding, gap between the editor's main blocks, extra space under
 * the banner, minimum save-button height, and gap between the field and the counter.
 */
private val SLOT_VERTICAL_PADDING = 24.dp
private val FIELD_GAP = 16.dp
private val FEEDBACK_BOTTOM_SPACING = 8.dp
private val SAVE_BUTTON_MIN_HEIGHT = 48.dp
private val COUNTER_TOP_SPACING = 4.dp

/**
 * Used only by the previews, through PreviewResourceProvider. Every key the previews pass must
 * appear here to render readable text.
 */
private val previewStrings = mapOf(
    "TravelHub:tripName" to "Trip name",
    "Common:save" to "Save",
    "TravelHub:unableToSaveTripName" to "Unable to save trip name",
    "TravelHub:pleaseTryAgain" to "Please try again",
    "TravelHub:tripNameCharacterCount" to "{{count}} of {{limit}} characters",
)
