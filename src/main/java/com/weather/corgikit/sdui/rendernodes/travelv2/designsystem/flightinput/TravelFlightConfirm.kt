/*
 * Renders the confirmation step for an entered flight as one vertically scrolling column: an
 * optional feedback banner, an optional outbound journey followed by a return caption, the journey
 * built from the form's own fields, the trip checklist, a footnote, and the save and optional
 * cancel buttons. Both journeys go through ConfirmJourneyBlock. It stacks airport rows separated
 * by leg dividers, then lays out detail chips in rows whose size depends on the available width
 * and the font scale. Test tags are built from a per-block prefix so the two journey blocks stay
 * distinguishable. The preview functions feed sample itineraries through a height-capped host that
 * uses a local translation map.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline.TravelTripChecklist
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline.TravelTripChecklistRow
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Confirmation step of the flight input flow: an optional feedback banner, the itinerary
 * (airports with code pills, leg dividers and detail chips), the trip checklist, a footnote and
 * the save / optional cancel actions.
 */

// ---------- Geometry / sizing ----------

private const val MAX_CHIPS_PER_ROW = 3
/**
 * Horizontal gap between an airport row's text column and its code pill.
 */
private val ROW_GAP = 12.dp
private val WARNING_BOTTOM_SPACING = 24.dp
private val LABEL_ICON_GAP = 6.dp
private val END_LABEL_ICON_GAP = 8.dp
private val END_NAME_TOP_SPACING = 6.dp
/**
 * Size of the airport-row glyphs and the leg-divider airplane; it is square, so rotating the
 * divider glyph does not change its layout footprint.
 */
private val GLYPH_SIZE = 16.dp
private val CHIP_GLYPH_SIZE = 12.dp
private val DIVIDER_THICKNESS = 1.dp
private val DIVIDER_V_PADDING = 12.dp
/**
 * Gap on each side of the divider airplane, between it and the two hairlines.
 */
private val DIVIDER_GLYPH_INSET = 8.dp
/**
 * Minimum pill height; the pill grows past it when the code text is taller, for example at large
 * font scales.
 */
private val PILL_MIN_HEIGHT = 32.dp
private val PILL_H_PADDING = 12.dp
private val CHIP_RADIUS = 8.dp
private val CHIP_PADDING = 8.dp
/**
 * Used in three places: between chips in a row, between chip rows, and inside the per-row count
 * formula, so changing it also changes how many chips fit.
 */
private val CHIP_GAP = 8.dp

// ---------- Spacing ----------

private val CHIP_ROW_TOP_SPACING = 16.dp
private val CHIP_MIN_WIDTH = 80.dp // scaled by fontScale
private val CHECKLIST_TOP_SPACING = 16.dp
private val FOOTNOTE_TOP_SPACING = 12.dp
private val CTA_TOP_SPACING = 16.dp
private val CTA_SPACING = 8.dp
private val CTA_SHAPE = RoundedCornerShape(8.dp)
/**
 * Minimum height for the save and cancel buttons and for every airport row.
 */
private val MIN_TOUCH_TARGET = 48.dp

// ---------- Composable ----------

private val SECTION_LABEL_TOP_SPACING = 24.dp
/**
 * Vertical padding above and below the divider that separates the outbound block from the return
 * caption.
 */
private val SECTION_DIVIDER_SPACING = 16.dp
private val SECTION_DIVIDER_THICKNESS = 1.dp

/**
 * Key-to-text map handed to the preview resource provider, so LocalizedText keys render as
 * readable text in the previews below.
 */
private val previewTranslations = mapOf(
    "TravelHub:unableToSaveFlight" to "Unable to save flight",
    "TravelHub:unableToSaveFlightDescription" to "An error has occurred, please try again",
    "Common:next" to "Next",
    "TravelHub:departure" to "Departure",
    "TravelHub:arrival" to "Arrival",
    "TravelHub:layover" to "Layover",
    "TravelHub:date" to "Date",
    "TravelHub:departs" to "Departs",
    "TravelHub:arrives" to "Arrives",
    "TravelHub:nameYourTrip" to "Name your trip",
    "TravelHub:addAConnectingFlight" to "Add a connecting flight",
    "TravelHub:addReturnFlight" to "Add a return flight",
    "TravelHub:flightAwareFootnote" to "Contains data from FlightAware",
)

