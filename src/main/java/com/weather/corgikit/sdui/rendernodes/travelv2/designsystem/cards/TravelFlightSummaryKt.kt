/*
 * Renders one flight leg as a Compose summary card. TravelFlightSummary lays out an optional alert
 * banner and then a semantics-merged column. FlightSummaryDetails fills that column with a date
 * and flight-number line, the airport title, a divider, an icon-and-status row and, until the
 * flight has landed, a delay line. Only the status row and the delay line respond to the timing
 * inputs. The preview functions render typical cases against a fixed translation map so that every
 * key they use resolves.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.weather.corgikit.context.testTagFromParts
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travelv2.data.alert.TravelFlightSummaryAlert
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.appColors
import com.weather.resources.AppTheme
import com.weather.util.ui.sessionReplayMask

/**
 * Spaced bullet placed between the date text and the flight number. It is drawn only when both are
 * present, and it is hidden from accessibility.
 */
private const val METADATA_SEPARATOR = " • "
/**
 * Used for both top and bottom padding of the card, but the top padding becomes zero when an alert
 * banner is shown.
 */
private val CONTENT_V_PADDING = 16.dp
private val TITLE_TOP_SPACING = 4.dp
private val DIVIDER_THICKNESS = 1.dp
private val DIVIDER_V_SPACING = 8.dp

/** Gap between the end glyph and the status label. */
private val STATUS_GAP = 8.dp
/**
 * Square size of the departure or arrival icon in the status row.
 */
private val GLYPH_SIZE = 16.dp

/** Space below the alert banner. */
private val ALERT_BOTTOM_SPACING = 40.dp

/**
 * Flight leg summary: optional alert banner, the date and flight number line, the airport title
 * and the departure/arrival status row.
 */
@Composable
fun TravelFlightSummary(
    leadingText: String?,
    flightNumber: String?,
    airportTitle: String,
    end: TravelFlightEnd,
    modifier: Modifier = Modifier,
    status: TravelFlightSummaryStatus? = null,
    estimatedTime: String? = null,
    landedTime: String? = null,
    delayMinutes: Int? = null,
    alert: TravelFlightSummaryAlert? = null,
    onAlertClick: (() -> Unit)? = null,
    /** Translation key for the flight number line; receives the number as `number`. */
    flightNumberKey: String = "TravelHub:flightNumbered",
) {
    // The test tag takes the end's enum name as a part, so a departure card and an arrival card on
    // the same screen get different tags.
    Column(
        modifier
            .sessionReplayMask()
            .fillMaxWidth()
            // Drop top padding when an alert banner is present.
            .padding(top = if (alert != null) 0.dp else CONTENT_V_PADDING, bottom = CONTENT_V_PADDING)
            .testTagFromParts("travelFlightSummary", end.name),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The banner is only composed for a non-null alert, and onAlertClick is passed through
        // even when it is null.
        if (alert != null) {
            TravelFlightSummaryAlertBanner(
                alert = alert,
                modifier = Modifier.padding(bottom = ALERT_BOTTOM_SPACING),
                onClick = onAlertClick,
            )
        }
        // Merging descendants makes the details read as one accessibility node while leaving the
        // banner as its own node.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            FlightSummaryDetails(
                leadingText = leadingText,
                flightNumber = flightNumber,
                title = airportTitle,
                end = end,
                status = status,
                estimatedTime = estimatedTime,
                landedTime = landedTime,
                delayMinutes = delayMinutes,
                flightNumberKey = flightNumberKey,
            )
        }
    }
}

/**
 * Emits its items straight into the caller's Column in a fixed top-to-bottom order: metadata line,
 * title, divider, status row, then the optional delay line.
 */
