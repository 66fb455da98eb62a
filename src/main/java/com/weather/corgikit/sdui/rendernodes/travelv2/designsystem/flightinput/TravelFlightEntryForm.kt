/*
 * Renders the flight entry form: a scrollable stack holding an optional feedback banner, the
 * airline field, the flight number field, an optional scan button, the date field and helper text,
 * with a Next button placed below that stack. The form holds no state of its own. Every value
 * arrives as a parameter and every edit or tap leaves through a callback, so the caller must pass
 * updated values back before anything changes on screen. The isScanning flag drives three things
 * at once: it disables the inputs, swaps the scan button's label, and lays a translucent scrim
 * with a loading indicator over the whole form. Parameters ending in Key are translation keys,
 * while the airline and date values are shown verbatim.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId

/**
 * Opacity of the scanning scrim. At 0.7 the form stays faintly visible under the loading
 * indicator.
 */
private const val SCAN_SCRIM_ALPHA = 0.7f

// Layout dimensions for the form, field block, CTA, and scan button.
private val FORM_TOP_SPACING = 24.dp
/**
 * Gap between consecutive children of both the outer and the scrolling column.
 * Arrangement.spacedBy places it only between children, never before the first or after the last.
 */
private val BLOCK_SPACING = 16.dp
/**
 * Handed to the banner as a bottom-padding modifier. It sits on top of the 16dp BLOCK_SPACING gap
 * that follows the banner.
 */
private val BANNER_EXTRA_BOTTOM_SPACING = 8.dp
/**
 * Minimum height of each field card, with its 12dp inner padding on every side counted inside it.
 * A card with a short label and value still reaches 66dp.
 */
private val FIELD_BLOCK_MIN_HEIGHT = 66.dp
private val FIELD_BLOCK_CORNER_RADIUS = 12.dp
/**
 * Applied after the background in TravelFlightFieldBlock, so it insets the label and content
 * inside the coloured card rather than around it.
 */
private val FIELD_BLOCK_PADDING = 12.dp
private val LABEL_ICON_SIZE = 16.dp
private val LABEL_ICON_SPACING = 4.dp
private val LABEL_TO_VALUE_SPACING = 4.dp
/**
 * Floor for the scan button's height. minimumInteractiveComponentSize is applied before it, so the
 * touch target can still end up larger than 40dp.
 */
private val SCAN_BUTTON_MIN_HEIGHT = 40.dp
private val SCAN_BUTTON_CORNER_RADIUS = 8.dp
private val SCAN_BUTTON_PADDING = 12.dp
private val SCAN_BUTTON_ICON_SIZE = 16.dp
private val SCAN_BUTTON_ICON_SPACING = 8.dp
/**
 * Added as top padding on the CTA on top of the outer column's 16dp spacing. That gives 16 + 24 =
 * 40dp between the scrolling block and Next.
 */
private val CTA_TOP_SPACING = 24.dp
private val CTA_MIN_HEIGHT = 48.dp

/**
 * Displays the flight input fields.
 */
