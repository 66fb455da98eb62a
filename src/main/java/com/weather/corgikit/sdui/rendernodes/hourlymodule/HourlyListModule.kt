/*
 * Builds the expanded hourly forecast view as one vertical column. Below a top spacer it shows
 * either a card of fifteen-minute forecast entries or, when that list is empty, a server-driven
 * node that opens the premium upsell on tap. Below that come an inline insight text, then five
 * rows of paired weather data points with dividers between them. The width values the caller
 * passes are only forwarded to the card content. Two previews cover the branch with entries and
 * the branch without them.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.WeatherDataPoint
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.rendernodes.insight.InlinedInsightModuleText
import com.weather.corgikit.utils.formatInchesOrCentimeters
import com.weather.corgikit.utils.formatInchesOrMillimeters
import com.weather.corgikit.utils.formatKilometersOrMiles
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

private const val TAG = "HourlyListModule"

/**
 * Sizes for a shimmer placeholder layout; the private ones are visible only in this file, while
 * the internal ones can be read from anywhere in the same module.
 */
private val SHIMMER_OUTER_CORNER_RADIUS: Dp = 28.dp
internal val SHIMMER_HEADER_PADDING: Dp = 24.dp
private const val SHIMMER_ITEM_ROW_COUNT: Int = 5
private const val SHIMMER_DAY_GROUP_COUNT: Int = 2
internal val SHIMMER_HEADER_BAR_WIDTH: Dp = 192.dp
internal val SHIMMER_HEADER_BAR_HEIGHT: Dp = 24.dp
internal val SHIMMER_HEADER_BAR_CORNER_RADIUS: Dp = 4.dp
internal val SHIMMER_ROW_HORIZONTAL_PADDING: Dp = 24.dp
internal val SHIMMER_ROW_VERTICAL_PADDING: Dp = 14.dp
internal val SHIMMER_ROW_BAR_HEIGHT: Dp = 32.dp
internal val SHIMMER_ROW_BAR_CORNER_RADIUS: Dp = 4.dp
internal val SHIMMER_DIVIDER_THICKNESS: Dp = 1.dp
internal val HourlySheetShelf: Dp = 4.dp

/**
 * Draws the expanded forecast from data. tickWidth, labelWidth and valueWidth only reach
 * expandedForecastCardContent, so they have no effect when fifteenMinuteData is empty.
 * onClickPremiumUpsell can only fire from the node built from definition. If the list is empty and
 * definition is null, that slot shows nothing and only the two spacers around it remain.
 */
