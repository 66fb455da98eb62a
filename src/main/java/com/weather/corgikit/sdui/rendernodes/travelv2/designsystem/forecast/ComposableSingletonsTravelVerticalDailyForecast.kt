/*
 * Renders TravelVerticalDailyForecast from previewForecast with forecastCount 4, an iconMapper
 * that always returns the sunny drawable, and an onShowLessClick that does nothing. The three
 * variants are a two-day list shorter than forecastCount, the full list, and a collapsible version
 * with a Show less label.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast

import androidx.compose.runtime.Composable
import com.weather.corgikit.R
import kotlinx.collections.immutable.persistentListOf

@Composable
/**
 * Composable singletons for travel vertical daily forecast.
 */
private fun drawTwoDayVerticalForecast() {
    TravelVerticalDailyForecast(
        uniqueId = "TravelHub:tripForecast",
        forecast = persistentListOf(previewForecast[0], previewForecast[1]),
        forecastCount = 4,
        extendedForecastUrl = "View extended forecast",
        collapsible = false,
        onShowLessClick = {},
        iconMapper = { R.drawable.ic_sunny },
    )
}

@Composable
/**
 * Composable singletons for travel vertical daily forecast.
 */
internal fun drawDefaultVerticalForecast() {
    TravelVerticalDailyForecast(
        uniqueId = "TravelHub:tripForecast",
        forecast = previewForecast,
        forecastCount = 4,
        extendedForecastUrl = "View extended forecast",
        collapsible = false,
        onShowLessClick = {},
        iconMapper = { R.drawable.ic_sunny },
    )
}

@Composable
/**
 * Composable singletons for travel vertical daily forecast.
 */
private fun drawCollapsibleVerticalForecast() {
    TravelVerticalDailyForecast(
        uniqueId = "TravelHub:tripForecast",
        forecast = previewForecast,
        forecastCount = 4,
        extendedForecastUrl = "View extended forecast",
        collapsible = true,
        onShowLessClick = {},
        iconMapper = { R.drawable.ic_sunny },
        collapseLabel = "Show less",
    )
}
