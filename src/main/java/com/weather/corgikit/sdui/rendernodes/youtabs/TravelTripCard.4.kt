/*
 * Builds the body of a travel trip card in Compose: a header with the title row and the subtitle
 * and status row, then a row of departure and arrival times, then status and risk details, all
 * beside a trailing chevron. TravelTripCardColumnContent joins these parts and chooses between two
 * header layouts. With useFlowLayout the header pieces go into FlowRows so they can wrap. Without
 * it they use the fixed single-line rows from TravelTripTitle and TravelTripSubtitle. The header
 * and the times are wrapped in sessionReplayMask, and the hideStatus flag reaches every part that
 * draws status.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.routines.driverCardChevronSize
import com.weather.corgikit.sdui.rendernodes.routines.driverCardPadding
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId

/**
 * Draws the title on one line, followed by an optional return pill and an optional flight number
 * with its icon, each shown only when its value is non-null.
 */
@Composable private fun TravelTripTitle(
    title: String,
    returnPill: String?,
    flightNumber: String?
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the title only the width left after the pill and flight number take
        // their natural size. For example, on a 300dp row with a 60dp pill, an 80dp flight group
        // and two 8dp gaps, the title gets 144dp and is cut with an ellipsis if longer.
        LocalizedText(
            text = title,
            style = AppTheme.typography.bodyMBold,
            color = appColors.panther,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )
        if (returnPill != null) {
            TravelReturnPill(returnPill)
        }
        if (flightNumber != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                // The icon has a null content description, so accessibility services skip it and
                // read only the flight number text next to it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_flight_number),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = appColors.koala50
                )
                LocalizedText(
                    text = flightNumber,
                    style = AppTheme.typography.bodySRegular,
                    color = appColors.koala50,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Draws the subtitle with the flight status at the end of the row; statusColor tints only the
 * status value, not its label.
 */
@Composable private fun TravelTripSubtitle(
    subtitle: String,
    status: TravelFlightStatus?,
    hideStatus: Boolean,
    statusColor: Color
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighted like the title, so the status group keeps its full width and a long subtitle is
        // the part that gets truncated.
        LocalizedText(
            text = subtitle,
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala50,
            fontWeight = FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )
        // Status is drawn only when it exists and hideStatus is false. The same flag goes to the
        // times row and the risk content, so it hides status across the whole card.
        if (status != null && !hideStatus) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.testTagId("travelTripCardStatus")
            ) {
                // The label is optional; without it only the bold value is shown.
                if (status.label != null) {
                    LocalizedText(
                        text = status.label,
                        style = AppTheme.typography.bodySRegular,
                        color = appColors.koala50,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // When valueContentDescription is null, the plain Modifier leaves the default
                // semantics, so screen readers read the visible value text. Otherwise they read
                // the given description instead.
                LocalizedText(
                    text = status.value,
                    style = AppTheme.typography.bodySBold,
                    color = statusColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = status.valueContentDescription?.let {
                        Modifier.semantics { contentDescription = it }
                    } ?: Modifier
                )
            }
        }
    }
}

/** Content of the trip card: header, times row, status and risk details, and the chevron. */
@Composable private fun ColumnScope.TravelTripCardColumnContent(
    title: String,
    subtitle: String,
    returnPill: String?,
    flightNumber: String?,
    status: TravelFlightStatus?,
    hideStatus: Boolean,
    statusColor: Color,
    departureTime: String,
    arrivalTime: String,
    timeColor: Color,
    departureLabel: String,
    arrivalLabel: String,
    note: String,
    constrainHeight: Boolean,
    travelCardMinHeightDp: Dp,
    useFlowLayout: Boolean,
    riskColor: Color,
    risk: TravelTripRisk?
) {
    // The outer row holds the weighted content column and the chevron. The chevron keeps its fixed
    // size, and the content gets the rest of the width minus ContentToChevronGap.
    Row(
        modifier = Modifier.padding(driverCardPadding),
        horizontalArrangement = Arrangement.spacedBy(ContentToChevronGap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            // Trip header (title, subtitle, status)
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.sessionReplayMask()
            ) {
                if (useFlowLayout) {
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        itemVerticalAlignment = Alignment.CenterVertically,
                    ) {
                        TravelTripTitleContent(title, returnPill, flightNumber)
                    }
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        itemVerticalAlignment = Alignment.CenterVertically,
                    ) {
                        TravelTripSubtitleContent(subtitle, status, hideStatus, statusColor)
                    }
                } else {
                    TravelTripTitle(title, returnPill, flightNumber)
                    TravelTripSubtitle(subtitle, status, hideStatus, statusColor)
                }

            }

            // Times row
            TravelTimesRow(
                departureTime = departureTime,
                departureLabel = departureLabel,
                arrivalTime = arrivalTime,
                arrivalLabel = arrivalLabel,
                timeColor = timeColor,
                statusColor = statusColor,
                hideStatus = hideStatus,
                note = note,
                modifier = Modifier.heightIn(min = TravelInfoMinHeight).sessionReplayMask().testTagId("travelTripCardTimes")
            )
            // Status and risk details, held to a minimum height when requested
            val details: @Composable () -> Unit = {
                TravelTripRiskContent(status, hideStatus, riskColor, risk)
            }
            // With constrainHeight, the details get a minimum height of travelCardMinHeightDp and
            // sit vertically centered at the start. Taller content still makes the Box grow, so
            // this only raises short content to the floor.
            if (constrainHeight) {
                Box(
                    modifier = Modifier.heightIn(min = travelCardMinHeightDp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    details()
                }
            } else {
                // Without the constraint, the same details lambda is drawn directly and takes only
                // its natural height.
                details()
            }
        }

        // The chevron is decorative and has no content description. Its test tag lets tests find
        // it apart from the card content.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .size(driverCardChevronSize)
                .testTagId("travelTripCardChevron"),
            tint = appColors.panther,
        )
    }
}