@Composable
fun TravelFlightEntryForm(
    airline: String?,
    flightNumberText: String,
    dateText: String?,
    nextEnabled: Boolean,
    onAirlineTap: () -> Unit,
    onFlightNumberChange: (String) -> Unit,
    onDateTap: () -> Unit,
    onNextTap: () -> Unit,
    modifier: Modifier = Modifier,
    airlineLabelKey: String = "TravelHub:airline",
    airlineHintKey: String = "TravelHub:exAirline",
    flightNumberLabelKey: String = "TravelHub:flightNumber",
    flightNumberHintKey: String = "TravelHub:exFlightNumber",
    scanLabelKey: String = "TravelHub:scanBoardingPass",
    scanReadingKey: String = "TravelHub:scanBoardingPassReading",
    dateLabelKey: String = "TravelHub:date",
    dateHintKey: String = "TravelHub:selectDate",
    reusedDailyKey: String = "TravelHub:flightNumbersReusedDaily",
    nextKey: String = "Common:next",
    feedback: TravelFlightFeedback? = null,
    onScanTap: (() -> Unit)? = null,
    isScanning: Boolean = false,
    scanningText: String = ""
) {
    // Read from the composition, so the scrim takes its tint from whatever background the
    // enclosing modal supplies.
    val modalDecorations = LocalModalDecorations.current
    // Color.Unspecified means no modal background was set, and the scrim then falls back to
    // pureWhite. For example, an unset background yields pureWhite at alpha 0.7 behind the loading
    // indicator.
    val scrimBase = if (modalDecorations.backgroundColor == Color.Unspecified) {
        getAppColors().pureWhite
    } else {
        modalDecorations.backgroundColor
    }

    // The outer Box exists so the scan scrim can be layered over the column. sessionReplayMask
    // sits on this Box, so it covers every field, the CTA and the scrim alike.
    Box(
        modifier = modifier
            .sessionReplayMask()
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Holds exactly two children, the scrolling field column and the CTA. spacedBy therefore
        // adds a single 16dp gap between them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = FORM_TOP_SPACING)
                .testTagId("travelFlightEntryForm"),
            verticalArrangement = Arrangement.spacedBy(BLOCK_SPACING),
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f, fill = false) gives this column only the height left after the CTA is
            // measured, and lets it shrink to its content when shorter. When the form's height is
            // bounded, long content scrolls here while Next stays in view.
            Column(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(BLOCK_SPACING),
                horizontalAlignment = Alignment.Start
            ) {
                // The banner appears only when feedback is non-null, and it is always the first
                // item, above the airline field.
                feedback?.let { fb ->
                    TravelFlightFeedbackBanner(
                        feedback = fb,
                        testTag = "travelFlightEntryBanner",
                        modifier = Modifier.padding(bottom = BANNER_EXTRA_BOTTOM_SPACING)
                    )
                }
                // Airline is a tap target, not a text input. The caller reacts to onAirlineTap and
                // returns the choice through airline. Taps are ignored while scanning.
                TravelFlightTappableField(
                    label = airlineLabelKey,
                    icon = R.drawable.ic_airlines,
                    value = airline,
                    placeholder = airlineHintKey,
                    onTap = onAirlineTap,
                    testTag = "travelFlightAirlineField",
                    enabled = !isScanning
                )
                // Flight number is the only field typed in place. It therefore uses the plain card
                // with a text field as its content instead of the tappable variant.
                TravelFlightFieldBlock(labelKey = flightNumberLabelKey, icon = R.drawable.ic_airplane) {
                    // The hint and the text field share this Box. The hint is emitted first, so
                    // the field's text and cursor draw over it.
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The hint shows only for an empty string and disappears on the first
                        // character. It serves as a placeholder because BasicTextField draws none
                        // of its own.
                        if (flightNumberText.isEmpty()) {
                            LocalizedText(
                                text = flightNumberHintKey,
                                style = AppTheme.typography.bodyMRegular,
                                color = getAppColors().koala50,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        // A controlled field: it always displays flightNumberText and reports
                        // edits through onFlightNumberChange. Typed characters appear only after
                        // the caller stores them and recomposes. KeyboardType.Number only selects
                        // the soft keyboard, and no filtering happens here, so the callback
                        // receives whatever text the field produces.
                        BasicTextField(
                            value = flightNumberText,
                            onValueChange = onFlightNumberChange,
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTagId("travelFlightNumberField"),
                            enabled = !isScanning,
                            singleLine = true,
                            textStyle = AppTheme.typography.bodyMRegular.copy(color = getAppColors().panther),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = androidx.compose.ui.text.input.ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(),
                            cursorBrush = SolidColor(getAppColors().panther)
                        )
                    }
                }
                // The scan button renders only when a scan handler is supplied. Without one there
                // is no scan entry point, though isScanning can still raise the scrim.
                onScanTap?.let {
                    TravelScanBoardingPassButton(
                        labelKey = scanLabelKey,
                        readingKey = scanReadingKey,
                        isScanning = isScanning,
                        onClick = it
                    )
                }
                // Date works like airline: tapping asks the caller to pick a date, and dateText
                // carries the formatted result back. The field is disabled while scanning.
                TravelFlightTappableField(
                    label = dateLabelKey,
                    icon = R.drawable.ic_calendar,
                    value = dateText,
                    placeholder = dateHintKey,
                    onTap = onDateTap,
                    testTag = "travelFlightDateField",
                    enabled = !isScanning
                )
                // Helper text under the date field. It is plain text, not a tap target, and it is
                // not disabled during scanning.
                LocalizedText(
                    text = reusedDailyKey,
                    modifier = Modifier.testTagId("travelFlightDateHelperText"),
                    style = AppTheme.typography.bodySRegular,
                    color = getAppColors().koala50,
                    fontWeight = FontWeight.Normal
                )
            }

            // Next sits outside the scrolling column so it cannot be scrolled away. Its enabled
            // state depends only on nextEnabled, not on isScanning.
            CtaButton(
                modifier = Modifier
                    .padding(top = CTA_TOP_SPACING)
                    .fillMaxWidth()
                    .heightIn(min = CTA_MIN_HEIGHT)
                    .testTagId("travelFlightEntryNextButton"),
                style = CtaButtonStyle.Primary,
                text = nextKey,
                enabled = nextEnabled,
                onClick = onNextTap
            )
        }

        // The scrim is the outer Box's second child, declared after the column so it draws on top
        // of it.
        if (isScanning) {
            // matchParentSize sizes the scrim to the Box after the column is measured, so the
            // scrim never changes the form's own size.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(scrimBase.copy(alpha = SCAN_SCRIM_ALPHA))
                    .pointerInput(Unit) {
                        // Keyed on Unit, this handler starts once when the scrim enters
                        // composition. It loops until the scrim leaves composition, which cancels
                        // the coroutine when isScanning turns false.
                        awaitPointerEventScope {
                            while (true) {
                                // Marks every pointer change as consumed on the Initial pass, the
                                // earliest pass. Handlers that respect consumption therefore do
                                // not act on taps or drags while the scrim is up.
                                awaitPointerEvent(PointerEventPass.Initial)
                                    .changes
                                    .forEach { change ->
                                        change.consume()
                                    }
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // scanningText is passed through as given and defaults to an empty string. The
                // scan button's own reading label comes from readingKey instead.
                TravelScanLoadingIndicator(lottieJson = scanningText)
            }
        }
    }
}

// region Sub-composables

@Composable
fun TravelFlightFieldBlock(
    labelKey: String,
    icon: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Shared card for every field: an icon-and-label row above a caller-supplied content slot. The
    // caller's modifier comes first in the chain, so a clickable passed in covers the whole card,
    // including its padding. The rounded background is drawn before the padding, so the colour
    // fills the full card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = FIELD_BLOCK_MIN_HEIGHT)
            .background(
                color = getAppColors().cardBackground,
                shape = RoundedCornerShape(FIELD_BLOCK_CORNER_RADIUS)
            )
            .padding(FIELD_BLOCK_PADDING),
        verticalArrangement = Arrangement.spacedBy(LABEL_TO_VALUE_SPACING),
        horizontalAlignment = Alignment.Start
    ) {
        // The icon and label stay on one line, 4dp apart, vertically centred on each other.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(LABEL_ICON_SPACING)
        ) {
            // With a null content description, screen readers announce only the label next to the
            // icon.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(LABEL_ICON_SIZE),
                tint = getAppColors().panther
            )
            // The label is limited to one line and ellipsized, so a long translation never pushes
            // the value down.
            LocalizedText(
                text = labelKey,
                style = AppTheme.typography.bodySRegular,
                color = getAppColors().koala50,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // The slot is placed below the label row, separated by LABEL_TO_VALUE_SPACING.
        content()
    }
}

