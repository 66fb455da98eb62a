/*
 * Builds a card that summarizes near-term weather. It shows a caption header, a bold title with a
 * subtitle, an optional row of per-window tiles, a caption and a rain-intensity chart.
 * YourWeatherWindowCard takes all its content as plain parameters and holds no state. It hands
 * each TimeWindow to TimeWindowColumn and passes the chart inputs to RainIntensityChartWithLabels
 * unchanged. TimeWindowColumn reads LocalResourceProvider to find weather icons by name, and it
 * colors its quality chip from the window's WindowQuality. Two previews render the card: one
 * with three windows and chart bars, and one with both lists empty and a long title.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.weather.corgikit.context.backgroundRounded
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.dataviz.elements.RainIntensityChartWithLabels
import com.weather.corgikit.sdui.designlib.dataviz.elements.RainIntensityDataPoint
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

/**
 * Every piece of text and data comes in as a parameter, so the caller must recompose with new
 * values to change what is shown. chartBars may be empty and highlightedBar defaults to null; both
 * reach the chart exactly as given.
 */
@Composable
fun YourWeatherWindowCard(
    modifier: Modifier = Modifier,
    headerText: String,
    titleMessage: String,
    subtitle: String,
    timeWindows: List<TimeWindow>,
    explanationText: String,
    chartTitle: String = "",
    chartBars: List<RainIntensityDataPoint>,
    chartSubtitle: String? = null,
    highlightedBar: Int? = null,
    footerStart: String = "",
    footerEnd: String = "",
) {
    // The card fills the width left by the caller's modifier. Its white container color is read
    // from the app palette on each composition.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = getAppColors().pureWhite,
        ),
    ) {
        // The 16dp padding applies to every section. spacedBy puts 16dp only between children that
        // are actually emitted, so a skipped window row leaves no extra gap.
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Header
            LocalizedText(
                text = headerText,
                style = AppTheme.typography.captionMRegular,
                color = getAppColors().koala50,
            )

            // Title and subtitle sit in their own column so they stay 4dp apart instead of taking
            // the outer 16dp spacing.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                LocalizedText(
                    text = titleMessage,
                    style = AppTheme.typography.bodyMBold,
                    color = getAppColors().panther,
                )
                LocalizedText(
                    text = subtitle,
                    style = AppTheme.typography.bodyMRegular,
                    color = getAppColors().koala40,
                )
            }

            // With an empty list the whole row is left out rather than laid out with no children,
            // as the long-text preview exercises.
            if (timeWindows.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each tile gets weight 1f, so the row width minus the gaps is split evenly.
                    // With three windows there are two 8dp gaps and the rest is divided in thirds.
                    // Tile heights follow their own content, since the row only aligns their tops.
                    timeWindows.forEach { window ->
                        TimeWindowColumn(
                            window = window,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }

            // A fixed color literal is used here instead of a palette entry, so this caption will
            // not follow palette changes the way the header does.
            LocalizedText(
                text = explanationText,
                style = AppTheme.typography.captionMRegular,
                color = Color(0xFF999999),
            )
            // chartSubtitle is the chart's label when no bar is highlighted.
            RainIntensityChartWithLabels(
                title = chartTitle,
                dataPoints = chartBars,
                selectedIndex = highlightedBar,
                fallbackLabel = chartSubtitle,
            )
            // The footers sit under the chart, one at each end; the row is left out when both are
            // empty.
            if (footerStart.isNotEmpty() || footerEnd.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    LocalizedText(
                        text = footerStart,
                        style = AppTheme.typography.captionMRegular,
                        color = getAppColors().koala50,
                    )
                    LocalizedText(
                        text = footerEnd,
                        style = AppTheme.typography.captionMRegular,
                        color = getAppColors().koala50,
                    )
                }
            }
        }
    }
}

/**
 * Sample card with three windows, one each for FAIR, BAD and GOOD, so every chip color can be
 * compared side by side, plus three chart bars with no highlighted bar.
 */
@ScreenClasses
@Composable
fun YourWeatherWindowCardPreview() {
    PreviewDependencyProvider {
        YourWeatherWindowCard(
            modifier = Modifier.padding(16.dp),
            headerText = "Weather events in the next 2 hours",
            titleMessage = "Pack an umbrella, rain is likely.",
            subtitle = "Rain intensity",
            timeWindows = listOf(
                TimeWindow(
                    label = "Now",
                    timeRange = "11:15 AM-1:15 PM",
                    rainCondition = "Light rain.",
                    windCondition = "Cool breeze",
                    humidityCondition = "Very humid",
                    qualityLabel = "Fair",
                    quality = WindowQuality.Fair,
                    description = "It feels cold, pack an umbrella if heading outside",
                ),
                TimeWindow(
                    label = "Later",
                    timeRange = "11:15 AM-1:15 PM",
                    rainCondition = "Light rain.",
                    windCondition = "Stiff breeze",
                    humidityCondition = "Brief drizzle",
                    qualityLabel = "Bad",
                    quality = WindowQuality.Poor,
                    description = "It feels cold, pack an umbrella if heading outside",
                ),
                TimeWindow(
                    label = "Later",
                    timeRange = "11:15 AM-1:15 PM",
                    rainCondition = "Thunderstorms",
                    windCondition = "Light drizzle",
                    humidityCondition = "Muggy",
                    qualityLabel = "Good",
                    quality = WindowQuality.Best,
                    description = "It feels cold, pack an umbrella if heading outside",
                ),
            ),
            explanationText = "20 mins",
            chartTitle = "Rain intensity",
            chartBars = listOf(
                RainIntensityDataPoint(label = "now", intensity = 0.4f),
                RainIntensityDataPoint(label = "1:15pm", intensity = 0.9f),
                RainIntensityDataPoint(label = "1:20pm", intensity = 0.5f),
            ),
            chartSubtitle = "Expected rain intensity over the next 20 mins",
            highlightedBar = null,
        )
    }
}