/**
 * Lays out the whole confirmation step. The name, code and label parameters describe the form's
 * flight, and journey, when given, is rendered first under an outbound caption. Null or blank
 * names fall back to codes, and blank detail labels drop their chips. saveEnabled only gates the
 * save button. Passing onCancelTap adds a cancel button.
 */
@Composable
fun TravelFlightConfirm(
    departureName: String?,
    departureCode: String?,
    layovers: ImmutableList<TravelConfirmLayover>,
    arrivalName: String?,
    arrivalCode: String?,
    dateLabel: String?,
    departsLabel: String?,
    arrivesLabel: String?,
    checklistRows: ImmutableList<TravelTripChecklistRow>,
    onChecklistRowTap: (String) -> Unit,
    saveEnabled: Boolean,
    onSaveTap: () -> Unit,
    modifier: Modifier = Modifier,
    saveLabel: String = "Common:next",
    journey: TravelConfirmJourney? = null,
    feedback: TravelFlightFeedback? = null,
    onCancelTap: (() -> Unit)? = null,
) {
    // The whole step scrolls vertically, so in a height-bounded parent such as the preview host
    // the buttons stay reachable by scrolling when the itinerary and checklist are tall.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .testTagId("travelFlightConfirm")
            .sessionReplayMask(),
    ) {
        // The banner sits above everything else and brings its own 24dp bottom padding, so without
        // feedback the first block starts at the top edge.
        if (feedback != null) {
            TravelFlightFeedbackBanner(
                feedback,
                "travelFlightConfirmWarning",
                Modifier.padding(bottom = WARNING_BOTTOM_SPACING),
            )
        }
        // With an outbound journey, the form's own flight is shown as the return section.
        if (journey != null) {
            // With no feedback this caption is the first child, so its 24dp top padding becomes
            // the gap from the top of the column.
            SectionLabel(labelKey = "TravelHub:outbound", testTag = "travelFlightConfirmOutboundLabel")
            // Tag prefixes differ between the two blocks: the outbound departure row is tagged
            // travelFlightConfirmOutboundDeparture, while the form's own row is
            // travelFlightConfirmDeparture, so tests can address each block.
            ConfirmJourneyBlock(journey = journey, testTagPrefix = "travelFlightConfirmOutbound")
            // Drawn only in the two-journey layout, between the outbound block and the return
            // caption.
            HorizontalDivider(
                modifier = Modifier.padding(vertical = SECTION_DIVIDER_SPACING),
                thickness = SECTION_DIVIDER_THICKNESS,
                color = appColors.koala10,
            )
            SectionLabel(labelKey = "TravelHub:return", testTag = "travelFlightConfirmReturnLabel")
        }
        // The loose form parameters are packed into a TravelConfirmJourney so the form's flight
        // shares the outbound layout. This block is always drawn; with every field null it shows
        // empty name lines, no pills and no chips.
        ConfirmJourneyBlock(
            journey = TravelConfirmJourney(
                departureName = departureName,
                departureCode = departureCode,
                arrivalName = arrivalName,
                arrivalCode = arrivalCode,
                dateLabel = dateLabel,
                departsLabel = departsLabel,
                arrivesLabel = arrivesLabel,
                layovers = layovers,
            ),
            testTagPrefix = "travelFlightConfirm",
        )
        // The checklist sits 16dp below the chip rows, and its row taps are forwarded unchanged to
        // onChecklistRowTap.
        TravelTripChecklist(
            checklistRows,
            onChecklistRowTap,
            Modifier.padding(top = CHECKLIST_TOP_SPACING),
        )
        LocalizedText(
            "TravelHub:flightAwareFootnote",
            modifier = Modifier
                .padding(top = FOOTNOTE_TOP_SPACING)
                .testTagId("travelFlightConfirmFootnote"),
            style = AppTheme.typography.captionSRegular,
            color = appColors.koala50,
        )
        // The save button stays in the layout when saveEnabled is false; only its enabled state
        // changes. Top padding comes first in the chain, so the 16dp gap is not counted toward the
        // 48dp minimum height.
        CtaButton(
            modifier = Modifier
                .padding(top = CTA_TOP_SPACING)
                .fillMaxWidth()
                .heightIn(min = MIN_TOUCH_TARGET)
                .testTagId("travelFlightConfirmSaveButton"),
            style = CtaButtonStyle.Primary,
            text = saveLabel,
            enabled = saveEnabled,
            onClick = onSaveTap,
        )
        // The cancel button exists only when a callback is supplied, so callers opt in by passing
        // onCancelTap.
        if (onCancelTap != null) {
            // The rounded card background is applied after the top padding, so the 8dp gap above
            // the button stays unpainted and the fill covers only the button's own bounds.
            CtaButton(
                modifier = Modifier
                    .padding(top = CTA_SPACING)
                    .fillMaxWidth()
                    .heightIn(min = MIN_TOUCH_TARGET)
                    .background(appColors.cardBackground, CTA_SHAPE)
                    .testTagId("travelFlightConfirmCancelButton"),
                style = CtaButtonStyle.SecondaryNoBorder,
                text = "Common:cancel",
                onClick = onCancelTap,
            )
        }
    }
}

