/*
 * Renders a white rounded card with a caption header, a two-column grid of condition badges and,
 * when the list is longer than the visible limit, a "See All" footer that expands or collapses the
 * grid. The caller owns the expanded state: WeatherWindowConditions only reads the flag, chooses
 * which items to show, and reports taps through onExpandToggle, so it must recompose with a new
 * value for anything to change. Each badge takes its icon name and colors from its item's type.
 * Icons are looked up by name through LocalResourceProvider and skipped when the id is 0. Badge
 * taps go to onChartClick with the item's chart type.
 */
package com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.sdui.designlib.utils.elements.AutoResizeLocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.desert
import com.weather.resources.elephant30
import com.weather.resources.flamingo50
import com.weather.resources.koala60
import com.weather.resources.panther
import com.weather.resources.peacock80
import com.weather.resources.plains
import com.weather.resources.pureWhite
import com.weather.resources.whale1
import com.weather.resources.whale3

/**
 * Number of conditions shown while collapsed, and the count a list must exceed before the footer
 * appears; changing it moves both limits together.
 */
private const val DEFAULT_VISIBLE_COUNT = 6

/**
 * Displays a segment header followed by a 2-column grid of weather condition badges.
 * Conditions beyond [DEFAULT_VISIBLE_COUNT] are hidden behind a "See All" toggle.
 *
 * @param modifier Compose modifier applied to the outer card.
 * @param headerText Section label rendered at the top of the card (e.g. "Weather Conditions").
 * @param conditions Full list of conditions to display; only the first [DEFAULT_VISIBLE_COUNT]
 *   are shown when [expanded] is false.
 * @param seeAllText Label for the expand/collapse toggle footer (e.g. "See All").
 * @param expanded Whether all conditions are currently visible.
 * @param onExpandToggle Called when the user taps the "See All" footer.
 * @param onChartClick Called with the chart type when a condition with a chart is tapped.
 */
@Composable
fun WeatherWindowConditions(
    modifier: Modifier = Modifier,
    headerText: String,
    conditions: List<WeatherConditionItem>,
    seeAllText: String,
    expanded: Boolean,
    onExpandToggle: () -> Unit,
    onChartClick: ((ChartType) -> Unit)? = null,
) {
    // When collapsed, take keeps at most the first DEFAULT_VISIBLE_COUNT items and returns shorter
    // lists whole. For example, 8 conditions show 6, and 2 conditions show 2.
    val visibleConditions = if (expanded) conditions else conditions.take(DEFAULT_VISIBLE_COUNT)
    // Computed from the full list rather than the visible one, so the footer stays when expanded
    // and can collapse the grid again. With 8 items, 8 > 6 gives true in both states; with 6 or
    // fewer there is never a footer, even if expanded is false.
    val hasMore = conditions.size > DEFAULT_VISIBLE_COUNT

    // fillMaxWidth is chained after the caller's modifier, so the card always spans the width it
    // is given.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = pureWhite,
        ),
    ) {
        // animateContentSize animates the height change when rows are added or removed by a
        // toggle. The 16.dp spacing separates the header, each grid row and the footer.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Section header
            LocalizedText(
                text = headerText,
                style = AppTheme.typography.captionMRegular,
                color = koala60,
            )

            // 2-column grid
            visibleConditions.chunked(2).forEach { rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(48.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each badge gets weight 1f, so the two columns split the row width equally
                    // after the 48.dp gap. A badge is clickable only when both its chartType and
                    // onChartClick are non-null; otherwise onClick is null and no click handling
                    // is attached.
                    rowItems.forEach { item ->
                        WeatherConditionBadge(
                            item = item,
                            modifier = Modifier.weight(1f),
                            onClick = if (item.chartType != null && onChartClick != null) {
                                { onChartClick(item.chartType) }
                            } else null,
                        )
                    }
                    // Fill remaining slot when odd number of items
                    if (rowItems.size == 1) {
                        // The empty weighted Box takes the second half of the row, so a lone last
                        // item keeps the column width instead of stretching across the card. For
                        // example, 7 items give chunks of 2, 2, 2 and 1.
                        Box(modifier = Modifier.weight(1f))
                    }
                }
            }

            // Expand/collapse toggle footer
            if (hasMore) {
                // Receives the same expanded flag as the grid, so the chevron always matches what
                // is shown.
                SeeAllConditionsFooter(
                    text = seeAllText,
                    expanded = expanded,
                    onExpandToggle = onExpandToggle,
                )
            }
        }
    }
}

/**
 * Draws one condition as an icon circle next to a label and value stack, with the row width set by
 * the modifier passed from the grid.
 */
@Composable
private fun WeatherConditionBadge(
    item: WeatherConditionItem,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    val localProvider = LocalResourceProvider.current
    // clickable is added only when onClick is given, so badges without a chart have no click
    // handling at all.
    Row(
        modifier = modifier.then(
            if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
        ),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 40.dp circle is drawn even when the icon lookup fails, so every badge keeps the same
        // size and alignment.
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(item.type.backgroundColor, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // A drawable id of 0 means the icon is not available
            val drawable = localProvider.drawable(item.type.iconName)
            if (drawable != 0) {
                Icon(
                    painter = painterResource(drawable),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = item.type.iconColor,
                )
            }
        }
        // The label and value stack sits beside the circle with 12.dp between them, centered
        // vertically against it.
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the label is auto-sized, which matters for long labels such as "Chance of
            // Precipitation". The value below uses the fixed headingH4 style.
            AutoResizeLocalizedText(
                text = item.label,
                style = AppTheme.typography.captionMRegular,
                color = koala60,
            )
            LocalizedText(
                text = item.value,
                style = AppTheme.typography.headingH4,
                color = panther,
            )
        }
    }
}

