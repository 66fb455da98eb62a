/*
 * Builds the small Compose pieces used by the travel trip card, along with fixture data for
 * previews. TravelAirportTimeCell lays out a station code next to an optional time and switches
 * between baseline alignment and wrapping based on maxLines. TravelArrowPill draws a rounded
 * tinted arrow, and TravelCancelledBadge draws a short status label on a rounded surface. The
 * preview feeds TravelTripCard the on-time status fixture together with sample strings.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.context.backgroundRounded
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

// --- layout sizes ---
private val TravelInfoMinHeight = 20.dp
private val TimesCellGap = 4.dp // tight gap between every atom in a cell
private val TimesArrowGap = 4.dp
private val ContentToChevronGap = 8.dp
private val TimesShrinkStepsSp: List<Float> = listOf(0.5f, 1.0f)
private val TimesArrowPillSize = 20.dp
private val TravelTripCardRadius = 16.dp
private val TravelTripCardPadding = 16.dp
/** Height of the risk chip: a caption line plus its 4dp vertical padding. */
private val TravelRiskSlotHeight = 24.dp

// --- preview fixtures ---
internal val PreviewOnTime = TravelFlightStatus("Departs", "on time", TravelFlightStatusTone.OnTime)
/**
 * Each sample pairs a station code with a local time carrying its own zone label, so previews can
 * show times whose offsets differ.
 */
internal val PreviewTimesSamples: List<PreviewTimes> = listOf(
    PreviewTimes("LHR", "10:30am GMT+1", "JFK", "1:30pm EDT"),
    PreviewTimes("ATL", "7:00pm EDT", "GRU", "5:40am GMT-3"),
    PreviewTimes("ATL", "5:34pm EDT", "LAX", "7:34pm PDT"),
)
private val PreviewYouHubMargin = 24.dp

/**
 * Renders a complete card with fixed strings and the shared on-time status, so the layout can be
 * checked without live data.
 */
@Preview
@Composable
private fun PreviewNewYorkTrip() {
    TravelTripCard(
        title = "Trip to New York",
        travelDatesLabel = "Sat, Oct 18",
        originAirportCode = "JFK",
        destinationAirportCode = "LHR",
        onClick = {},
        flightNumber = "AA 100",
        departTime = "6:10pm EDT",
        arriveTime = "6:25am GMT+1",
        flightStatus = PreviewOnTime,
        connectorLabel = "to",
    )
}