/**
 * Draws one stop of a journey: a glyph and caption key on top, the display name below, and a code
 * pill at the end. With name null and code IAD, it shows IAD with no pill. With both name and code
 * set, it shows the name plus an IAD pill. With both null, it shows an empty text line.
 */
@Composable
private fun AirportEndRow(
    labelKey: String,
    name: String?,
    code: String?,
    @DrawableRes iconRes: Int,
    tag: String,
    modifier: Modifier = Modifier,
) {
    // Name first, falling back to the code when the name is missing or blank.
    val displayName = name.takeUnless { it.isNullOrBlank() } ?: code
    // Every stop is at least 48dp tall, so rows with a single short line keep the same rhythm as
    // taller ones.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = MIN_TOUCH_TARGET)
            .testTagId(tag),
        horizontalArrangement = Arrangement.spacedBy(ROW_GAP),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weighting the text column makes the Row measure the pill first and give the text only
        // the remaining width, so long names wrap instead of pushing the pill off the end.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(END_LABEL_ICON_GAP),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(GLYPH_SIZE),
                    tint = appColors.koala50,
                )
                // The caption is a translation key; its weight is forced to Normal on top of the
                // caption style.
                LocalizedText(
                    labelKey,
                    style = AppTheme.typography.captionMRegular.copy(
                        fontWeight = FontWeight.Normal,
                    ),
                    color = appColors.koala50,
                )
            }
            // The name or code is passed with localize = false, unlike the caption key. orEmpty
            // turns the both-missing case into an empty line.
            LocalizedText(
                displayName.orEmpty(),
                modifier = Modifier.padding(top = END_NAME_TOP_SPACING),
                style = AppTheme.typography.bodyMRegular.copy(
                    fontWeight = FontWeight.Medium,
                ),
                color = appColors.panther,
                translate = false,
            )
        }
        // The code pill shows only when a non-blank name was given and the code is not blank.
        if (!name.isNullOrBlank() && !code.isNullOrBlank()) {
            // code is smart-cast to non-null here by the isNullOrBlank check in the condition.
            CodePill(text = code)
        }
    }
}

/**
 * CircleShape on a box wider than it is tall gives fully rounded ends, a capsule. Clip and
 * background precede the horizontal padding, so the padding lies inside the tinted area.
 */
@Composable
private fun CodePill(text: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = PILL_MIN_HEIGHT)
            .clip(CircleShape)
            .background(appColors.koala10)
            .padding(horizontal = PILL_H_PADDING),
        contentAlignment = Alignment.Center,
    ) {
        LocalizedText(
            text,
            style = AppTheme.typography.bodySRegular.copy(
                fontWeight = FontWeight.SemiBold,
            ),
            color = appColors.panther,
            translate = false,
        )
    }
}

