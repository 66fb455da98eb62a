/*
 * Renders one tappable row per trip in an "other upcoming trips" list, along with preview-only
 * helpers. An OtherUpcomingTripRow flows into OtherUpcomingTripRowItem. That composable shows a
 * leading icon, a text column and a trailing chevron. The column shows the title, or the airport
 * codes when there is no usable title, with an optional dates line under it. PreviewRowList stacks
 * rows with dividers between them, and previewTrip builds sample rows with a matching description.
 * Each preview wraps these in PreviewDependencyProvider, supplying the shared preview
 * translations.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.annotation.DrawableRes
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.trips.elements.TripAirportCodes
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Both text lines are capped at one line and rely on TextOverflow.Ellipsis, so long values never
 * grow the row's height.
 */
private const val DATES_MAX_LINES = 1
private const val HEADLINE_MAX_LINES = 1

private val ROW_VERTICAL_PADDING = 12.dp
private val ROW_GAP = 12.dp

private val ROW_ICON_SIZE = 24.dp
private val CHEVRON_SIZE = 16.dp
private val HEADLINE_TO_DATES_SPACING = 4.dp
private val DIVIDER_THICKNESS = 1.dp
/**
 * Applied before the vertical padding, so it bounds the padded row. A 24dp icon plus 12dp above
 * and below already totals exactly 48dp.
 */
private val MIN_TOUCH_TARGET = 48.dp

/**
 * Key-to-text pairs handed to PreviewResourceProvider by every preview in this file.
 */
private val previewTranslations =
    mapOf("TravelHub:otherUpcomingTrips" to "Other Upcoming Trips", "TravelHub:seeAll" to "See all")

/**
 * A single row inside the Other Upcoming Trips section.
 *
 * Visual contract:
 *  - Leading icon, [ROW_ICON_SIZE], `panther`.
 *  - Title — `bodyLBold` / `panther`, single line; airport codes when
 *    there is no title.
 *  - Dates subtitle — `captionMRegular` / `koala50`, single line.
 *  - Chevron trailing, [CHEVRON_SIZE], `panther`.
 *  - Whole row tappable with `Role.Button` and a stable
 *    `"otherUpcomingTripRow"` testTag.
 *
 * @param trip Presentation data for this row.
 * @param iconRes Drawable id of the leading icon.
 * @param onTap Tap callback.
 */
@Composable
fun OtherUpcomingTripRowItem(
    trip: OtherUpcomingTripRow,
    @DrawableRes iconRes: Int,
    onTap: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The description is read once here so the semantics block assigns it directly.
    val rowDescription = trip.contentDescription
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(onClick = onTap)
                .semantics(mergeDescendants = true) {
                    // Merging descendants while both icons pass a null description makes the row
                    // one accessibility node. That node is announced with the trip's description
                    // as a button.
                    contentDescription = rowDescription
                    role = Role.Button
                }
                .defaultMinSize(minHeight = MIN_TOUCH_TARGET)
                .padding(vertical = ROW_VERTICAL_PADDING)
                .testTagId("otherUpcomingTripRow"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ROW_GAP),
    ) {
        // This icon is decorative only; the row's merged semantics carry its meaning.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(ROW_ICON_SIZE),
            tint = appColors.panther,
        )

        // The weight gives the text column all width left after the icons and gaps. Long text
        // therefore ellipsizes instead of pushing the chevron off the trailing edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(HEADLINE_TO_DATES_SPACING),
            horizontalAlignment = Alignment.Start,
        ) {
            // Single-line render: title when present, codes otherwise.
            val title = trip.title
            // A title that is empty or only whitespace counts as missing and falls through to the
            // airport codes.
            if (title != null && title.isNotBlank()) {
                LocalizedText(
                    text = title,
                    modifier = Modifier.testTagId("otherUpcomingTripTitle"),
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = HEADLINE_MAX_LINES,
                )
            } else {
                // The codes branch uses the same bodyLBold style as the title, so the headline
                // line looks the same either way.
                TripAirportCodes(
                    modifier = Modifier.testTagId("otherUpcomingTripCodes"),
                    style = AppTheme.typography.bodyLBold,
                    arrowRight = trip.isOneWay,
                    codes = trip.iataCodes,
                )
            }
            val dates = trip.dates
            // Null or blank dates skip the second line entirely, leaving the headline alone in the
            // column.
            if (dates != null && dates.isNotBlank()) {
                LocalizedText(
                    text = dates,
                    modifier = Modifier.testTagId("otherUpcomingTripDates"),
                    style = AppTheme.typography.captionMRegular,
                    color = appColors.koala50,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = DATES_MAX_LINES,
                )
            }
        }

        // The chevron is decorative; the whole row, not the chevron, is the click target.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(CHEVRON_SIZE),
            tint = appColors.panther,
        )
    }
}

