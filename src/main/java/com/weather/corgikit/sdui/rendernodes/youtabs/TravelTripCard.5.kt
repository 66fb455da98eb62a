/*
 * Renders a tappable trip summary card: a title with pill and code, a date line with an optional
 * status cluster, an origin/destination row, and at the bottom either a cancelled badge or a risk
 * chip. TravelTripStatusColor picks one theme color from the status tone, and the cluster and
 * badge share it. The spoken description is built from the same inputs unless the caller supplies
 * accessibilityLabel. The previews at the end call the card with fixed sample data.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.utils.ScreenClasses

@OptIn(ExperimentalLayoutApi::class)
@Composable
@SuppressLint("FlowLayoutOverClipDetector")
internal fun TravelTripCard(
    title: String,
    pillText: String,
    code: String,
    dateText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    originName: String? = null,
    destinationName: String? = null,
    tripDescription: String? = null,
    status: TravelFlightStatus? = null,
    risk: TravelTripRisk? = null,
    statusSummary: String? = null,
    accessibilityLabel: String? = null,
    isCancelled: Boolean = false,
    isCompleted: Boolean = false,
) {
    // A null status and the Neutral tone both resolve to onSurfaceVariant.
    val statusColor = TravelTripStatusColor(
        status = status,
        goodColor = MaterialTheme.colorScheme.primary,
        warningColor = MaterialTheme.colorScheme.tertiary,
        dangerColor = MaterialTheme.colorScheme.error,
        fallbackColor = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    // A non-null accessibilityLabel replaces the whole generated text. Otherwise null parts are
    // dropped and the rest joined by commas. For example, title "Summer Trip" and dateText "Jun 12
    // - Jun 18" with nothing else give "Summer Trip, Jun 12 - Jun 18"; a risk adds "Risk: "
    // followed by the risk's string form.
    val cardDescription = accessibilityLabel ?: listOfNotNull(
        title,
        tripDescription,
        dateText,
        status?.value,
        risk?.let { tripRisk -> "$ItineraryRiskTag $tripRisk" },
        statusSummary,
    ).joinToString(separator = ", ")
    // Unsetting the minimum interactive size stops Material 3 components inside from being padded
    // out to a touch target, so the pill, chip and badge keep their drawn size while the outer row
    // takes the clicks.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
        // Clip comes before background and clickable, so both the fill and the press ripple follow
        // the 12dp rounded corners.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable(onClick = onClick),
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clearAndSetSemantics { contentDescription = cardDescription }
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // SpaceBetween puts the title at the start and the pill and code at the end. When
                // they don't fit on one line, the pill wraps below with a 6dp gap. The title's 8dp
                // end padding keeps them apart when they share a line.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    TravelTripTitle(title, Modifier.padding(end = 8.dp))
                    TravelTripPillAndCode(pillText, code)
                }
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    TravelTripDateText(dateText, Modifier.padding(end = 8.dp))
                    // A cancelled trip shows its status as a badge below instead of the cluster
                    if (status != null && !isCancelled) {
                        TravelTripStatusCluster(status, statusColor)
                    }
                }
                // The enclosing Column replaces its children's semantics with cardDescription, so
                // the outer clickable Row announces cardDescription once.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each name gets half the width left after the 6dp gap. A null name becomes an
                    // empty Text, so the other name stays in its own half.
                    Text(text = originName.orEmpty(), modifier = Modifier.weight(1f))
                    Text(text = destinationName.orEmpty(), modifier = Modifier.weight(1f))
                }
                // Only one bottom element shows. A cancelled trip with a status gets the badge. A
                // cancelled trip with a null status falls through to the risk chip, or to nothing
                // if risk is also null.
                if (status != null && isCancelled) {
                    TravelCancelledBadge(status.value, statusColor)
                } else if (risk != null) {
                    TravelRiskChip(risk)
                }
            }
        }
    }
}

/**
 * The when has no else branch, so any new tone must be given a color here before this compiles.
 */
private fun TravelTripStatusColor(
    status: TravelFlightStatus?,
    goodColor: Color,
    warningColor: Color,
    dangerColor: Color,
    fallbackColor: Color,
): Color = when (status?.tone) {
    TravelFlightStatusTone.Good -> goodColor
    TravelFlightStatusTone.Warning -> warningColor
    TravelFlightStatusTone.Danger -> dangerColor
    TravelFlightStatusTone.Neutral, null -> fallbackColor
}

