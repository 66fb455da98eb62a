/*
 * Draws a travel forecast card made of a title, an optional place line, an optional narrative,
 * and, when requested, a route block that runs from an origin down to a destination.
 * TravelTripOutlook decides which of these parts appear. It draws nothing at all when there is
 * neither a narrative nor a complete route. Each endpoint is drawn by TravelOutlookRouteRow, and
 * the two rows are joined by TravelOutlookRouteDivider. The preview functions at the end wrap the
 * card in PreviewDependencyProvider with a small translations map and cover the no-route,
 * full-route and missing-endpoint cases.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

/**
 * These dp and sp values are shared by all three composables, so changing one moves the spacing
 * everywhere it is used.
 */
private val OUTER_VERTICAL_PADDING = 24.dp
private val OUTER_GAP = 16.dp
private val TITLE_TO_PLACE_GAP = 4.dp
/**
 * A negative letter spacing draws the title characters slightly closer together than the
 * titleSmall style alone would.
 */
private val TITLE_LETTER_SPACING = (-0.4).sp
private val ROUTE_VERTICAL_PADDING = 8.dp
/**
 * The minimum height is applied before the vertical padding, so it includes that padding: 53dp
 * minus 8dp on each side leaves the row content at least 37dp tall.
 */
private val ROUTE_ROW_MIN_HEIGHT = 53.dp
private val ROUTE_ROW_VERTICAL_PADDING = 8.dp
private val ROUTE_ICON_GAP = 12.dp
private val ROUTE_ICON_SIZE = 24.dp
private val ROUTE_ARROW_SIZE = 16.dp
private val ROUTE_ARROW_GAP = 8.dp

/**
 * The condition caption may wrap to two lines, while the place line in a route row is always cut
 * to one.
 */
private const val CONDITION_MAX_LINES = 2

/**
 * The title is always drawn once the early return is passed, but the place and narrative are each
 * skipped when null or blank.
 */
@Composable
fun TravelTripOutlook(
    title: String,
    place: String?,
    narrative: String?,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    origin: TravelOutlookRoutePoint? = null,
    destination: TravelOutlookRoutePoint? = null,
) {
    // All three inputs are required, so expanded = true with a null destination gives false, and
    // the card then shows only its text parts.
    val showRoutes = expanded && origin != null && destination != null
    // Nothing to show without a narrative or a resolved route.
    if (narrative.isNullOrBlank() && !showRoutes) return
    // spacedBy puts the 16dp gap only between children that are actually emitted, so a missing
    // narrative or route block leaves no empty gap.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = OUTER_VERTICAL_PADDING)
            .testTagId("travelTripOutlook"),
        verticalArrangement = Arrangement.spacedBy(OUTER_GAP),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title and place are grouped so they sit 4dp apart, inside the outer 16dp spacing.
        Column(
            verticalArrangement = Arrangement.spacedBy(TITLE_TO_PLACE_GAP),
            horizontalAlignment = Alignment.Start,
        ) {
            LocalizedText(
                text = title,
                modifier = Modifier.testTagId("travelTripOutlookTitle"),
                style = AppTheme.typography.titleSmall.copy(letterSpacing = TITLE_LETTER_SPACING),
                color = getAppColors().panther,
            )
            // With a null or blank place, the group holds only the title.
            if (!place.isNullOrBlank()) {
                LocalizedText(
                    text = place,
                    modifier = Modifier.testTagId("travelTripOutlookPlace"),
                    style = AppTheme.typography.bodyMRegular,
                    color = getAppColors().panther,
                )
            }
        }
        if (!narrative.isNullOrBlank()) {
            LocalizedText(
                text = narrative,
                modifier = Modifier.testTagId("travelTripOutlookNarrative"),
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().koala50,
            )
        }
        // Inside this branch, origin and destination are both known to be non-null because
        // showRoutes checked them, which lets them be passed to the non-null point parameter
        // below.
        if (showRoutes) {
            Column(
                modifier = Modifier.padding(vertical = ROUTE_VERTICAL_PADDING),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The origin is always drawn above the divider and the destination below it,
                // giving a top-to-bottom reading order.
                TravelOutlookRouteRow(point = origin, tag = "travelTripOutlookOrigin")
                TravelOutlookRouteDivider()
                TravelOutlookRouteRow(point = destination, tag = "travelTripOutlookDestination")
            }
        }
    }
}

