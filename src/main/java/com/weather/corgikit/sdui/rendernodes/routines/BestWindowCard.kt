/*
 * Builds a weather "best window" card in Jetpack Compose from plain parameters and holds no state
 * of its own. BestWindowCard stacks its sections top to bottom: header labels, title and subtitle,
 * a shaded comfort-graph panel, a grid of weather-factor chips, and a rain intensity chart. Each
 * chip is drawn by WeatherFactorChip, which colours its impact text through getImpactColor.
 * BestWindowCardModule takes optional text inputs, but its body only writes a debug log line and
 * emits no UI. The two previews render the card with all-empty inputs.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.resources.appColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.dataviz.elements.ComfortDataPoint
import com.weather.corgikit.sdui.designlib.dataviz.elements.ComfortLevelGraph
import com.weather.corgikit.sdui.designlib.dataviz.elements.RainIntensityChartWithLabels
import com.weather.corgikit.sdui.designlib.dataviz.elements.RainIntensityDataPoint
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppColors
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import org.koin.androidx.compose.get

/**
 * Log tag that BestWindowCardModule passes to logger.d.
 */
private const val TAG = "BestWindowCardModule"

/**
 * Lays out the whole card from its arguments. The only interaction is the optional onClick. Lists
 * may be empty: an empty time-label list hides its row, and an empty factor list leaves the chip
 * grid with no children.
 */
@Composable
fun BestWindowCard(
    modifier: Modifier = Modifier,
    headerLabel: String,
    headerSecondaryLabel: String,
    title: String,
    subtitle: String,
    comfortGraphTitle: String,
    comfortPeakMessage: String,
    comfortGraphSubtitle: String?,
    comfortGraphData: List<ComfortDataPoint>,
    comfortGraphTimeLabels: List<String>,
    comfortGraphMaxValue: Float?,
    factorsTitle: String,
    factors: List<WeatherFactor>,
    factorsExplanation: String,
    rainChartTitle: String,
    rainChartData: List<RainIntensityDataPoint>,
    rainChartSubtitle: String? = null,
    rainChartMaxValue: Int? = null,
    onClick: (() -> Unit)? = null,
) {
    // The card always gets a click lambda. When onClick is null, a tap reaches the card but the
    // safe call invokes nothing.
    Card(
        onClick = { onClick?.invoke() },
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = appColors.pureWhite,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 0.dp,
            ),
    ) {
        // The 16dp padding and the 16dp spacedBy gaps apply between all five sections: header,
        // title block, comfort panel, factors and rain chart.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Header row with the header labels
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                LocalizedText(
                    text = headerLabel,
                    style = AppTheme.typography.captionMBold,
                    color = appColors.bluebird50,
                )

                // An empty secondary label is left out of composition entirely, so the row does
                // not reserve an extra 8dp gap for a blank item.
                if (headerSecondaryLabel.isNotEmpty()) {
                    LocalizedText(
                        text = headerSecondaryLabel,
                        style = AppTheme.typography.captionMRegular,
                        color = appColors.koala40,
                    )
                }
            }

            // Title and subtitle
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is drawn in fixed black, not a theme colour. The subtitle below it
                // uses the muted koala40 colour.
                LocalizedText(
                    text = title,
                    style = AppTheme.typography.bodyLRegular,
                    color = Color.Black,
                )

                LocalizedText(
                    text = subtitle,
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.koala40,
                )
            }

            // Comfort Level Graph with header card
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(color = appColors.elephant30)
                        .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Graph header labels
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    LocalizedText(
                        text = comfortGraphTitle,
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.koala70,
                    )

                    // The peak message uses the alpine colour, the same colour getImpactColor
                    // returns for LOW impact.
                    LocalizedText(
                        text = comfortPeakMessage,
                        style = AppTheme.typography.captionMRegular,
                        color = appColors.alpine,
                    )
                }

                // Graph content
                Box(
                    modifier = Modifier.fillMaxWidth().heightIn(min = 80.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // matchParentSize makes the graph fill the Box without taking part in
                    // measuring it. The Box's height therefore comes from its 80dp minimum, or
                    // from the overlay subtitle if that text is taller than 80dp.
                    ComfortLevelGraph(
                        dataPoints = comfortGraphData,
                        modifier = Modifier.matchParentSize(),
                    )

                    // Overlay for subtitle
                    comfortGraphSubtitle?.let {
                        // The subtitle is declared after the graph, so it is drawn on top of it in
                        // the top-end corner. Its fixed 100dp width makes longer text wrap rather
                        // than spread across the graph.
                        LocalizedText(
                            text = it,
                            style = AppTheme.typography.captionSRegular,
                            color = appColors.koala40,
                            modifier =
                                Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(top = 8.dp, end = 8.dp)
                                    .width(100.dp),
                        )
                    }
                }

                // Time labels
                if (comfortGraphTimeLabels.isNotEmpty()) {
                    // SpaceBetween pins the first label to the left edge and the last to the right
                    // edge, with the rest spread evenly between them. For example, three labels
                    // land at the left, the centre and the right.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Every label gets its own slot in the row, with no truncation or
                        // thinning. A long list can therefore crowd the row.
                        comfortGraphTimeLabels.forEach { label ->
                            LocalizedText(
                                text = label,
                                style = AppTheme.typography.captionSRegular,
                                color = appColors.koala40,
                            )
                        }
                    }
                }
            }

            // Influencing Factors
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                LocalizedText(
                    text = factorsTitle,
                    style = AppTheme.typography.bodySRegular,
                    color = Color.Black,
                )

                // maxItemsInEachRow = 2 together with weight(1f) on each chip splits every row
                // between its chips. For example, three factors give a row of two half-width
                // chips, then a final row where the lone chip takes the full width.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    maxItemsInEachRow = 2,
                ) {
                    // Each WeatherFactor supplies its name, impact and iconName directly to one
                    // chip, in list order.
                    factors.forEach { factor ->
                        WeatherFactorChip(
                            name = factor.name,
                            impact = factor.impact,
                            iconName = factor.iconName,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }

                LocalizedText(
                    text = factorsExplanation,
                    style = AppTheme.typography.captionMRegular,
                    color = appColors.koala40,
                )
            }

            // rainChartSubtitle is forwarded as the chart's fallbackLabel. When it is omitted,
            // null is passed.
            RainIntensityChartWithLabels(
                title = rainChartTitle,
                dataPoints = rainChartData,
                fallbackLabel = rainChartSubtitle,
            )
        }
    }
}