/**
 * Draws a full-width tappable row with the toggle text and a chevron that turns to match the
 * expanded state.
 */
@Composable
private fun SeeAllConditionsFooter(
    text: String,
    expanded: Boolean,
    onExpandToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val localProvider = LocalResourceProvider.current
    // Animates between 0f and 180f, so the chevron flips smoothly whenever the caller changes
    // expanded. The label names the animation for tooling.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "chevronRotation",
    )
    // The whole row is the tap target, not just the text or icon.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onExpandToggle() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LocalizedText(
            text = text,
            style = AppTheme.typography.captionMRegular,
            color = koala60,
        )
        // A drawable id of 0 means the icon is not available
        val drawable = localProvider.drawable("ic_chevron_down")
        // When the chevron id is 0, only the text is shown and the toggle still works.
        if (drawable != 0) {
            Icon(
                painter = painterResource(drawable),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(16.dp)
                    .rotate(rotation),
                tint = koala60,
            )
        }
    }
}

// region Previews

@ScreenClasses
@Composable
private fun WeatherWindowConditionsCollapsedPreview() {
    // Collapsed case: 8 items are cut to 6, shown as 3 rows of 2, and hasMore is true, so the
    // footer appears with the chevron at 0 degrees. The labels are free text, so "UV Index" reuses
    // FeelsLike and takes that type's icon and colors.
    PreviewDependencyProvider {
        WeatherWindowConditions(
            headerText = "Weather Conditions",
            seeAllText = "See All",
            conditions = listOf(
                WeatherConditionItem(type = WeatherConditionType.FeelsLike, label = "Feels Like", value = "102°"),
                WeatherConditionItem(type = WeatherConditionType.Precipitation, label = "Chance of Precipitation", value = "10%"),
                WeatherConditionItem(type = WeatherConditionType.Wind, label = "Wind", value = "13mph"),
                WeatherConditionItem(type = WeatherConditionType.Humidity, label = "Humidity", value = "45%"),
                WeatherConditionItem(type = WeatherConditionType.DewPoint, label = "Dew point", value = "70°"),
                WeatherConditionItem(type = WeatherConditionType.Visibility, label = "Visibility", value = "9.5mi"),
                WeatherConditionItem(type = WeatherConditionType.FeelsLike, label = "UV Index", value = "7"),
                WeatherConditionItem(type = WeatherConditionType.Wind, label = "Pressure", value = "30\""),
            ),
            expanded = false,
            onExpandToggle = {},
            onChartClick = {},
        )
    }
}

@ScreenClasses
@Composable
private fun WeatherWindowConditionsExpandedPreview() {
    // Expanded case with the same 8 items: all are shown in 4 rows, the footer stays because
    // hasMore is still true, and the chevron sits at 180 degrees.
    PreviewDependencyProvider {
        WeatherWindowConditions(
            headerText = "Weather Conditions",
            seeAllText = "See All",
            conditions = listOf(
                WeatherConditionItem(type = WeatherConditionType.FeelsLike, label = "Feels Like", value = "102°"),
                WeatherConditionItem(type = WeatherConditionType.Precipitation, label = "Chance of Precipitation", value = "10%"),
                WeatherConditionItem(type = WeatherConditionType.Wind, label = "Wind", value = "13mph"),
                WeatherConditionItem(type = WeatherConditionType.Humidity, label = "Humidity", value = "45%"),
                WeatherConditionItem(type = WeatherConditionType.DewPoint, label = "Dew point", value = "70°"),
                WeatherConditionItem(type = WeatherConditionType.Visibility, label = "Visibility", value = "9.5mi"),
                WeatherConditionItem(type = WeatherConditionType.FeelsLike, label = "UV Index", value = "7"),
                WeatherConditionItem(type = WeatherConditionType.Wind, label = "Pressure", value = "30\""),
            ),
            expanded = true,
            onExpandToggle = {},
            onChartClick = {},
        )
    }
}

@ScreenClasses
@Composable
private fun WeatherWindowConditionsMinimalPreview() {
    // Minimal case: 2 items fit in one row and hasMore is false, so no footer is shown.
    // onChartClick is left at its null default, so no badge is clickable.
    PreviewDependencyProvider {
        WeatherWindowConditions(
            headerText = "Weather Conditions",
            seeAllText = "See All",
            conditions = listOf(
                WeatherConditionItem(type = WeatherConditionType.FeelsLike, label = "Feels Like", value = "87°"),
                WeatherConditionItem(type = WeatherConditionType.Precipitation, label = "Chance of Precipitation", value = "30%"),
            ),
            expanded = false,
            onExpandToggle = {},
        )
    }
}

// endregion