@Composable
private fun TravelOutlookRouteRow(
    point: TravelOutlookRoutePoint,
    tag: String,
    modifier: Modifier = Modifier,
) {
    // The passed tag becomes the row's test tag, which tells the origin row from the destination
    // row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = ROUTE_ROW_MIN_HEIGHT)
            .padding(vertical = ROUTE_ROW_VERTICAL_PADDING)
            .testTagId(tag),
        horizontalArrangement = Arrangement.spacedBy(ROUTE_ICON_GAP),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is emitted only when iconRes is non-null. Color.Unspecified keeps the
        // drawable's own colors, and with no icon the 12dp gap before the text column is also
        // dropped.
        point.iconRes?.let { res ->
            Icon(
                painter = painterResource(res),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.size(ROUTE_ICON_SIZE),
            )
        }
        // weight(1f) gives the text column all the width left over, which pushes the temperature
        // to the trailing edge and ellipsizes long place names instead.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LocalizedText(
                text = point.place,
                style = AppTheme.typography.bodySRegular,
                color = getAppColors().panther,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The condition is copied into a local so the null-or-blank check and the text
            // argument use the same value.
            val condition = point.condition
            if (!condition.isNullOrBlank()) {
                LocalizedText(
                    text = condition,
                    style = AppTheme.typography.captionMRegular,
                    color = getAppColors().koala50,
                    maxLines = CONDITION_MAX_LINES,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // A null or blank temperature emits nothing, so the text column then reaches the end of
        // the row.
        point.temperature?.takeIf { it.isNotBlank() }?.let {
            LocalizedText(
                text = it,
                style = AppTheme.typography.bodyMBold,
                color = getAppColors().panther,
            )
        }
    }
}

@Composable
private fun TravelOutlookRouteDivider(modifier: Modifier = Modifier) {
    // Two divider halves with a down arrow between them.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(ROUTE_ARROW_GAP),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both halves have weight 1f, so they split the width left after the 16dp arrow and the
        // two 8dp gaps equally, which keeps the arrow centred.
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = getAppColors().panther10,
        )
        Icon(
            painter = painterResource(R.drawable.ic_arrow_down),
            contentDescription = null,
            tint = getAppColors().koala50,
            modifier = Modifier.size(ROUTE_ARROW_SIZE),
        )
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = getAppColors().panther10,
        )
    }
}

/**
 * This longer narrative text is used by the arrival previews.
 */
private const val PREVIEW_ARRIVAL_NARRATIVE =
    "Arriving in Tampa expect oppressive heat with high humidity and breezy winds, " +
        "with potential lightning activity requiring caution outdoors."

private const val PREVIEW_DEPARTURE_NARRATIVE =
    "Conditions will be favorable this afternoon into the evening, but a stray shower or " +
        "thunderstorm cannot be ruled out."

/**
 * These translations are handed to PreviewResourceProvider so that text resolved through the
 * preview resources has values.
 */
private val previewTranslations: Map<String, String> = mapOf(
    "TravelHub:departureOutlook" to "Departure outlook",
    "TravelHub:arrivalOutlook" to "Arrival outlook",
)

@ScreenClasses
@Composable
fun TravelTripOutlookNoRoutePreview() {
    // This preview has no route arguments, so expanded defaults to false and only the title, place
    // and narrative show.
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelTripOutlook(
            title = "Departure outlook",
            place = "Washington Dulles International, VA",
            narrative = PREVIEW_DEPARTURE_NARRATIVE,
        )
    }
}

@ScreenClasses
@Composable
fun TravelTripOutlookWithRoutePreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelTripOutlook(
            title = "Arrival outlook",
            place = "Tampa International, FL",
            narrative = PREVIEW_ARRIVAL_NARRATIVE,
            expanded = true,
            origin = TravelOutlookRoutePoint("Cape Coral, FL"),
            destination = TravelOutlookRoutePoint("Danbury, CT"),
        )
    }
}

@ScreenClasses
@Composable
fun TravelTripOutlookRouteUnresolvedPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        // This preview is expanded but has no endpoints, so showRoutes is false and the card
        // renders the same as the no-route case.
        TravelTripOutlook(
            title = "Arrival outlook",
            place = "Tampa International, FL",
            narrative = PREVIEW_ARRIVAL_NARRATIVE,
            expanded = true,
        )
    }
}

@ScreenClasses
@Composable
fun TravelTripOutlookPartialRoutePreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        // The arguments here match the preview above, so the route block is again left out.
        TravelTripOutlook(
            title = "Arrival outlook",
            place = "Tampa International, FL",
            narrative = PREVIEW_ARRIVAL_NARRATIVE,
            expanded = true,
        )
    }
}