/**
 * Draws one pill-shaped factor chip: an optional 16dp icon followed by two stacked lines, the
 * factor name and its impact. The caller's modifier comes first in the chain, so a weight set by
 * FlowRow applies before the clip, background and padding.
 */
@Composable
private fun WeatherFactorChip(
    name: String,
    impact: String,
    iconName: String?,
    modifier: Modifier = Modifier,
) {
    // Reads the ResourceProvider from composition so that an icon name string can be turned into a
    // drawable resource id.
    val resourceProvider: ResourceProvider = LocalResourceProvider.current
    Row(
        modifier =
            modifier
                .clip(RoundedCornerShape(100.dp))
                .background(color = appColors.elephant30)
                .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null iconName skips icon lookup entirely, and the chip then shows only its text.
        iconName?.let {
            val drawableResId = resourceProvider.drawable(it)
            // An id of 0 is treated as "no drawable". In that case the Icon is skipped, so
            // painterResource is never called with id 0.
            if (drawableResId != 0) {
                // Color.Unspecified disables tinting, so the drawable keeps its own colours.
                Icon(
                    painter = painterResource(id = drawableResId),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified,
                )
            }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            LocalizedText(
                text = name,
                style = AppTheme.typography.captionMRegular,
                color = Color.Black,
            )

            // The impact text is coloured by matching its content in getImpactColor, so the same
            // wording always gets the same colour.
            LocalizedText(
                text = impact,
                style = AppTheme.typography.captionMBold,
                color = getImpactColor(impact),
            )
        }

    }
}

/**
 * Chooses a colour by case-insensitive substring tests, tried in the order HIGH, MED, LOW, with
 * the first match winning. For example, "Medium" matches MED and returns plains, "high/low"
 * matches HIGH first and returns volcano, and "Slow" contains "low" and returns alpine. Text that
 * matches none returns koala40. The colours come from LightColors directly, not from appColors.
 */
fun getImpactColor(impact: String): Color =
    when {
        impact.contains("HIGH", ignoreCase = true) -> LightColors.volcano
        impact.contains("MED", ignoreCase = true) -> LightColors.plains
        impact.contains("LOW", ignoreCase = true) -> LightColors.alpine
        else -> LightColors.koala40
    }

/**
 * With every input empty, this preview exercises the empty paths: no secondary label, no subtitle
 * overlay, no time-label row and no chips.
 */
@ScreenClasses
@Composable
private fun BestWindowCardPreview() {
    PreviewDependencyProvider {
        BestWindowCard(
            headerLabel = "",
            headerSecondaryLabel = "",
            title = "",
            subtitle = "",
            comfortGraphTitle = "",
            comfortPeakMessage = "",
            comfortGraphSubtitle = null,
            comfortGraphData = emptyList(),
            comfortGraphTimeLabels = emptyList(),
            comfortGraphMaxValue = null,
            factorsTitle = "",
            factors = emptyList(),
            factorsExplanation = "",
            rainChartTitle = "",
            rainChartData = emptyList(),
        )
    }
}

/**
 * Passes the same all-empty inputs as BestWindowCardPreview.
 */
@ScreenClasses
@Composable
private fun BestWindowCardLongTextPreview() {
    PreviewDependencyProvider {
        BestWindowCard(
            headerLabel = "",
            headerSecondaryLabel = "",
            title = "",
            subtitle = "",
            comfortGraphTitle = "",
            comfortPeakMessage = "",
            comfortGraphSubtitle = null,
            comfortGraphData = emptyList(),
            comfortGraphTimeLabels = emptyList(),
            comfortGraphMaxValue = null,
            factorsTitle = "",
            factors = emptyList(),
            factorsExplanation = "",
            rainChartTitle = "",
            rainChartData = emptyList(),
        )
    }
}

/**
 * Every display parameter defaults to null, and logger is resolved from Koin through get() unless
 * a caller supplies one. The body only logs the _id and _name it receives.
 */
@Composable
fun BestWindowCardModule(
    _id: String,
    _name: String,
    headerLabel: String? = null,
    title: String? = null,
    subtitle: String? = null,
    comfortGraphTitle: String? = null,
    comfortPeakMessage: String? = null,
    modifier: Modifier = Modifier,
    logger: Logger = get(),
) {
    // The message is built inside a lambda handed to logger.d, and it includes both _id and _name.
    logger.d(TAG, LoggingMetaTags.module) {
        "composition of BestWindowCardModule with _id=$_id" +
            ", _name=$_name"
    }
}