/**
 * Stress case. The doubled title checks wrapping, while the empty timeWindows and chartBars check
 * that the card still lays out with no window row and a chart with no bars.
 */
@ScreenClasses
@Composable
private fun YourWeatherWindowCardLongTextPreview() {
    PreviewDependencyProvider {
        YourWeatherWindowCard(
            modifier = Modifier.padding(16.dp),
            headerText = "Weather events in the next 2 hours",
            titleMessage = "Pack an umbrella, rain is likelyPack an umbrella, rain is likely.",
            subtitle = "Rain intensity",
            timeWindows = listOf(),
            explanationText = "20 mins",
            chartTitle = "Rain intensity",
            chartBars = listOf(),
            chartSubtitle = "Expected rain intensity over the next 20 mins",
            highlightedBar = null,
        )
    }
}

/**
 * Renders one time window as a rounded tile. From top to bottom it holds the label and range,
 * three condition rows that each may show an icon, a full-width quality chip and a description,
 * spaced 10dp apart.
 */
@Composable
private fun TimeWindowColumn(
    window: TimeWindow,
    modifier: Modifier = Modifier,
) {
    // Read once per composition and reused for all three icon lookups below.
    val resourceProvider = LocalResourceProvider.current
    // The caller's weight modifier comes first, so the row sets the tile's width. The background
    // is applied before the padding, so the rounded fill covers the padded area while the content
    // sits 12dp in from the sides and 13dp from top and bottom.
    Column(
        modifier = modifier
            .backgroundRounded(
                color = getAppColors().elephant30,
                cornerRadius = 16.dp,
            )
            .padding(horizontal = 12.dp, vertical = 13.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The time label uses a fixed color literal, while the range below follows the
            // palette.
            LocalizedText(
                text = window.label,
                style = AppTheme.typography.captionMRegular,
                color = Color(0xFF1A1A1A),
            )
            LocalizedText(
                text = window.timeRange,
                style = AppTheme.typography.captionSRegular,
                color = getAppColors().koala40,
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // All three condition rows follow one pattern: look up a drawable by name, draw it at
            // 16dp only when it is found, then show the text. When the icon is absent the text
            // moves to the row start with no leading gap.
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Rain; a drawable id of 0 means the icon is missing
                val rainIconRes = resourceProvider.drawable("ic_rain")
                if (rainIconRes != 0) {
                    // A tint of Color.Unspecified leaves the drawable's own colors untouched. The
                    // null content description leaves the icon unlabeled, so the text next to it
                    // carries the meaning.
                    Icon(
                        painter = painterResource(id = rainIconRes),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = androidx.compose.ui.graphics.Color.Unspecified,
                    )
                }
                LocalizedText(
                    text = window.rainCondition,
                    style = AppTheme.typography.captionSRegular,
                    color = Color(0xFF666666),
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Wind
                val windIconRes = resourceProvider.drawable("ic_wind")
                // Same zero check as for rain; a missing wind icon does not affect the other rows.
                if (windIconRes != 0) {
                    Icon(
                        painter = painterResource(id = windIconRes),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = androidx.compose.ui.graphics.Color.Unspecified,
                    )
                }
                LocalizedText(
                    text = window.windCondition,
                    style = AppTheme.typography.captionSRegular,
                    color = Color(0xFF666666),
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Humidity
                val humidityIconRes = resourceProvider.drawable("ic_humidity")
                // Lookups go by resource name, so a renamed drawable makes the icon disappear
                // quietly instead of failing.
                if (humidityIconRes != 0) {
                    Icon(
                        painter = painterResource(id = humidityIconRes),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = androidx.compose.ui.graphics.Color.Unspecified,
                    )
                }
                LocalizedText(
                    text = window.humidityCondition,
                    style = AppTheme.typography.captionSRegular,
                    color = Color(0xFF666666),
                )
            }
        }

        // The chip stretches to the tile's width and takes both its fill and its text color from
        // window.quality. qualityLabel is a separate field, so the caller must keep the label text
        // and the quality value in step.
        Box(
            modifier = Modifier.fillMaxWidth().backgroundRounded(
                color = window.quality.chipBackgroundColor,
                cornerRadius = 100.dp,
            ).padding(horizontal = 20.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            LocalizedText(
                text = window.qualityLabel,
                style = AppTheme.typography.captionSBold,
                color = window.quality.chipTextColor,
            )
        }

        // The description comes last and wraps freely, so it decides how tall the tile grows.
        // Sibling tiles in the row keep their own heights.
        LocalizedText(
            text = window.description,
            style = AppTheme.typography.captionSRegular,
            color = getAppColors().koala40,
        )
    }
}
