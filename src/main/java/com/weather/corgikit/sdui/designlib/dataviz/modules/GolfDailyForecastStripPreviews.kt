/*
 * Supplies design-time Compose previews for GolfDailyForecastStrip. Each preview builds an
 * immutable list of GolfDailyForecastItemData, pairing display-ready weather strings with a golf
 * score, and passes it as the strip's only argument. The one-day and two-day previews share the
 * constants below, so only dates, icon keys, some weather values and scores vary. The third
 * preview takes its days from sampleWeekData. Nothing in this file calls these private functions;
 * the preview tool renders them.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.sdui.designlib.dataviz.elements.GolfDailyForecastGolfData
import com.weather.corgikit.sdui.designlib.dataviz.elements.GolfDailyForecastItemData
import com.weather.corgikit.sdui.designlib.dataviz.elements.GolfDailyForecastWeatherData
import kotlinx.collections.immutable.persistentListOf

/**
 * These strings already carry the degree or percent sign, so the strip gets text to display rather
 * than numbers to format.
 */
private const val GOLF_STRIP_PREVIEW_TEMP_HIGH = "75°"
private const val GOLF_STRIP_PREVIEW_TEMP_LOW = "58°"
private const val GOLF_STRIP_PREVIEW_PRECIP_IN = "12%"
/**
 * Two contrasting values that are passed unchanged into GolfDailyForecastGolfData.score; nothing
 * in this file maps them further.
 */
private const val GOLF_DAY_RECOMMENDED = 3
private const val GOLF_DAY_UNLIKELY = 10

@Preview(name = "Golf Strip - Single Day Rain", showBackground = true)
@Composable
private fun renderSingleDayRainStrip() {
    // A one-element list shows how the strip lays out a single item, here with the rain icon key
    // and the GOLF_DAY_UNLIKELY score.
    GolfDailyForecastStrip(
        days = persistentListOf(
            GolfDailyForecastItemData(
                weatherData = GolfDailyForecastWeatherData(
                    dayOfWeek = "Tue",
                    date = "4/7",
                    tempHigh = GOLF_STRIP_PREVIEW_TEMP_HIGH,
                    tempLow = GOLF_STRIP_PREVIEW_TEMP_LOW,
                    iconKey = "rain",
                    precipitation = GOLF_STRIP_PREVIEW_PRECIP_IN,
                ),
                golfData = GolfDailyForecastGolfData(score = GOLF_DAY_UNLIKELY),
            )
        ),
    )
}

@Preview(name = "Golf Strip - 2 Day Snow", showBackground = true)
@Composable
private fun renderTwoDaySnowStrip() {
    // The second day changes every weather field and uses the other score constant, so the two
    // items differ side by side.
    GolfDailyForecastStrip(
        days = persistentListOf(
            GolfDailyForecastItemData(
                weatherData = GolfDailyForecastWeatherData(
                    dayOfWeek = "Tue",
                    date = "4/7",
                    tempHigh = GOLF_STRIP_PREVIEW_TEMP_HIGH,
                    tempLow = GOLF_STRIP_PREVIEW_TEMP_LOW,
                    iconKey = "snow",
                    precipitation = GOLF_STRIP_PREVIEW_PRECIP_IN,
                ),
                golfData = GolfDailyForecastGolfData(score = GOLF_DAY_UNLIKELY),
            ),
            GolfDailyForecastItemData(
                weatherData = GolfDailyForecastWeatherData(
                    dayOfWeek = "Wed",
                    date = "4/8",
                    tempHigh = "67°",
                    tempLow = "42°",
                    iconKey = "precip",
                    precipitation = "50%",
                ),
                golfData = GolfDailyForecastGolfData(score = GOLF_DAY_RECOMMENDED),
            ),
        ),
    )
}

@Preview(name = "Golf Strip - Populated", showBackground = true)
@Composable
private fun renderSampleWeekStrip() {
    GolfDailyForecastStrip(days = sampleWeekData())
}