/**
 * Emits the departure row, each layover row and the arrival row, with a LegDivider after every
 * stop but the last, then the detail chips. With n layovers there are n + 2 airport rows and n + 1
 * dividers, and layover tags carry their index, as in Layover0 and Layover1. It emits several
 * siblings directly, so they stack only because the caller places them in a Column.
 */
@Composable
private fun ConfirmJourneyBlock(journey: TravelConfirmJourney, testTagPrefix: String) {
    AirportEndRow(
        labelKey = "TravelHub:departure",
        name = journey.departureName,
        code = journey.departureCode,
        iconRes = R.drawable.ic_flight_departure,
        tag = "${testTagPrefix}Departure",
    )
    LegDivider()
    journey.layovers.forEachIndexed { index, layover ->
        AirportEndRow(
            labelKey = "TravelHub:layover",
            name = layover.name,
            code = layover.code,
            iconRes = R.drawable.ic_flight_layover,
            tag = "${testTagPrefix}Layover$index",
        )
        LegDivider()
    }
    AirportEndRow(
        labelKey = "TravelHub:arrival",
        name = journey.arrivalName,
        code = journey.arrivalCode,
        iconRes = R.drawable.ic_flight_arrival,
        tag = "${testTagPrefix}Arrival",
    )
    // fontScale multiplies the 80dp minimum: at 1.5 each chip needs 120dp, so fewer chips fit per
    // row as text grows.
    val chipWidth = CHIP_MIN_WIDTH * LocalDensity.current.fontScale
    // Chips whose value is null or blank are dropped here, so the remaining ones close ranks and
    // share the row width. The last field feeds the test tag, for example
    // travelFlightConfirmDateChip.
    val chips = listOf(
        DetailChipSpec("TravelHub:date", journey.dateLabel, R.drawable.ic_calendar, "Date"),
        DetailChipSpec(
            "TravelHub:departs",
            journey.departsLabel,
            R.drawable.ic_flight_departure,
            "Departs",
        ),
        DetailChipSpec(
            "TravelHub:arrives",
            journey.arrivesLabel,
            R.drawable.ic_flight_arrival,
            "Arrives",
        ),
    ).filter { !it.value.isNullOrBlank() }
    // BoxWithConstraints exposes the block's available maxWidth, which the per-row count is
    // computed from.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = CHIP_ROW_TOP_SPACING)
            .testTagId("${testTagPrefix}ChipRow"),
    ) {
        // As many chips per row as fit at the scaled minimum width, between 1 and MAX_CHIPS_PER_ROW.
        val perRow = ((maxWidth + CHIP_GAP) / (chipWidth + CHIP_GAP)).toInt().coerceIn(1, MAX_CHIPS_PER_ROW)
        // Fitting n chips needs n × chipWidth + (n − 1) × gap, which solves to the formula above.
        // At 328dp and fontScale 1: 336 / 88 ≈ 3.8, giving 3. At fontScale 1.5: 336 / 128 ≈ 2.6,
        // giving 2. At fontScale 2: 336 / 168 = 2, two 160dp chips plus one 8dp gap. A zero width
        // gives 0, raised to 1; an unbounded width is capped at 3.
        Column(verticalArrangement = Arrangement.spacedBy(CHIP_GAP)) {
            // chunked leaves a short last row, and every chip has weight 1. With two per row and
            // three chips, the third chip spans the full width alone. An empty chip list produces
            // no rows, leaving only the top padding.
            chips.chunked(perRow).forEach { rowChips ->
                Row(
                    modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.spacedBy(CHIP_GAP),
                    verticalAlignment = Alignment.Top,
                ) {
                    // fillMaxHeight works with the row's IntrinsicSize.Min height to make every
                    // chip in a row as tall as the tallest one, so a wrapped value does not leave
                    // its neighbours shorter.
                    rowChips.forEach { chip ->
                        DetailChip(
                            labelKey = chip.labelKey,
                            value = chip.value,
                            iconRes = chip.iconRes,
                            testTag = "$testTagPrefix${chip.testTagName}Chip",
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders a tinted rounded card with a small glyph and caption key on top and the raw value
 * underneath. The caller passes weight and fillMaxHeight through modifier, and those are applied
 * before the card's own styling.
 */
@Composable
private fun DetailChip(
    labelKey: String,
    value: String?,
    @DrawableRes iconRes: Int,
    testTag: String,
    modifier: Modifier = Modifier,
) {
    // Chips without a value render nothing.
    if (value.isNullOrBlank()) return
    // Clip precedes the background so the tint takes the 8dp rounded shape; the padding follows,
    // so it sits inside the tint.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(CHIP_RADIUS))
            .background(appColors.koala10)
            .padding(CHIP_PADDING)
            .testTagId(testTag),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(LABEL_ICON_GAP),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(CHIP_GLYPH_SIZE),
                tint = appColors.koala50,
            )
            LocalizedText(
                labelKey,
                style = AppTheme.typography.captionSRegular,
                color = appColors.koala50,
            )
        }
        // value is a non-null String here, through the isNullOrBlank contract on the early return
        // above.
        LocalizedText(
            value,
            style = AppTheme.typography.bodySRegular,
            color = appColors.panther,
            translate = false,
        )
    }
}

/** 90° airplane glyph flanked by hairlines, drawn between legs. */
@Composable
private fun LegDivider(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = DIVIDER_V_PADDING),
        horizontalArrangement = Arrangement.spacedBy(DIVIDER_GLYPH_INSET),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both hairlines take weight 1, so they split equally the width left after the 16dp glyph
        // and the two 8dp gaps, keeping the glyph centered.
        RuleSegment(Modifier.weight(1f))
        // rotate changes only how the glyph is drawn; its square 16dp size keeps the layout
        // unchanged.
        Icon(
            painter = painterResource(R.drawable.ic_airplane),
            contentDescription = null,
            modifier = Modifier
                .size(GLYPH_SIZE)
                .rotate(90f),
            tint = appColors.koala50,
        )
        RuleSegment(Modifier.weight(1f))
    }
}

/**
 * A 1dp filled bar whose width comes from the caller's weight, which fillMaxWidth then fills.
 */
@Composable
private fun RuleSegment(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(DIVIDER_THICKNESS)
            .background(appColors.koala10),
    )
}

