/*
 * Feeds sample lists to TravelDailyForecastRows with an iconMapper that returns the sunny drawable
 * for every day, so the icon never changes. The functions differ in count: the full previewDays
 * size, a fixed 4, and a two-day list built inline.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast

import androidx.compose.runtime.Composable
import com.weather.corgikit.R
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TravelForecastDay
import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun drawPreviewDaysList() {
    TravelDailyForecastRows(
        forecast = previewDays,
        count = previewDays.size,
        iconMapper = { R.drawable.ic_sunny },
    )
}

@Composable
/**
 * Composable singletons for travel daily forecast rows.
 */
internal fun drawSinglePreviewDays() {
    TravelDailyForecastRows(
        forecast = previewDays,
        count = 4,
        iconMapper = { R.drawable.ic_sunny },
    )
}

@Composable
/**
 * Composable singletons for travel daily forecast rows.
 */
internal fun drawTwoDayForecastPreview() {
    TravelDailyForecastRows(
        forecast = persistentListOf(
            TravelForecastDay("Fri 23", 32, 10, 70.0, 70.0),
            TravelForecastDay("Sat 24", 32, null, 70.0, 70.0),
        ),
        count = 2,
        iconMapper = { R.drawable.ic_sunny },
    )
}