@Composable
private fun FlightSummaryDetails(
    leadingText: String?,
    flightNumber: String?,
    title: String,
    end: TravelFlightEnd,
    status: TravelFlightSummaryStatus?,
    estimatedTime: String?,
    landedTime: String?,
    delayMinutes: Int?,
    flightNumberKey: String,
) {
    // When both leadingText and flightNumber are null the whole metadata line is skipped, so the
    // title becomes the first item, as in the partial-data preview.
    if (leadingText != null || flightNumber != null) {
        // FlowRow lets the flight number wrap to a new line under a long date instead of being
        // squeezed, as shown by the long date-stamp preview.
        FlowRow(itemVerticalAlignment = Alignment.CenterVertically) {
            if (leadingText != null) {
                // Keeping the date and the separator in one Row holds the bullet next to the date.
                // The date's weight with fill = false lets it shrink before the separator is
                // pushed out.
                Row(verticalAlignment = Alignment.Bottom) {
                    // translate = false shows the caller's leadingText as given instead of looking
                    // it up as a key.
                    LocalizedText(
                        modifier = Modifier.weight(1f, fill = false),
                        text = leadingText,
                        style = AppTheme.typography.bodySRegular,
                        color = appColors.koala50,
                        translate = false,
                    )
                    // Without a flight number there is nothing to separate, so the bullet appears
                    // only when both texts are shown.
                    if (flightNumber != null) {
                        LocalizedText(
                            text = METADATA_SEPARATOR,
                            style = AppTheme.typography.bodySRegular,
                            color = appColors.koala50,
                            modifier = Modifier.clearAndSetSemantics {},
                            translate = false,
                        )
                    }
                }
            }
            if (flightNumber != null) {
                // The flight number is not drawn raw. It is inserted as the "number" argument into
                // the translation for flightNumberKey, so the wording comes from that key's
                // template.
                LocalizedText(
                    text = flightNumberKey,
                    args = mapOf("number" to flightNumber),
                    style = AppTheme.typography.bodySRegular,
                    color = appColors.koala50,
                )
            }
        }
    }
    // The airport title is always drawn and is never translated, so long names must wrap within
    // the card width.
    LocalizedText(
        text = title,
        style = AppTheme.typography.headingH4,
        color = appColors.panther,
        modifier = Modifier.padding(top = TITLE_TOP_SPACING),
        translate = false,
    )
    HorizontalDivider(
        modifier = Modifier.padding(vertical = DIVIDER_V_SPACING),
        thickness = DIVIDER_THICKNESS,
        color = appColors.koala10,
    )
    // The status row is merged into a single accessibility node and tagged per end, so tests can
    // find it apart from the card tag.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {}
            .testTagFromParts("travelFlightSummaryStatus", end.name),
        horizontalArrangement = Arrangement.spacedBy(STATUS_GAP),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative (null content description), because the label text already names
        // the end.
        Icon(
            painter = painterResource(end.iconRes),
            contentDescription = null,
            modifier = Modifier.size(GLYPH_SIZE),
            tint = appColors.koala50,
        )
        // The end label is resolved up front because the estimate template needs it as an argument
        // and not as a key. With the preview map and estimatedTime "3:42 PM", the estimate text
        // becomes "<label> — est 3:42 PM".
        val label = rememberTranslation(end.labelKey).value
        // Landed time wins over the live estimate; otherwise just the end label.
        val (statusKey, statusArgs) = when {
            // A landed time takes precedence even when an estimate is also set. With the preview
            // map, "4:05 PM" gives "Landed at 4:05 PM".
            landedTime != null -> "TravelHub:landedAt" to mapOf("time" to landedTime)
            // Used only when there is no landed time, and it combines the translated end label
            // with the live estimate.
            estimatedTime != null -> "TravelHub:flightSummaryEstimate" to
                mapOf("label" to label, "time" to estimatedTime)
            else -> end.labelKey to emptyMap<String, String>()
        }
        // fill = false lets the status text take only the width it needs after the icon and gap,
        // and wrap when longer.
        LocalizedText(
            text = statusKey,
            args = statusArgs,
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala50,
            modifier = Modifier.weight(1f, fill = false),
        )
    }
    // Once landedTime is set the delay line is suppressed. The landed preview passes DELAYED with
    // 25 minutes, yet shows no delay line.
    if (landedTime == null) {
        FlightSummaryDelayLine(status, delayMinutes)
    }
}

/**
 * Each preview wraps the card in PreviewDependencyProvider with previewTranslations, so the
 * translation keys resolve to readable text.
 */
@ScreenClasses
@Composable
fun TravelFlightSummaryOnTimePreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations),
    ) {
        TravelFlightSummary(
            leadingText = "Mon, Jun 2",
            flightNumber = "1234",
            airportTitle = "New York (JFK)",
            end = TravelFlightEnd.Departure,
            status = TravelFlightSummaryStatus.OnTime,
        )
    }
}

/**
 * With an estimate and no landed time, the status row shows the estimate and the delay line is
 * still drawn, here with EARLY and 12 minutes.
 */