/** Section caption above a flight block. */
@Composable
private fun SectionLabel(labelKey: String, testTag: String) {
    // Shares the 24dp top spacing for both captions, so the return caption sits 24dp below the
    // section divider's own bottom padding.
    LocalizedText(
        labelKey,
        modifier = Modifier
            .padding(top = SECTION_LABEL_TOP_SPACING)
            .testTagId(testTag),
        style = AppTheme.typography.bodySRegular,
        color = appColors.koala50,
    )
}

/**
 * Outbound journey with one layover, with the form fields all null. The return block therefore
 * shows empty name lines, no pills and no chips under its caption. The checklist mixes a complete
 * row with default-status rows.
 */
@ScreenClasses
@Composable
fun TravelFlightConfirmConnectingItineraryPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations),
    ) {
        PinnedSheetPreviewHost {
            TravelFlightConfirm(
                journey = TravelConfirmJourney(
                    departureName = "Dulles International Airport",
                    departureCode = "IAD",
                    layovers = persistentListOf(
                        TravelConfirmLayover(name = "Heathrow Airport", code = "LHR"),
                    ),
                    arrivalName = "Hong Kong International Airport",
                    arrivalCode = "HKG",
                    dateLabel = "Jun 28, 2026",
                    departsLabel = "8:00 PM",
                    arrivesLabel = "8:40 AM",
                ),
                departureName = null,
                departureCode = null,
                layovers = persistentListOf(),
                arrivalName = null,
                arrivalCode = null,
                dateLabel = null,
                departsLabel = null,
                arrivesLabel = null,
                checklistRows = persistentListOf(
                    TravelTripChecklistRow(
                        translationKey = "TravelHub:nameYourTrip",
                        label = "Name your trip",
                        id = "Name",
                    ),
                    TravelTripChecklistRow(
                        translationKey = "TravelHub:addAConnectingFlight",
                        label = "Connection to Hong Kong ...",
                        id = "Connection",
                    ),
                    TravelTripChecklistRow(
                        translationKey = "TravelHub:addReturnFlight",
                        label = "Return to Walt Disney World f...",
                        id = "Return",
                    ),
                ),
                onChecklistRowTap = {},
                saveEnabled = true,
                onSaveTap = {},
                saveLabel = "Common:next",
            )
        }
    }
}

