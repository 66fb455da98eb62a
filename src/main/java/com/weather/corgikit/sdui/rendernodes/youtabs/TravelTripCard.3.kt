/*
 * Renders a travel trip card by deriving its text, risk and badge colors from the flight status
 * tone and its sizing from the current density, then handing all values to TravelTripCardContent
 * inside a bordered Card. The Card sits in a Box so that, while loading, an overlay sized to the
 * Box can be stacked over the body. A private preview host wraps content in a fixed-width white
 * column with a scaled font size, for checking the card at chosen widths and text sizes. No state
 * is held, and every value is recomputed on each recomposition from the parameters and theme
 * locals.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import colorhelpers.tripCardTextColor
import com.weather.corgikit.context.appColorKoala50
import com.weather.corgikit.sdui.rendernodes.routines.impactChipSlotMinHeight
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/*
 * Travel trip card and the travel-times width preview host. The card body is drawn by
 * TravelTripCardContent and the loading mask by
 * TravelTripCardLoadingOverlay(modifier: Modifier, repository: StaticAssetsRepository).
 */

private val PreviewYouHubMargin = 0.dp

/**
 * Lays content out at an exact width with an extra font scale factor, so a card can be viewed
 * under narrow widths or enlarged text.
 */
@Composable
private fun TravelTimesWidthPreviewHost(
    width: Dp,
    fontScale: Float = 1f,
    content: @Composable () -> Unit = {}
) {
    val density = LocalDensity.current
    // Multiplies the ambient font scale rather than replacing it, so a device scale of 1.3 with
    // fontScale 1.5 gives 1.95, while the pixel density is left as it is, so only sp-based sizes
    // grow.
    CompositionLocalProvider(LocalDensity provides Density(density.density, density.fontScale * fontScale)) {
        // The horizontal padding comes from PreviewYouHubMargin, which is 0.dp, so children span
        // the full given width, with 8dp of vertical padding and 8dp gaps between them.
        Column(
            Modifier
                .width(width)
                .background(appColors.pureWhite)
                .padding(horizontal = PreviewYouHubMargin, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) { content() }
    }
}

/**
 * A travel itinerary card with:
 * - a white, bordered, clickable [Card] body whose content is laid out by [TravelTripCardContent].
 * - an optional loading mask rendered above the card body while [isLoading] is true (see
 *   [TravelTripCardLoadingOverlay]).
 *
 * @param title      The trip's title.
 * @param dateLabel  The trip's date label.
 * @param onTap      Invoked when the card is clicked.
 * @param isLoading  true to place [TravelTripCardLoadingOverlay] above the card; the card body renders beneath it.
 */
@Composable
fun TravelTripCard(
    title: String,
    dateLabel: String,
    departureAirport: String,
    arrivalAirport: String,
    onTap: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    departureTime: String? = null,
    arrivalTime: String? = null,
    status: TravelFlightStatus? = null,
    risk: TravelTripRisk? = null,
    riskLabel: String? = null,
    statusLabel: String? = null,
    isLoading: Boolean = false,
    showDetails: Boolean = false
) {
    // A cancelled flight switches the primary text to the very-likely color.
    val isCancelled = status?.tone == TravelFlightStatusTone.Cancelled
    // One color serves three roles: cancelled primary text, the late or cancelled risk color, and
    // the warning badge fill.
    val servedupNo = appColors.veryLikely
    // Maps OnTime to iguana50 and Late or Cancelled to the very-likely color, while a null status
    // or any other tone falls back to koala50.
    val riskColor = when (status?.tone) {
        TravelFlightStatusTone.OnTime -> appColors.iguana50
        TravelFlightStatusTone.Late,
        TravelFlightStatusTone.Cancelled -> servedupNo
        else -> appColorKoala50()
    }
    val primaryTextColor = if (isCancelled) servedupNo else tripCardTextColor()
    // True for any font scale above 1, for example 1.1, and false at exactly 1 or below.
    val largeTextMode = LocalDensity.current.fontScale > 1f
    // Minimum height of the impact chip slot, derived from the caption line height at the current density.
    val iconSlotMinHeight = impactChipSlotMinHeight(LocalDensity.current, AppTheme.typography.captionMBold.lineHeight)

    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The border uses the same 16dp rounded shape as the Card so the outline follows the
        // corners, and zero elevation leaves that 1dp outline as the only edge.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = if (appColors.useDarkSystemUI) appColors.elephant20 else appColors.koala20,
                    shape = RoundedCornerShape(16.dp)
                )
                .testTagId("travelTripCard")
                .clickable(onClick = onTap),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = appColors.pureWhite
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp
            )
        ) {
            // Receives only the values computed above together with the raw parameters, so color
            // and sizing rules stay in this function.
            TravelTripCardContent(
                departureAirport = departureAirport,
                arrivalAirport = arrivalAirport,
                departureTime = departureTime,
                arrivalTime = arrivalTime,
                textColor = primaryTextColor,
                riskColor = riskColor,
                isCancelled = isCancelled,
                statusLabel = statusLabel,
                showDetails = showDetails,
                iconSlotMinHeight = iconSlotMinHeight,
                largeTextMode = largeTextMode,
                // date
                dateLabel = dateLabel,
                // title content
                title = title,
                riskLabel = riskLabel,
                // subtitle content
                subtitle = subtitle,
                status = status,
                warningBadgeFill = servedupNo,
                risk = risk,
            )
        }
        // Composed after the Card, so it is drawn on top of the card body, which remains composed
        // underneath.
        if (isLoading) {
            // matchParentSize takes the size the Box measured from the Card without taking part in
            // that measurement, so the overlay covers the card exactly.
            TravelTripCardLoadingOverlay(modifier = Modifier.matchParentSize())
        }
    }
}