/**
 * A trip card of the You-hub agenda: the title with the optional return pill and flight number,
 * the travel dates, the origin and destination codes with their times on either side of an arrow
 * pill, then the flight status and the risk chip. A cancelled flight strikes its times through and
 * shows its status as a badge. While [isDetailsPending] the status and risk are not shown yet, and
 * [reservesRiskSlot] keeps the risk chip's height free so the card does not grow when it arrives.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TravelTripCard(
    title: String,
    travelDatesLabel: String,
    originAirportCode: String,
    destinationAirportCode: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    flightNumber: String? = null,
    departTime: String? = null,
    arriveTime: String? = null,
    flightStatus: TravelFlightStatus? = null,
    tripRisk: TravelTripRisk? = null,
    returnLabel: String? = null,
    connectorLabel: String? = null,
    isDetailsPending: Boolean = false,
    reservesRiskSlot: Boolean = false,
) {
    val colors = getAppColors()
    val status = flightStatus.takeUnless { isDetailsPending }
    val risk = tripRisk.takeUnless { isDetailsPending }
    val isCancelled = status?.tone == TravelFlightStatusTone.Cancelled
    val statusColor = when (status?.tone) {
        TravelFlightStatusTone.OnTime -> colors.iguana50
        TravelFlightStatusTone.Late, TravelFlightStatusTone.Cancelled -> colors.veryLikely
        else -> colors.koala50
    }
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(TravelTripCardRadius))
            .background(colors.pureWhite)
            .clickable(onClick = onClick)
            .padding(TravelTripCardPadding)
            .testTagId("travelTripCard"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            TravelTripTitle(title, Modifier.padding(end = 8.dp))
            TravelTripPillAndCode(returnLabel, flightNumber)
        }
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            TravelTripDateText(travelDatesLabel, Modifier.padding(end = 8.dp))
            if (status != null && !isCancelled) {
                TravelTripStatusCluster(status, statusColor)
            }
        }
        val codeStyle = AppTheme.typography.bodySBold
        val timeStyle = AppTheme.typography.bodyMBold.copy(fontWeight = FontWeight.Bold)
        Row(
            modifier = Modifier.heightIn(min = TravelInfoMinHeight).testTagId("travelTripCardTimes"),
            horizontalArrangement = Arrangement.spacedBy(TimesArrowGap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TravelAirportTimeCell(
                originAirportCode, departTime, colors.koala50, colors.panther, isCancelled,
                codeStyle, timeStyle, 1, Modifier.weight(1f, fill = false),
            )
            TravelArrowPill(connectorLabel, Modifier.size(TimesArrowPillSize))
            TravelAirportTimeCell(
                destinationAirportCode, arriveTime, colors.koala50, colors.panther, isCancelled,
                codeStyle, timeStyle, 1, Modifier.weight(1f, fill = false),
            )
        }
        when {
            status != null && isCancelled -> TravelCancelledBadge(status.value, statusColor)
            risk != null -> TravelRiskChip(risk)
            reservesRiskSlot -> Spacer(Modifier.height(TravelRiskSlotHeight))
        }
    }
}

// Station code followed by an optional time on one row; with a single line both are aligned by
// baseline, and the time is struck through when [struckThrough] is set.
@Composable
internal fun TravelAirportTimeCell(
    code: String,
    time: String?,
    codeColor: Color,
    timeColor: Color,
    struckThrough: Boolean,
    codeStyle: TextStyle,
    timeStyle: TextStyle,
    maxLines: Int,
    modifier: Modifier = Modifier,
) {
    // With maxLines = 1, both texts align by baseline and the time does not soft-wrap. With
    // maxLines = 2, the time may wrap onto a second line, so the row falls back to centering its
    // children vertically.
    val singleLine = maxLines == 1
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(TimesCellGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The code never wraps or auto-sizes, so it keeps its full width, and any lack of space is
        // absorbed by the time text instead.
        LocalizedText(
            text = code,
            modifier = if (singleLine) Modifier.alignByBaseline() else Modifier,
            style = codeStyle,
            color = codeColor,
            softWrap = false,
            maxLines = 1,
        )
        // With a null time only the code is drawn, and spacedBy adds no trailing gap because it
        // spaces only between children.
        if (time != null) {
            // weight(1f, fill = false) caps the time at the width left after the code without
            // stretching short times, and anything longer is cut with an ellipsis.
            LocalizedText(
                text = time,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .then(if (singleLine) Modifier.alignByBaseline() else Modifier),
                style = timeStyle,
                color = timeColor,
                decoration = if (struckThrough) TextDecoration.LineThrough else null,
                overflow = TextOverflow.Ellipsis,
                softWrap = !singleLine,
                maxLines = maxLines,
            )
        }
    }
}

@Composable
internal fun TravelArrowPill(contentDescription: String?, modifier: Modifier = Modifier) {
    // The background is applied before the padding, so it covers the 4dp inset: 12dp icon plus 4dp
    // on each side gives a 20dp pill.
    Box(
        modifier = modifier
            .backgroundRounded(getAppColors().koala10, 40f)
            .padding(4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Passing a null contentDescription marks the arrow as decorative to accessibility
        // services.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right_12),
            contentDescription = contentDescription,
            modifier = Modifier.size(12.dp),
            tint = getAppColors().panther
        )
    }
}

@Composable
internal fun TravelCancelledBadge(text: String, surfaceColor: Color, modifier: Modifier = Modifier) {
    // The background comes before the padding so the rounded surface spans the 12dp by 4dp inset,
    // and the test tag lets UI tests find the badge.
    LocalizedText(
        text = text,
        modifier = modifier
            .backgroundRounded(surfaceColor, 4f)
            .padding(
                horizontal = 12.dp,
                vertical = 4.dp
            )
            .testTagId("travelTripCardCancelledBadge"),
        style = AppTheme.typography.captionMBold,
        color = getAppColors().dove,
        maxLines = 1,
        softWrap = false,
    )
}