/**
 * Field card that behaves as a single button. The clickable and the button role go on the card's
 * modifier, and mergeDescendants makes the icon, label and value read as one accessible element.
 * enabled only gates the click; nothing here changes the card's colours when disabled.
 */
@Composable
private fun TravelFlightTappableField(
    label: String,
    icon: Int,
    value: String?,
    placeholder: String,
    onTap: () -> Unit,
    testTag: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    TravelFlightFieldBlock(
        labelKey = label,
        icon = icon,
        modifier = modifier
            .clickable(enabled = enabled, onClick = onTap)
            .semantics(mergeDescendants = true) { role = Role.Button }
            .testTagId(testTag)
    ) {
        // Only null selects the placeholder. An empty string takes the value branch and shows a
        // blank line instead of the hint.
        if (value == null) {
            // The placeholder goes through the same LocalizedText lookup as the label, so callers
            // pass a key here, not display text.
            LocalizedText(
                text = placeholder,
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().koala50,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        } else {
            // The entered value is shown as-is rather than looked up as a key.
            LocalizedText(
                text = value,
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().panther,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                translate = false
            )
        }
    }
}

/**
 * Outlined row that starts a scan. While isScanning is true it is not clickable and shows
 * readingKey in place of labelKey. The polite live region lets accessibility services announce
 * that label swap without interrupting speech already in progress.
 */
@Composable
private fun TravelScanBoardingPassButton(
    labelKey: String,
    readingKey: String,
    isScanning: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The border is drawn before the clickable, and the padding comes after it. As a result the
    // ripple and the click area cover the padded interior, not just the icon and text.
    Row(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .defaultMinSize(minHeight = SCAN_BUTTON_MIN_HEIGHT)
            .border(
                width = 1.dp,
                color = getAppColors().koala20,
                shape = RoundedCornerShape(SCAN_BUTTON_CORNER_RADIUS)
            )
            .clickable(enabled = !isScanning, role = Role.Button, onClick = onClick)
            .semantics { liveRegion = LiveRegionMode.Polite }
            .padding(SCAN_BUTTON_PADDING)
            .testTagId("travelFlightScanBoardingPassButton"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(SCAN_BUTTON_ICON_SPACING)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_scan_boarding_pass),
            contentDescription = null,
            tint = getAppColors().panther,
            modifier = Modifier.size(SCAN_BUTTON_ICON_SIZE)
        )
        // The label switches with isScanning on each recomposition. Because the text is not
        // ellipsized, a long reading translation wraps.
        LocalizedText(
            text = if (isScanning) readingKey else labelKey,
            style = AppTheme.typography.bodySBold,
            color = getAppColors().panther
        )
    }
}