@Composable
fun ExpandedForecast(
    data: ExpandedData,
    definition: SduiNodeDefinition?,
    onClickPremiumUpsell: () -> Unit,
    tickWidth: Dp,
    labelWidth: Dp,
    valueWidth: Dp,
) {
    // One value sets the top and middle spacers, the card's side insets, the card's corner radius
    // and the padding of every detail row, so changing it moves all of them together.
    val cardPadding: Dp = 16.dp

    // Outer container
    Column(
        modifier = Modifier
            .background(appColors.elephant30)
            .testTagId("expandedHourlyForecast"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(cardPadding))

        // Fifteen-minute forecast card, or the SDUI definition when there is no such data
        if (data.fifteenMinuteData.isNotEmpty()) {
            // Measured once from the whole list before the card is built, so every time label in
            // the card can share one width instead of sizing each label on its own.
            val measuredTimeWidth = measureFifteenMinuteTimeWidth(data.fifteenMinuteData)
            // The corner radius reuses the 16.dp padding value, so the card's corners curve as far
            // as its inset from the column edge.
            val cardShape = RoundedCornerShape(cardPadding)
            // Elevation is set to zero, so the card shows no shadow against the column background.
            Card(
                modifier = Modifier.padding(start = cardPadding, end = cardPadding),
                shape = cardShape,
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                expandedForecastCardContent(data, measuredTimeWidth, tickWidth, labelWidth, valueWidth)
            }
        } else {
            // The clickable modifier wraps the whole rendered node, so a tap anywhere on it calls
            // onClickPremiumUpsell. A null definition skips Render entirely.
            definition?.let {
                Render(
                    it,
                    Modifier.clickable { onClickPremiumUpsell() }
                )
            }
        }

        // This spacer comes after either branch, so the insight block keeps the same gap whether
        // the card or the definition node was shown.
        Spacer(Modifier.height(cardPadding))

        // Weather insight block, not wrapped in a card
        InlinedInsightModuleText(
            modifier = Modifier
                .padding(start = cardPadding, end = cardPadding, bottom = cardPadding)
                .testTagId("hourlyInsightModule"),
            title = data.title.orEmpty(),
            insight = data.titleCondition
        )
        
        // Divider below insight
        expandedForecastDivider()
        
        // Weather details - Row 1: Feels Like, Precipitation
        Row(
            modifier = Modifier
                .padding(cardPadding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Each data point takes weight 1f, so the two items in a row split its width evenly.
            // The name is a fixed key-style string, and the icon is looked up by name through
            // LocalResourceProvider.
            WeatherDataPoint(
                modifier = Modifier.weight(1f),
                name = "Weather:feelsLike",
                value = data.feelsLike,
                iconRes = LocalResourceProvider.current.drawable("feels_like")
            )
            // The snow flag picks the formatter. When isSnow is true the value goes through
            // formatInchesOrCentimeters; otherwise it goes through formatInchesOrMillimeters. The
            // helper then chooses between the two units it names.
            val precipValue = if (data.isSnow) formatInchesOrCentimeters(data.precipValue) else formatInchesOrMillimeters(data.precipValue)
            // Unlike the other items, the label and icon here come from data, so they can follow
            // the snow or rain case that also chose the unit formatter above.
            WeatherDataPoint(
                modifier = Modifier.weight(1f),
                name = data.precipText,
                value = precipValue,
                iconRes = data.precipIconRes
            )
        }
        
        // Divider between rows
        expandedForecastDivider()
        
        // Weather details - Row 2: Pressure, Wind Gusts
        Row(
            modifier = Modifier
                .padding(cardPadding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The pressure and wind gust values are shown exactly as data holds them, with no
            // formatting in this file.
            WeatherDataPoint(
                modifier = Modifier.weight(1f),
                name = "Weather:pressure",
                value = data.pressure,
                iconRes = LocalResourceProvider.current.drawable("pressure")
            )
            WeatherDataPoint(
                modifier = Modifier.weight(1f),
                name = "Weather:windGusts",
                value = data.windGust,
                iconRes = LocalResourceProvider.current.drawable("wind_gust")
            )
        }
        
        // Divider between rows
        expandedForecastDivider()
        
        // Weather details - Row 3: Cloud Cover, Dew Point
        Row(
            modifier = Modifier
                .padding(cardPadding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The cloud cover and dew point strings are passed through as they are, with icons
            // looked up by fixed names.
            WeatherDataPoint(
                modifier = Modifier.weight(1f),
                name = "Weather:cloudCover",
                value = data.cloudCover,
                iconRes = LocalResourceProvider.current.drawable("cloud_cover")
            )
            WeatherDataPoint(
                modifier = Modifier.weight(1f),
                name = "Weather:dewPoint",
                value = data.dewPoint,
                iconRes = LocalResourceProvider.current.drawable("dew_point")
            )
        }
        
        // Divider between rows
        expandedForecastDivider()
        
        // Weather details - Row 4: UV Index, Visibility
        Row(
            modifier = Modifier
                .padding(cardPadding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The UV index is passed through as it is.
            WeatherDataPoint(
                modifier = Modifier.weight(1f),
                name = "Weather:uvIndex",
                value = data.uvIndex,
                iconRes = LocalResourceProvider.current.drawable("uv_index")
            )
            // Visibility is the only value in this grid that gets converted here, through
            // formatKilometersOrMiles. The other items except precipitation display their fields
            // unchanged.
            WeatherDataPoint(
                modifier = Modifier.weight(1f),
                name = "Weather:visibility",
                value = formatKilometersOrMiles(data.visibility),
                iconRes = LocalResourceProvider.current.drawable("visibility")
            )
        }
        
        // Divider between rows
        expandedForecastDivider()
        
        // Weather details - Row 5: Air Quality, Humidity
        Row(
            modifier = Modifier
                .padding(cardPadding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The air quality and humidity values are passed through as they are. This last row
            // has no divider after it.
            WeatherDataPoint(
                modifier = Modifier.weight(1f),
                name = "Weather:airQuality",
                value = data.airQuality,
                iconRes = LocalResourceProvider.current.drawable("air_quality")
            )
            WeatherDataPoint(
                modifier = Modifier.weight(1f),
                name = "Weather:humidity",
                value = data.humidity,
                iconRes = LocalResourceProvider.current.drawable("humidity")
            )
        }
        
    }
}

// ExpandedData's defaults are its preview values.
private val previewExpandedData = ExpandedData()

/**
 * Previews the branch where the fifteen-minute card is drawn, using previewExpandedData and fixed
 * widths.
 */
@Composable
@PreviewLightDark
fun PreviewExpandedForecastModuleWithData() {
    ExpandedForecast(
        data = previewExpandedData,
        definition = null,
        onClickPremiumUpsell = {},
        tickWidth = 1.dp,
        labelWidth = 42.dp,
        valueWidth = 36.dp,
    )
}

@Composable
@PreviewLightDark
fun PreviewExpandedForecastModuleWithoutData() {
    // Copies the preview data with an empty fifteen-minute list to force the else branch. Since
    // definition is also null, the slot above the insight renders nothing.
    ExpandedForecast(
        data = previewExpandedData.copy(fifteenMinuteData = emptyList()),
        definition = null,
        onClickPremiumUpsell = {},
        tickWidth = 1.dp,
        labelWidth = 42.dp,
        valueWidth = 36.dp,
    )
}