@ScreenClasses
@Composable
fun TravelFlightConfirmOvernightLongNamesPreview() {
    // Long airport names exercise wrapping beside the code pill. With no layovers, a single
    // divider separates departure from arrival.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations),
    ) {
        PinnedSheetPreviewHost {
            TravelFlightConfirm(
                journey = TravelConfirmJourney(
                    departureName = "Hartsfield-Jackson Atlanta International Airport",
                    departureCode = "ATL",
                    layovers = persistentListOf(),
                    arrivalName = "Qantas Flight QF6 to Brisbane",
                    arrivalCode = "JFK",
                    dateLabel = "Jun 28, 2026",
                    departsLabel = "11:55 PM",
                    arrivesLabel = "5:25 AM",
                ),
                departureName = null,
                departureCode = null,
                layovers = persistentListOf(),
                arrivalName = null,
                arrivalCode = null,
                dateLabel = null,
                departsLabel = null,
                arrivesLabel = null,
                checklistRows = persistentListOf(
                    TravelTripChecklistRow(
                        translationKey = "TravelHub:nameYourTrip",
                        label = "Name your trip",
                        id = "Name",
                    ),
                ),
                onChecklistRowTap = {},
                saveEnabled = true,
                onSaveTap = {},
                saveLabel = "Common:next",
            )
        }
    }
}

/** Same-day schedule with one layover. */
@ScreenClasses
@Composable
fun TravelFlightConfirmSameDayPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations),
    ) {
        PinnedSheetPreviewHost {
            // One layover yields three airport rows and two leg dividers in the outbound block.
            TravelFlightConfirm(
                journey = TravelConfirmJourney(
                    departureName = "San Jose",
                    departureCode = "SJC",
                    layovers = persistentListOf(
                        TravelConfirmLayover(name = "Los Angeles", code = "LAX"),
                    ),
                    arrivalName = "Portland",
                    arrivalCode = "PDX",
                    dateLabel = "Jul 5, 2026",
                    departsLabel = "7:15 AM",
                    arrivesLabel = "10:05 AM",
                ),
                departureName = null,
                departureCode = null,
                layovers = persistentListOf(),
                arrivalName = null,
                arrivalCode = null,
                dateLabel = null,
                departsLabel = null,
                arrivesLabel = null,
                checklistRows = persistentListOf(
                    TravelTripChecklistRow(
                        translationKey = "TravelHub:nameYourTrip",
                        label = "Name your trip",
                        id = "Name",
                    ),
                    TravelTripChecklistRow(
                        translationKey = "TravelHub:addReturnFlight",
                        label = "Return to San Jose",
                        id = "Return",
                    ),
                ),
                onChecklistRowTap = {},
                saveEnabled = true,
                onSaveTap = {},
                saveLabel = "Common:next",
            )
        }
    }
}