// endregion

// region Previews

private val previewTranslations = mapOf(
    "TravelHub:airline" to "Airline",
    "TravelHub:exAirline" to "ex: Delta",
    "TravelHub:flightNumber" to "Flight number",
    "TravelHub:exFlightNumber" to "ex: 375",
    "TravelHub:scanBoardingPass" to "Scan boarding pass",
    "TravelHub:scanBoardingPassReading" to "Reading your boarding pass…",
    "TravelHub:date" to "Date",
    "TravelHub:selectDate" to "Select date",
    "TravelHub:flightNumbersReusedDaily" to "Flight numbers are reused daily, so we need to know the date of travel to find the correct trip details.",
    "Common:next" to "Next",
    "TravelHub:unableToLocateFlight" to "Unable to locate this flight",
    "TravelHub:unableToLocateFlightDescription" to "An error has occurred, please try again",
    "TravelHub:duplicateFlight" to "Duplicate flight",
    "TravelHub:duplicateFlightDescription" to "You can not add duplicates of the same flight, please add a different flight.",
    "TravelHub:invalidConnectingFlight" to "Invalid connecting flight",
    "TravelHub:invalidConnectingFlightDescription" to "Please enter a valid connecting flight"
)

/**
 * Banner shared by the three invalid-connection previews.
 */
private val previewInvalidConnectionBanner = TravelFlightFeedback(
    titleKey = "TravelHub:invalidConnectingFlight",
    bodyKey = "TravelHub:invalidConnectingFlightDescription"
)

/**
 * Preview with every field filled and Next enabled, showing values instead of placeholders.
 */
