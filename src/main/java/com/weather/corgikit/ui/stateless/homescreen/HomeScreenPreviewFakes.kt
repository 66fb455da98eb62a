package com.weather.corgikit.ui.stateless.homescreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.header.CurrentConditionsHeaderData
import com.weather.corgikit.ui.stateless.header.FakeTag
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors

/**
 * Current conditions shown by the home screen previews; [alert] adds an alert pill under the
 * temperature.
 */
internal fun previewConditions(alert: Boolean = false): CurrentConditionsHeaderData =
    CurrentConditionsHeaderData(
        temperature = "72°",
        feelsLikeHighLow = "Feels like 75° · H 81° / L 64°",
        insight = "Mostly Sunny",
        precipitationChance = "10% chance of rain",
        alert = if (alert) ({ FakeTag("Severe Thunderstorm Warning") }) else null,
    )

/**
 * A pager pill for the previews: [label] on a filled pill when [isSelected], on a clear one
 * otherwise.
 */
@Composable
internal fun PreviewPagerPill(label: String, isSelected: Boolean) {
    Box(
        modifier = Modifier
            .background(
                color = if (isSelected) getAppColors().pureWhite else LightColors.transparent,
                shape = AppTheme.shapes.small,
            )
            .padding(horizontal = 12.dp, vertical = 6.dp),
    ) {
        LocalizedText(
            text = label,
            style = AppTheme.typography.captionMBold,
            color = if (isSelected) getAppColors().whale4 else getAppColors().pureWhite,
            translate = false,
        )
    }
}
