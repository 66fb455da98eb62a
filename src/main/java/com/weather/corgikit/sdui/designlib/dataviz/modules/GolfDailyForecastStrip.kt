/*
 * Shows golf daily forecasts as a horizontally scrolling row with one GolfDailyForecastCell per
 * day, plus previews that feed it fixed sample data. GolfDailyForecastStrip only lays out and keys
 * the cells; each cell draws its own item. The three previews wrap the strip in
 * PreviewDependencyProvider and pass the whole sample week, only its first day, or its last two
 * days. sampleWeekData supplies those days in a fixed order that the previews index into.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.dataviz.elements.GolfDailyForecastCell
import com.weather.corgikit.sdui.designlib.dataviz.elements.GolfDailyForecastGolfData
import com.weather.corgikit.sdui.designlib.dataviz.elements.GolfDailyForecastItemData
import com.weather.corgikit.sdui.designlib.dataviz.elements.GolfDailyForecastWeatherData
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalHorizontalPadding

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun GolfDailyForecastStrip(items: ImmutableList<GolfDailyForecastItemData>, modifier: Modifier = Modifier) {
    // The horizontal padding from LocalHorizontalPadding is content padding, so the first and last
    // cells line up with the screen inset while scrolled cells still run under the edges; the
    // 16.dp spacing goes only between cells.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = LocalHorizontalPadding.current),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Each day is keyed by its weekday and date.
        items(items, key = { "${it.weatherData.dayOfWeek}_${it.weatherData.date}" }) { item ->
            GolfDailyForecastCell(item)
        }
    }
}

@ScreenClasses
@Composable
private fun GolfDailyForecastStripPreview() {
    PreviewDependencyProvider { GolfDailyForecastStrip(items = sampleWeekData()) }
}

@ScreenClasses
@Composable
private fun GolfDailyForecastStripSingleDayPreview() {
    // first() throws on an empty list, but the sample week always holds seven days, so this shows
    // only Tue 4/7.
    PreviewDependencyProvider { GolfDailyForecastStrip(items = persistentListOf(sampleWeekData().first())) }
}

@ScreenClasses
@Composable
private fun GolfDailyForecastStripMixedPrecipPreview() {
    PreviewDependencyProvider {
        val week = sampleWeekData()
        // Indices 5 and 6 are Sun (rain, 46%) and Mon (snow, 55%), so the strip shows two
        // precipitation types side by side; reordering or shortening the sample list changes or
        // breaks this preview.
        GolfDailyForecastStrip(items = persistentListOf(week[5], week[6]))
    }
}

/**
 * Seven consecutive days, Tue 4/7 through Mon 4/13, with values as preformatted display strings;
 * dry days pair a null precipType with "0%".
 */
internal fun sampleWeekData(): PersistentList<GolfDailyForecastItemData> = persistentListOf(
    GolfDailyForecastItemData(
        weatherData = GolfDailyForecastWeatherData(
            dayOfWeek = "Tue", date = "4/7", highTemp = "75°", lowTemp = "58°",
            precipType = "rain", precipChance = "12%",
        ),
        golfData = GolfDailyForecastGolfData(8),
    ),
    GolfDailyForecastItemData(
        weatherData = GolfDailyForecastWeatherData(
            dayOfWeek = "Wed", date = "4/8", highTemp = "80°", lowTemp = "63°",
            precipType = null, precipChance = "0%",
        ),
        golfData = GolfDailyForecastGolfData(8),
    ),
    GolfDailyForecastItemData(
        weatherData = GolfDailyForecastWeatherData(
            dayOfWeek = "Thu", date = "4/9", highTemp = "79°", lowTemp = "68°",
            precipType = "rain", precipChance = "21%",
        ),
        golfData = GolfDailyForecastGolfData(9),
    ),
    GolfDailyForecastItemData(
        weatherData = GolfDailyForecastWeatherData(
            dayOfWeek = "Fri", date = "4/10", highTemp = "76°", lowTemp = "68°",
            precipType = "rain", precipChance = "72%",
        ),
        golfData = GolfDailyForecastGolfData(5),
    ),
    GolfDailyForecastItemData(
        weatherData = GolfDailyForecastWeatherData(
            dayOfWeek = "Sat", date = "4/11", highTemp = "78°", lowTemp = "70°",
            precipType = null, precipChance = "0%",
        ),
        golfData = GolfDailyForecastGolfData(5),
    ),
    GolfDailyForecastItemData(
        weatherData = GolfDailyForecastWeatherData(
            dayOfWeek = "Sun", date = "4/12", highTemp = "78°", lowTemp = "71°",
            precipType = "rain", precipChance = "46%",
        ),
        golfData = GolfDailyForecastGolfData(4),
    ),
    GolfDailyForecastItemData(
        weatherData = GolfDailyForecastWeatherData(
            dayOfWeek = "Mon", date = "4/13", highTemp = "72°", lowTemp = "60°",
            precipType = "snow", precipChance = "55%",
        ),
        golfData = GolfDailyForecastGolfData(3),
    ),
)