@ScreenClasses
@Composable
fun TravelFlightEntryFormFilledPreview() {
    // Each preview wraps the form in a provider seeded with previewTranslations, so the default
    // keys resolve to readable text.
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelFlightEntryForm(
            airline = "Delta",
            flightNumberText = "375",
            dateText = "Tue, Nov 04",
            nextEnabled = true,
            onAirlineTap = {},
            onFlightNumberChange = {},
            onDateTap = {},
            onNextTap = {},
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Preview with null airline and date and an empty flight number, so all three placeholders show
 * and Next is disabled.
 */
@ScreenClasses
@Composable
fun TravelFlightEntryFormEmptyPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelFlightEntryForm(
            airline = null,
            flightNumberText = "",
            dateText = null,
            nextEnabled = false,
            onAirlineTap = {},
            onFlightNumberChange = {},
            onDateTap = {},
            onNextTap = {},
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Preview of the error banner above empty fields.
 */
@ScreenClasses
@Composable
fun TravelFlightEntryFormErrorPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelFlightEntryForm(
            airline = null,
            flightNumberText = "",
            dateText = null,
            nextEnabled = false,
            onAirlineTap = {},
            onFlightNumberChange = {},
            onDateTap = {},
            onNextTap = {},
            modifier = Modifier.fillMaxWidth(),
            feedback = TravelFlightFeedback(
                titleKey = "TravelHub:unableToLocateFlight",
                bodyKey = "TravelHub:unableToLocateFlightDescription"
            )
        )
    }
}

/**
 * Preview of the duplicate-flight banner above empty fields.
 */
@ScreenClasses
@Composable
fun TravelFlightEntryFormDuplicatePreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelFlightEntryForm(
            airline = null,
            flightNumberText = "",
            dateText = null,
            nextEnabled = false,
            onAirlineTap = {},
            onFlightNumberChange = {},
            onDateTap = {},
            onNextTap = {},
            modifier = Modifier.fillMaxWidth(),
            feedback = TravelFlightFeedback(
                titleKey = "TravelHub:duplicateFlight",
                bodyKey = "TravelHub:duplicateFlightDescription"
            )
        )
    }
}

/**
 * Constrained to 120dp so the long airline and date values exercise single-line ellipsis. The
 * single-line text field scrolls horizontally instead of ellipsizing.
 */
@ScreenClasses
@Composable
fun TravelFlightEntryFormLongValuesPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelFlightEntryForm(
            airline = "American Airlines Airlines Airlines",
            flightNumberText = "1234567890123456789",
            dateText = "Wed, November 05, 2026 (Thursday)",
            nextEnabled = false,
            onAirlineTap = {},
            onFlightNumberChange = {},
            onDateTap = {},
            onNextTap = {},
            modifier = Modifier.width(120.dp)
        )
    }
}

/**
 * Invalid-connection banner over filled fields with Next enabled.
 */
@ScreenClasses
@Composable
private fun TravelFlightEntryFormInvalidConnectionFilledPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelFlightEntryForm(
            airline = "Delta",
            flightNumberText = "123",
            dateText = "Tue, Nov 04",
            nextEnabled = true,
            onAirlineTap = {},
            onFlightNumberChange = {},
            onDateTap = {},
            onNextTap = {},
            modifier = Modifier.fillMaxWidth(),
            feedback = previewInvalidConnectionBanner
        )
    }
}

/**
 * Invalid-connection banner over empty fields.
 */
@ScreenClasses
@Composable
private fun TravelFlightEntryFormInvalidConnectionEmptyPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelFlightEntryForm(
            airline = null,
            flightNumberText = "",
            dateText = null,
            nextEnabled = false,
            onAirlineTap = {},
            onFlightNumberChange = {},
            onDateTap = {},
            onNextTap = {},
            modifier = Modifier.fillMaxWidth(),
            feedback = previewInvalidConnectionBanner
        )
    }
}