@ScreenClasses
@Composable
fun TravelFlightSummaryArrivalWithEstimatePreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations),
    ) {
        TravelFlightSummary(
            leadingText = "Mon, Jun 2",
            flightNumber = "1234",
            airportTitle = "Tampa (TPA)",
            end = TravelFlightEnd.Arrival,
            status = TravelFlightSummaryStatus.Early,
            estimatedTime = "3:42 PM",
            delayMinutes = 12,
        )
    }
}

/**
 * With no status and no times, the status row falls back to the bare end label and the delay line
 * receives a null status.
 */
@ScreenClasses
@Composable
fun TravelFlightSummaryDeparturePreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations),
    ) {
        TravelFlightSummary(
            leadingText = "Mon, Jun 2",
            flightNumber = "1234",
            airportTitle = "Newark (EWR)",
            end = TravelFlightEnd.Departure,
        )
    }
}

/**
 * Shows the landed branch: "Landed at 4:05 PM" appears in the status row and the delay line is
 * omitted despite the delay arguments.
 */
@ScreenClasses
@Composable
fun TravelFlightSummaryLandedPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations),
    ) {
        TravelFlightSummary(
            leadingText = "Mon, Jun 2",
            flightNumber = "1234",
            airportTitle = "Atlanta (ATL)",
            end = TravelFlightEnd.Arrival,
            status = TravelFlightSummaryStatus.Delayed,
            landedTime = "4:05 PM",
            delayMinutes = 25,
        )
    }
}

/**
 * Exercises wrapping of an untranslated long title, with a 75-minute delay passed to the delay
 * line.
 */
@ScreenClasses
@Composable
fun TravelFlightSummaryLongAirportNamePreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations),
    ) {
        TravelFlightSummary(
            leadingText = "Mon, Jun 2",
            flightNumber = "1234",
            airportTitle = "Tampa International Airport, Tampa, Florida (TPA)",
            end = TravelFlightEnd.Arrival,
            status = TravelFlightSummaryStatus.Delayed,
            delayMinutes = 75,
        )
    }
}

/**
 * A long date pushes the flight number onto its own line through the FlowRow.
 */
@ScreenClasses
@Composable
fun TravelFlightSummaryLongDateStampPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations),
    ) {
        TravelFlightSummary(
            leadingText = "Wednesday, September 24, 2025",
            flightNumber = "1234",
            airportTitle = "Newark (EWR)",
            end = TravelFlightEnd.Departure,
            status = TravelFlightSummaryStatus.OnTime,
        )
    }
}

/**
 * Cancelled status with no times, so the status row shows the end label and the status reaches
 * only the delay line.
 */
@ScreenClasses
@Composable
fun TravelFlightSummaryCancelledPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations),
    ) {
        TravelFlightSummary(
            leadingText = "Mon, Jun 2",
            flightNumber = "1234",
            airportTitle = "Newark (EWR)",
            end = TravelFlightEnd.Departure,
            status = TravelFlightSummaryStatus.Cancelled,
        )
    }
}

/**
 * Both metadata inputs are null, so the card starts directly with the airport title.
 */
@ScreenClasses
@Composable
fun TravelFlightSummaryPartialDataPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations),
    ) {
        TravelFlightSummary(
            leadingText = null,
            flightNumber = null,
            airportTitle = "Newark (EWR)",
            end = TravelFlightEnd.Departure,
        )
    }
}

// Translations used by the previews.
private val previewTranslations: Map<String, String> = mapOf(
    "TravelHub:departure" to "Departure",
    "TravelHub:arrival" to "Arrival",
    "TravelHub:onTime" to "on time",
    "TravelHub:delayed" to "delayed",
    "TravelHub:early" to "early",
    "TravelHub:cancelled" to "Cancelled",
    "TravelHub:flightSummaryEstimate" to "{{label}} — est {{time}}",
    "TravelHub:landedAt" to "Landed at {{time}}",
    "TravelHub:flightNumbered" to "Flight {{number}}",
    "TravelHub:estimatedMinutes" to "Estimated {{minutes}} {{status}}",
    "TravelHub:estimatedOnTime" to "Estimated on time",
    "TravelHub:hour" to "hour",
    "TravelHub:hours" to "hours",
    "TravelHub:min" to "Min",
    "TravelHub:mins" to "mins",
    "LandingExperience:nowUntil" to "NOW UNTIL {{time}}",
)