/** Save failed: the form stays populated and a banner reports the failure. */
@ScreenClasses
@Composable
fun TravelFlightConfirmSaveFailedPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations),
    ) {
        PinnedSheetPreviewHost {
            // No journey is passed, so no section captions appear. The error feedback puts the
            // banner at the top, above the populated form.
            TravelFlightConfirm(
                departureName = "Dulles airport",
                departureCode = "IAD",
                layovers = persistentListOf(),
                arrivalName = "San Juan",
                arrivalCode = "SJU",
                dateLabel = "Jun 28, 2026",
                departsLabel = "4:19 PM",
                arrivesLabel = "7:59 PM",
                checklistRows = persistentListOf(
                    TravelTripChecklistRow(
                        translationKey = "TravelHub:nameYourTrip",
                        label = "Name your trip",
                        id = "Name",
                    ),
                ),
                onChecklistRowTap = {},
                saveEnabled = true,
                onSaveTap = {},
                saveLabel = "Common:next",
                feedback = TravelFlightFeedback(
                    titleKey = "TravelHub:unableToSaveFlight",
                    bodyKey = "TravelHub:unableToSaveFlightDescription",
                    kind = TravelFlightFeedback.Kind.Warning,
                ),
            )
        }
    }
}

/** Airport names unresolved: the codes stand in for the names. */
@ScreenClasses
@Composable
fun TravelFlightConfirmUnresolvedAirportsPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations),
    ) {
        PinnedSheetPreviewHost {
            // Names are null, so each row shows its code as the display text, and the pills are
            // hidden because the name is null.
            TravelFlightConfirm(
                departureName = null,
                departureCode = "IAD",
                layovers = persistentListOf(),
                arrivalName = null,
                arrivalCode = "SJU",
                dateLabel = "Jun 28, 2026",
                departsLabel = "4:19 PM",
                arrivesLabel = "7:59 PM",
                checklistRows = persistentListOf(
                    TravelTripChecklistRow(
                        translationKey = "TravelHub:nameYourTrip",
                        label = "Name your trip",
                        id = "Name",
                    ),
                ),
                onChecklistRowTap = {},
                saveEnabled = true,
                onSaveTap = {},
                saveLabel = "Common:next",
            )
        }
    }
}

/**
 * Two layovers produce tags travelFlightConfirmOutboundLayover0 and
 * travelFlightConfirmOutboundLayover1, with three leg dividers between the four stops.
 */
@ScreenClasses
@Composable
fun TravelFlightConfirmTwoLayoverItineraryPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations),
    ) {
        PinnedSheetPreviewHost {
            TravelFlightConfirm(
                journey = TravelConfirmJourney(
                    departureName = "Atlanta International Airport",
                    departureCode = "ATL",
                    layovers = persistentListOf(
                        TravelConfirmLayover(name = "Dallas/Fort Worth International", code = "DFW"),
                        TravelConfirmLayover(name = "Denver International Airport", code = "DEN"),
                    ),
                    arrivalName = "LA/Ontario International Airport",
                    arrivalCode = "ONT",
                    dateLabel = "Jun 28, 2026",
                    departsLabel = "11:55 PM",
                    arrivesLabel = "5:25 AM",
                ),
                departureName = null,
                departureCode = null,
                layovers = persistentListOf(),
                arrivalName = null,
                arrivalCode = null,
                dateLabel = null,
                departsLabel = null,
                arrivesLabel = null,
                checklistRows = persistentListOf(
                    TravelTripChecklistRow(
                        translationKey = "TravelHub:nameYourTrip",
                        label = "Name your trip",
                        id = "Name",
                    ),
                    TravelTripChecklistRow(
                        translationKey = "TravelHub:addAConnectingFlight",
                        label = "Connection to Hong Kong ...",
                        id = "Connection",
                    ),
                    TravelTripChecklistRow(
                        translationKey = "TravelHub:addReturnFlight",
                        label = "Return to Walt Disney World f...",
                        id = "Return",
                    ),
                ),
                onChecklistRowTap = {},
                saveEnabled = true,
                onSaveTap = {},
                saveLabel = "Common:next",
            )
        }
    }
}

// ---------- Previews ----------

/** Full-width column capped at 620dp, hosting a preview as in a pinned sheet. */
@Composable
private fun PinnedSheetPreviewHost(content: @Composable ColumnScope.() -> Unit) {
    // The height cap gives TravelFlightConfirm's verticalScroll a finite viewport, so longer
    // previews scroll instead of growing past 620dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 620.dp),
    ) {
        // content runs in this ColumnScope; each preview places a single TravelFlightConfirm here.
        content()
    }
}