/**
 * Changing this text changes what is spoken for every card that has a risk but no
 * accessibilityLabel.
 */
internal const val ItineraryRiskTag = "Risk:"

@ScreenClasses
@Composable
public fun TravelTripCardFullPreview() {
    // Every preview uses the same title and dates and differs only in the optional arguments
    // passed.
    PreviewDependencyProvider {
        TravelTripCard(
            title = "Summer Trip",
            pillText = "Upcoming",
            code = "DEN",
            dateText = "Jun 12 - Jun 18",
            onClick = {},
            originName = "Atlanta",
            destinationName = "Denver",
        )
    }
}

@ScreenClasses
@Composable
public fun TravelTripCardDatesOnlyPreview() {
    PreviewDependencyProvider {
        // With origin and destination omitted, the route row renders two empty texts.
        TravelTripCard(
            title = "Summer Trip",
            pillText = "Upcoming",
            code = "DEN",
            dateText = "Jun 12 - Jun 18",
            onClick = {},
        )
    }
}

@ScreenClasses
@Composable
private fun TravelTripCardCrossZonePreview() {
    PreviewDependencyProvider {
        TravelTripCard(
            title = "Summer Trip",
            pillText = "Upcoming",
            code = "LHR",
            dateText = "Jun 12 - Jun 18",
            onClick = {},
            originName = "Atlanta",
            destinationName = "London",
        )
    }
}

@ScreenClasses
@Composable
private fun TravelTripCardDelayedPreview() {
    PreviewDependencyProvider {
        // Same data as the full preview except the pill reads "Today". With no status passed, no
        // cluster or badge appears.
        TravelTripCard(
            title = "Summer Trip",
            pillText = "Today",
            code = "DEN",
            dateText = "Jun 12 - Jun 18",
            onClick = {},
            originName = "Atlanta",
            destinationName = "Denver",
        )
    }
}

@ScreenClasses
@Composable
private fun TravelTripCardDelayedHoursPreview() {
    PreviewDependencyProvider {
        TravelTripCard(
            title = "Summer Trip",
            pillText = "Today",
            code = "DEN",
            dateText = "Jun 12 - Jun 18",
            onClick = {},
            originName = "Atlanta",
            destinationName = "Denver",
        )
    }
}

@ScreenClasses
@Composable
private fun TravelTripCardEarlyHoursPreview() {
    PreviewDependencyProvider {
        TravelTripCard(
            title = "Summer Trip",
            pillText = "Today",
            code = "DEN",
            dateText = "Jun 12 - Jun 18",
            onClick = {},
            originName = "Atlanta",
            destinationName = "Denver",
        )
    }
}

@ScreenClasses
@Composable
private fun TravelTripCardCancelledPreview() {
    PreviewDependencyProvider {
        // Here isCancelled is set but status is not, so neither the cluster nor the badge is
        // drawn; with risk also null, the bottom slot stays empty.
        TravelTripCard(
            title = "Summer Trip",
            pillText = "Today",
            code = "DEN",
            dateText = "Jun 12 - Jun 18",
            onClick = {},
            originName = "Atlanta",
            destinationName = "Denver",
            isCancelled = true,
        )
    }
}

@ScreenClasses
@Composable
private fun TravelTripCardLargeFont411Preview() {
    PreviewDependencyProvider {
        TravelTripCard(
            title = "Summer Trip",
            pillText = "Upcoming",
            code = "DEN",
            dateText = "Jun 12 - Jun 18",
            onClick = {},
            originName = "Atlanta",
            destinationName = "Denver",
        )
    }
}

@ScreenClasses
@Composable
private fun TravelTripCardLargeFont360Preview() {
    PreviewDependencyProvider {
        TravelTripCard(
            title = "Summer Trip",
            pillText = "Upcoming",
            code = "DEN",
            dateText = "Jun 12 - Jun 18",
            onClick = {},
            originName = "Atlanta",
            destinationName = "Denver",
        )
    }
}

@ScreenClasses
@Composable
private fun TravelTripCardLargeFontLongNameCancelledPreview() {
    PreviewDependencyProvider {
        // The long title tests the first FlowRow's wrapping, pushing the pill and code onto their
        // own line when space runs out.
        TravelTripCard(
            title = "Summer Vacation Across the Rocky Mountains",
            pillText = "Today",
            code = "DEN",
            dateText = "Jun 12 - Jun 18",
            onClick = {},
            originName = "Atlanta",
            destinationName = "Denver",
            isCancelled = true,
        )
    }
}
