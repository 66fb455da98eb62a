/*
 * Draws one day's column in a golf forecast strip. From top to bottom it shows the day, the date,
 * a weather icon, the high and low temperatures, an optional precipitation icon beside the chance
 * text, and a filled circle holding the golf score with a tier label under it. The tier is worked
 * out once from the score and feeds both tierColor and tierText, so the circle color, the label
 * text and the label color always match. Three previews show the cell with sample data.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.AutoResizeLocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider

@Composable
fun GolfDailyForecastCell(
    data: GolfDailyForecastItemData,
    modifier: Modifier = Modifier,
) {
    // golfTier recomputes the tier from the score on every read, so it is read once here and the
    // value is reused for the circle, the label and the label color.
    val tier = data.golfData.golfTier

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LocalizedText(
            data.weatherData.dayOfWeek,
            style = AppTheme.typography.bodySBold,
            color = appColors.panther,
            textAlign = TextAlign.Center,
        )

        LocalizedText(
            data.weatherData.date,
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala50,
            textAlign = TextAlign.Center,
        )

        Icon(
            painter = painterResource(data.weatherData.weatherIcon),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier
                .padding(vertical = 4.dp)
                .size(24.dp),
        )

        LocalizedText(
            data.weatherData.highTemp,
            style = AppTheme.typography.bodyLBold,
            color = appColors.panther,
            textAlign = TextAlign.Center,
        )

        LocalizedText(
            data.weatherData.lowTemp,
            style = AppTheme.typography.bodyMRegular,
            color = appColors.koala50,
            textAlign = TextAlign.Center,
        )

        val precipChance = data.weatherData.precipChance
        val precipType = data.weatherData.precipType

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon needs both a non-empty chance and a non-null, non-empty type. For example,
            // the last preview sets type "rain" with chance "", so no drop icon is drawn.
            if (precipChance.isNotEmpty() && precipType?.isNotEmpty() == true) {
                // Only these three type strings pick a drawable name. Any other value gives null,
                // so no icon is drawn, but the chance text below still renders.
                val assetInfix = when (precipType) {
                    "precip" -> "mixedPrecip"
                    "rain" -> "rain_drop"
                    "snow" -> "snowflake"
                    else -> null
                }

                assetInfix?.let {
                    // The drawable is looked up by name through the resource provider instead of a
                    // fixed resource reference, so the name strings above must match drawables the
                    // provider knows.
                    val resources: ResourceProvider = LocalResourceProvider.current
                    val drawable = resources.drawable(assetInfix)
                    Icon(
                        painter = painterResource(drawable),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier.size(16.dp),
                    )
                }
            }

            // This sits outside the if, so the chance text is always composed, even when there is
            // no icon or the text is empty.
            LocalizedText(
                data.weatherData.precipChance,
                style = AppTheme.typography.bodySRegular,
                color = appColors.ocean,
                textAlign = TextAlign.Center,
            )
        }

        // Golf score circle
        Box(
            modifier = Modifier
                .padding(top = 4.dp)
                .sizeIn(minWidth = 28.dp, minHeight = 28.dp)
                .background(tierColor(tier), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The score is shown as its raw integer, not as the tier.
            LocalizedText(
                data.golfData.golfScore.toString(),
                style = AppTheme.typography.bodySBold,
                color = appColors.pureWhite,
                textAlign = TextAlign.Center,
            )
        }

        // The label uses the same tierColor as the circle, so the two always agree.
        AutoResizeLocalizedText(
            text = tierText(tier),
            style = AppTheme.typography.captionSBold,
            color = tierColor(tier),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Each preview builds its sample data inside PreviewDependencyProvider. Any fields not given keep
 * their defaults, and this one uses the default score of 5.
 */
@ScreenClasses
@Composable
private fun GolfDailyForecastCellFairPreview() {
    PreviewDependencyProvider {
        GolfDailyForecastCell(
            GolfDailyForecastItemData(
                weatherData = GolfDailyForecastWeatherData(
                    date = "August 5",
                    dayOfWeek = "Today",
                    highTemp = "",
                    lowTemp = "",
                    precipType = null,
                    precipChance = "",
                ),
                golfData = GolfDailyForecastGolfData(golfScore = 5),
            ),
        )
    }
}

@ScreenClasses
@Composable
private fun GolfDailyForecastCellPoorPreview() {
    PreviewDependencyProvider {
        GolfDailyForecastCell(
            GolfDailyForecastItemData(
                weatherData = GolfDailyForecastWeatherData(
                    highTemp = "* 84°",
                    date = "August 10",
                    dayOfWeek = "Tomorrow",
                    lowTemp = "",
                    precipType = null,
                    precipChance = "",
                ),
                golfData = GolfDailyForecastGolfData(golfScore = 2),
            ),
        )
    }
}

@ScreenClasses
@Composable
private fun GolfDailyForecastCellSelectedBestPreview() {
    // The type "rain" with an empty chance shows the case where the precipitation icon branch is
    // skipped.
    PreviewDependencyProvider {
        GolfDailyForecastCell(
            GolfDailyForecastItemData(
                weatherData = GolfDailyForecastWeatherData(
                    lowTemp = "",
                    highTemp = "* 90°",
                    date = "August 11",
                    precipType = "rain",
                    dayOfWeek = "Monday",
                    precipChance = "",
                ),
                golfData = GolfDailyForecastGolfData(golfScore = 1),
            ),
        )
    }
}

/**
 * GOOD, GREAT and BEST share one color, so only the label tells them apart. The when has no else,
 * so adding a tier means adding a branch here and in tierText.
 */
@Composable
private fun tierColor(tier: GolfScoreTier) = when (tier) {
    GolfScoreTier.POOR -> appColors.volcano
    GolfScoreTier.FAIR -> appColors.plains
    GolfScoreTier.GOOD, GolfScoreTier.GREAT, GolfScoreTier.BEST -> appColors.alpine
    GolfScoreTier.UNKNOWN -> appColors.koala40
}

/**
 * Returns localization keys for LocalizedText to resolve. UNKNOWN is the exception and returns the
 * plain string "--" instead of a key.
 */
@Composable
private fun tierText(tier: GolfScoreTier) = when (tier) {
    GolfScoreTier.POOR -> "ActivityHub:poorTitleCase"
    GolfScoreTier.FAIR -> "ActivityHub:fairTitleCase"
    GolfScoreTier.GOOD -> "ActivityHub:goodTitleCase"
    GolfScoreTier.GREAT -> "ActivityHub:greatTitleCase"
    GolfScoreTier.BEST -> "ActivityHub:bestTitleCase"
    GolfScoreTier.UNKNOWN -> "--"
}
