/*
 * Builds the one status line under a flight summary by choosing a localized text and a color from
 * the status and the optional delay minutes, then draws it with fixed top padding and a test tag.
 * For Delayed and Early with known minutes, delayDurationParts splits the minutes into hour and
 * minute parts, and the parts fill an estimate template together with the status label. A null
 * status, OnTime, or missing minutes gives the on-time text.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.colorToken
import com.weather.util.ui.testTagId

private const val MINUTES_PER_HOUR = 60
private val DELAY_LINE_TOP_SPACING = 4.dp

/**
 * Delay / on-time status line of a flight summary.
 */
@Composable
fun FlightSummaryDelayLine(
    status: TravelFlightSummaryStatus?,
    delayMinutes: Int?,
) {
    val resourceProvider = LocalResourceProvider.current
    val text = when (status) {
        TravelFlightSummaryStatus.Cancelled -> {
            resourceProvider.string("TravelHub:cancelled")
        }
        // Early and Delayed share one template and differ only in the status label, for example 95
        // Delayed minutes give a duration of "1 <hour> 35 <mins>" before templating.
        TravelFlightSummaryStatus.Delayed, TravelFlightSummaryStatus.Early -> {
            if (delayMinutes != null) {
                val durationStr = delayDurationParts(delayMinutes)
                    .joinToString(" ") { (count, key) -> "$count ${resourceProvider.string(key)}" }
                resourceProvider.string(
                    "TravelHub:estimatedMinutes",
                    mapOf(
                        "minutes" to durationStr,
                        "status" to resourceProvider.string(status.labelKey),
                    ),
                )
            } else {
                resourceProvider.string("TravelHub:estimatedOnTime")
            }
        }
        TravelFlightSummaryStatus.OnTime, null -> {
            resourceProvider.string("TravelHub:estimatedOnTime")
        }
    }
    val color = when (status) {
        TravelFlightSummaryStatus.Delayed,
        TravelFlightSummaryStatus.Cancelled,
        -> appColors.colorToken(appColors.lobster70, appColors.lobster40)
        TravelFlightSummaryStatus.Early -> appColors.colorToken(appColors.iguana60, appColors.iguana40)
        TravelFlightSummaryStatus.OnTime, null -> appColors.textPrimary
    }
    LocalizedText(
        text = text,
        modifier = Modifier
            .padding(top = DELAY_LINE_TOP_SPACING)
            .testTagId("travelFlightSummaryDelay"),
        style = AppTheme.typography.bodySRegular,
        color = color,
    )
}

/**
 * Splits minutes into hour and minute counts paired with singular or plural keys, for example 125
 * gives (2, hours) then (5, mins), 60 gives only (1, hour), and 1 gives (1, min).
 */
fun delayDurationParts(minutes: Int): List<Pair<Int, String>> {
    val hours = minutes / MINUTES_PER_HOUR
    val remainingMinutes = minutes % MINUTES_PER_HOUR
    return buildList {
        if (hours > 0) {
            add(
                hours to if (hours == 1) {
                    "TravelHub:hour"
                } else {
                    "TravelHub:hours"
                },
            )
        }
        // The minute part is kept when hours are zero, so 0 gives (0, mins) and the list is never
        // empty.
        if (remainingMinutes > 0 || hours == 0) {
            add(
                remainingMinutes to if (remainingMinutes == 1) {
                    "TravelHub:min"
                } else {
                    "TravelHub:mins"
                },
            )
        }
    }
}
