/*
 * Draws parts of a travel trip card: a one-line return pill, a risk chip with a colored dot, and a
 * departure/arrival block. TravelTimesRow reads the width it is given, passes it with the four
 * texts, both text styles and the density to measureTravelTimesFit, and gets back a
 * TravelTimesFit. It then draws the same sequence in each branch: the departure cell, a
 * TravelArrowPill, then the arrival cell. Only the container, the text styles, the line limit and
 * the width caps change between the three fit variants.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.backgroundRounded
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.resources.getColorToken
import com.weather.util.ui.testTagId

/**
 * Spacing between each cell and the arrow pill in all three layouts. At zero the cells sit right
 * against the pill, so changing it widens or heightens every branch at once.
 */
private val TimesArrowGap: Dp = 0.dp

/** A small single-line pill on a tinted rounded surface. */
@Composable
internal fun TravelReturnPill(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first and the tint is drawn before the padding, so the rounded
    // background also covers the 8 by 4 dp padding. maxLines = 1 keeps the pill to a single line.
    LocalizedText(
        text = text,
        style = AppTheme.typography.captionSBold,
        color = getAppColors().koala50,
        modifier =
            modifier
                .backgroundRounded(color = getAppColors().koala10, cornerRadius = 4.dp)
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .testTagId("travelTripCardReturnPill"),
        maxLines = 1,
    )
}

/** A risk-level chip: a colored dot followed by a bold risk-level label on a tinted surface. */
@Composable
internal fun TravelRiskChip(risk: TravelTripRisk, modifier: Modifier = Modifier) {
    // Background comes before padding so the rounded tint spans the padding. spacedBy(4.dp) puts
    // space only between the dot and the label, not at the row's edges.
    Row(
        modifier =
            modifier
                .backgroundRounded(
                    color = getAppColors().getColorToken(getAppColors().koala10, getAppColors().koala30),
                    cornerRadius = 4.dp,
                )
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .testTagId("travelTripCardRiskChip"),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 8 dp circle filled with risk.dotColor, centered vertically against the label by
        // the row's alignment.
        Box(modifier = Modifier.size(8.dp).background(risk.dotColor, CircleShape))
        LocalizedText(text = risk.label, style = AppTheme.typography.captionMBold, color = getAppColors().panther)
    }
}

/**
 * The departure and arrival block for a trip.
 *
 * The available width is measured against the departure and arrival texts, and the block is then laid out
 * on one (possibly scaled) row, stacked vertically, or as a row of width-capped, wrapping cells.
 */
@Composable
private fun TravelTimesRow(
    departureTime: String,
    departureAirport: String,
    arrivalTime: String,
    arrivalAirport: String,
    timeColor: Color,
    airportColor: Color,
    bold: Boolean,
    arrowLabel: String,
    modifier: Modifier = Modifier,
) {
    // Copies bodyMBold but forces FontWeight.Bold, so the times are always drawn bold whatever
    // weight the theme token carries.
    val timeStyle = AppTheme.typography.bodyMBold.copy(fontWeight = FontWeight.Bold)
    val airportStyle = AppTheme.typography.bodySBold
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // True for any user font scale above 1, for example 1.15. It is handed to the measurement so
    // the fit choice can react to enlarged text.
    val isLargeFont = density.fontScale > 1f
    BoxWithConstraints(modifier = modifier) {
        // Given in pixels. When the parent does not bound the width, maxWidth is
        // Constraints.Infinity, so hasBoundedWidth is passed along with it and the measurement can
        // tell that case apart.
        val availableWidthPx = constraints.maxWidth
        val hasBoundedWidth = constraints.hasBoundedWidth
        // The measurement runs again only when one of these keys changes. isLargeFont is not a
        // key, but it is derived from density, which is.
        val fit =
            remember(
                availableWidthPx,
                hasBoundedWidth,
                departureTime,
                departureAirport,
                arrivalTime,
                arrivalAirport,
                timeStyle,
                airportStyle,
                density,
                measurer,
            ) {
                measureTravelTimesFit(
                    boundedWidth = hasBoundedWidth,
                    maxWidthPx = availableWidthPx,
                    departureTime = departureTime,
                    departureAirport = departureAirport,
                    arrivalTime = arrivalTime,
                    arrivalAirport = arrivalAirport,
                    timeStyle = timeStyle,
                    codeStyle = airportStyle,
                    density = density,
                    measurer = measurer,
                    stackAllowed = isLargeFont,
                )
            }
        when (fit) {
            is TravelTimesFit.OneLine -> {
                // Both styles take the same fit.scale, so the departure and arrival cells render
                // at matching sizes on the single row.
                val fittedTimeStyle = timeStyle.scaledBy(fit.scale)
                val fittedAirportStyle = airportStyle.scaledBy(fit.scale)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(TimesArrowGap),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // alignByBaseline overrides the row's CenterVertically for the two cells,
                    // lining up their text baselines, while the arrow pill between them stays
                    // centered. The line limit of 1 keeps each cell from wrapping in this layout.
                    TravelAirportTimeCell(
                        departureTime,
                        departureAirport,
                        timeColor,
                        airportColor,
                        bold,
                        fittedTimeStyle,
                        fittedAirportStyle,
                        1,
                        Modifier.alignByBaseline(),
                    )
                    TravelArrowPill(arrowLabel)
                    TravelAirportTimeCell(
                        arrivalTime,
                        arrivalAirport,
                        timeColor,
                        airportColor,
                        bold,
                        fittedTimeStyle,
                        fittedAirportStyle,
                        1,
                        Modifier.alignByBaseline(),
                    )
                }
            }
            is TravelTimesFit.Stacked ->
                // Departure, arrow and arrival each take their own start-aligned row.
                Column(
                    verticalArrangement = Arrangement.spacedBy(TimesArrowGap),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Unscaled styles with up to two lines. fillMaxWidth gives each cell the full
                    // column width, so its text wraps only against the whole available width.
                    TravelAirportTimeCell(
                        departureTime,
                        departureAirport,
                        timeColor,
                        airportColor,
                        bold,
                        timeStyle,
                        airportStyle,
                        2,
                        Modifier.fillMaxWidth(),
                    )
                    TravelArrowPill(arrowLabel)
                    TravelAirportTimeCell(
                        arrivalTime,
                        arrivalAirport,
                        timeColor,
                        airportColor,
                        bold,
                        timeStyle,
                        airportStyle,
                        2,
                        Modifier.fillMaxWidth(),
                    )
                }
            is TravelTimesFit.Wrapped ->
                // Each cell is capped at the maximum width measured for it and may wrap onto two lines.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(TimesArrowGap),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The pixel cap is converted to dp with the current density. For example, a
                    // departureMaxPx of 300 at a density of 2.0 gives widthIn(max = 150.dp), and
                    // text wider than that breaks onto the second allowed line.
                    TravelAirportTimeCell(
                        departureTime,
                        departureAirport,
                        timeColor,
                        airportColor,
                        bold,
                        timeStyle,
                        airportStyle,
                        2,
                        Modifier.widthIn(max = with(density) { fit.departureMaxPx.toDp() }),
                    )
                    TravelArrowPill(arrowLabel)
                    // Capped the same way with fit.arrivalMaxPx. The two caps are independent, so
                    // one cell can wrap while the other stays on a single line.
                    TravelAirportTimeCell(
                        arrivalTime,
                        arrivalAirport,
                        timeColor,
                        airportColor,
                        bold,
                        timeStyle,
                        airportStyle,
                        2,
                        Modifier.widthIn(max = with(density) { fit.arrivalMaxPx.toDp() }),
                    )
                }
        }
    }
}
