/*
 * Builds parts of the current-conditions header: one line of localized text for the feels-like and
 * day/night message, and a column with a weather icon above an insight message. The icon comes
 * from RetroWeatherIcon for the given weatherCode. It also gets a fallback that draws the startup
 * drawable, tinted with the text color. The column's width is capped.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.retromode.RetroWeatherIcon
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

@Composable
internal fun FeelingsLikeAndDayNightMessage(stringId: String, placeholders: Map<String, String>, textColor: Color) {
    // Reads the provider from the composition local and asks it for stringId with its placeholder
    // map.
    val localResText = LocalResourceProvider.current.string(stringId, placeholders)

    LocalizedText(
        text = localResText,
        modifier = Modifier.testTagId("currentConditionHighLow"),
        color = textColor,
        style = AppTheme.typography.bodyMRegular
    )
}

@Composable
internal fun CurrentWeatherIconAndInsight(
    modifier: Modifier = Modifier,
    insight: String,
    textColor: Color,
    startupIconRes: Int,
    weatherCode: Int? = null
) {
    Column(
        modifier = modifier.widthIn(max = WEATHER_ICON_COLUMN_WIDTH),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The retro icon and the fallback are both 72dp, so the layout keeps the same size
        // whichever one draws.
        RetroWeatherIcon(
            retroIconRes = weatherCode,
            contentDescription = "Weather condition",
            modifier = Modifier.size(72.dp),
            default = {
                Icon(
                    painter = painterResource(startupIconRes),
                    contentDescription = "Weather condition",
                    modifier = Modifier.size(72.dp),
                    tint = textColor
                )
            }
        )

        // Setting the minimum to the icon's 72dp keeps the insight at least as wide as the icon.
        InsightMessage(
            modifier = Modifier
                .widthIn(min = 72.dp),
            insightMessage = insight,
            color = textColor,
        )
    }
}

/**
 * Sets the column's upper bound, leaving the insight room to grow 40dp past the 72dp icon.
 */
private val WEATHER_ICON_COLUMN_WIDTH = 112.dp