/**
 * Checks single-line clipping with a title and a dates string that are both too long, plus four
 * airport codes.
 */
@ScreenClasses
@Composable
private fun OtherUpcomingTripRowItemLongTextPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewTranslations),
    ) {
        PreviewRowList(
            persistentListOf(
                previewTrip(
                    id = "1",
                    title = "A very long trip name that does not fit on a single line of the row",
                    codes = listOf("ATL", "MAD", "BCN", "LIS"),
                    dates = "Monday, June 3 – Wednesday, June 19, 2024",
                ),
            ),
        )
    }
}

/**
 * Shows both headline branches together: a titled round trip, and an untitled one-way trip that
 * falls back to its codes.
 */
@ScreenClasses
@Composable
private fun OtherUpcomingTripRowItemPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewTranslations),
    ) {
        PreviewRowList(
            persistentListOf(
                previewTrip(id = "1", title = "Summer in Spain", codes = listOf("ATL", "MAD"), dates = "Jun 3 – Jun 10"),
                previewTrip(id = "2", title = null, codes = listOf("JFK", "LAX"), dates = "Jul 1", isOneWay = true),
            ),
        )
    }
}

@ScreenClasses
@Composable
private fun OtherUpcomingTripRowItemSingleTripPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewTranslations),
    ) {
        PreviewRowList(
            persistentListOf(
                previewTrip(id = "1", title = "Weekend Away", codes = listOf("SFO", "SEA"), dates = "Aug 9 – Aug 11"),
            ),
        )
    }
}

/**
 * Title and dates are both null here, so only the airport codes render and no dates line appears.
 */
@ScreenClasses
@Composable
private fun OtherUpcomingTripRowItemUnnamedAndUndatedPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewTranslations),
    ) {
        PreviewRowList(
            persistentListOf(
                previewTrip(id = "1", title = null, codes = listOf("ORD", "DEN"), dates = null),
            ),
        )
    }
}

@Composable
internal fun PreviewRowList(list: ImmutableList<OtherUpcomingTripRow>) {
    // The 24dp horizontal inset is preview framing only; OtherUpcomingTripRowItem itself adds no
    // horizontal padding.
    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A divider is drawn only before rows after the first, so n rows get n−1 dividers. An
        // empty list renders an empty column.
        list.forEachIndexed { index, row ->
            if (index > 0) {
                HorizontalDivider(thickness = DIVIDER_THICKNESS, color = appColors.panther10)
            }
            // Every preview row uses the airplane icon and a no-op tap.
            OtherUpcomingTripRowItem(
                trip = row,
                iconRes = R.drawable.ic_airplane,
                onTap = {},
            )
        }
    }
}

/**
 * Builds a sample row, copying the codes into a persistent list through an array spread. It also
 * derives the row's accessibility description.
 */
internal fun previewTrip(
    id: String,
    title: String?,
    codes: List<String>,
    dates: String?,
    isOneWay: Boolean = false,
): OtherUpcomingTripRow =
    OtherUpcomingTripRow(
        id = id,
        title = title,
        iataCodes = persistentListOf(*codes.toTypedArray()),
        dates = dates,
        isOneWay = isOneWay,
        // Headline (title or joined codes) followed by the dates, if any.
        contentDescription = buildString {
            // Example: title null, codes ["JFK", "LAX"] and dates "Jul 1" give "JFK to LAX, Jul
            // 1". With title "Weekend Away" the codes are ignored.
            append(title ?: codes.joinToString(" to "))
            // With null dates the description is the headline alone, for example "ORD to DEN".
            if (dates != null) {
                append(", ")
                append(dates)
            }
        },
    )