@ScreenClasses
@Composable
private fun TravelFlightEntryFormInvalidConnectionLongCopyPreview() {
    // Map plus lets the right-hand map win for duplicate keys. These two longer strings replace
    // the defaults only in this preview, to check banner wrapping.
    PreviewDependencyProvider(
        PreviewResourceProvider(
            translations = previewTranslations + mapOf(
                "TravelHub:invalidConnectingFlight" to
                    "This connecting flight does not leave from the airport where your last flight lands",
                "TravelHub:invalidConnectingFlightDescription" to
                    "Please check the airline, flight number and date, then enter the connecting flight that departs from the airport where your previous flight arrives."
            )
        )
    ) {
        TravelFlightEntryForm(
            airline = "American Airlines",
            flightNumberText = "1234567890123456789",
            dateText = "Wed, November 05, 2026 (Thursday)",
            nextEnabled = false,
            onAirlineTap = {},
            onFlightNumberChange = {},
            onDateTap = {},
            onNextTap = {},
            modifier = Modifier.fillMaxWidth(),
            feedback = previewInvalidConnectionBanner
        )
    }
}

/**
 * Adds two banner keys missing from previewTranslations for this preview only.
 */
@ScreenClasses
@Composable
private fun TravelFlightEntryFormScanBannerPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(
            translations = previewTranslations + mapOf(
                "TravelHub:scanFlightsNotFoundManyTitle" to "We couldn't find {{count}} of your flights",
                "TravelHub:scanFlightsNotFoundManyBody" to "You can add them after saving."
            )
        )
    ) {
        TravelFlightEntryForm(
            airline = null,
            flightNumberText = "",
            dateText = null,
            nextEnabled = false,
            onAirlineTap = {},
            onFlightNumberChange = {},
            onDateTap = {},
            onNextTap = {},
            modifier = Modifier.fillMaxWidth(),
            feedback = TravelFlightFeedback(
                titleKey = "TravelHub:scanFlightsNotFoundManyTitle",
                bodyKey = "TravelHub:scanFlightsNotFoundManyBody"
            )
        )
    }
}

/**
 * Scan handler supplied and not scanning, so the button shows its normal label and every field
 * stays enabled.
 */
@ScreenClasses
@Composable
private fun TravelFlightEntryFormScanIdlePreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelFlightEntryForm(
            airline = null,
            flightNumberText = "",
            dateText = null,
            nextEnabled = false,
            onAirlineTap = {},
            onFlightNumberChange = {},
            onDateTap = {},
            onNextTap = {},
            modifier = Modifier.fillMaxWidth(),
            onScanTap = {}
        )
    }
}

/**
 * Scan handler supplied and scanning, so the button shows the reading label, the fields are
 * disabled and the scrim covers the form.
 */
@ScreenClasses
@Composable
private fun TravelFlightEntryFormScanReadingPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelFlightEntryForm(
            airline = null,
            flightNumberText = "",
            dateText = null,
            nextEnabled = false,
            onAirlineTap = {},
            onFlightNumberChange = {},
            onDateTap = {},
            onNextTap = {},
            modifier = Modifier.fillMaxWidth(),
            onScanTap = {},
            isScanning = true
        )
    }
}

/**
 * Scanning without a scan handler: the scrim and loading indicator appear, but no scan button
 * renders.
 */
@ScreenClasses
@Composable
private fun TravelFlightEntryFormScanLoadingPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelFlightEntryForm(
            airline = null,
            flightNumberText = "",
            dateText = null,
            nextEnabled = false,
            onAirlineTap = {},
            onFlightNumberChange = {},
            onDateTap = {},
            onNextTap = {},
            modifier = Modifier.fillMaxWidth(),
            isScanning = true
        )
    }
}

@ScreenClasses
@Composable
private fun TravelFlightEntryFormScanLongLabelPreview() {
    // Overrides the reading translation with a longer string while isScanning is true and no scan
    // handler is given.
    PreviewDependencyProvider(
        PreviewResourceProvider(
            translations = previewTranslations + mapOf(
                "TravelHub:scanBoardingPassReading" to "Reading your boarding pass, this can take a few seconds…"
            )
        )
    ) {
        TravelFlightEntryForm(
            airline = null,
            flightNumberText = "",
            dateText = null,
            nextEnabled = false,
            onAirlineTap = {},
            onFlightNumberChange = {},
            onDateTap = {},
            onNextTap = {},
            modifier = Modifier.fillMaxWidth(),
            isScanning = true
        )
    }
}

// endregion
