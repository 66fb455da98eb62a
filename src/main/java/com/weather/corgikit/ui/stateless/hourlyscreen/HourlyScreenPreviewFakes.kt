/*
 * Builds fake hourly-forecast data and a placeholder ad box for previews. previewForecastDays
 * assembles two days of hours through previewHour. previewHour pairs a previewConditions summary
 * row with a fixed detail panel of ten metrics. Only the first hour receives the fifteenMinute
 * flag, so at most that one hour carries quarter-hour entries. The functions are pure and share no
 * state.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/** Fake ad placeholder box showing a centered label, for previews. */
@Composable
internal fun FakeHourlyAd(
    label: String,
    height: Dp,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then full width, the given height, the ad background
    // colour and the test tag are chained onto it. contentAlignment centres the single label
    // child.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(getAppColors().adBackground)
            .testTagId("fakeHourlyAd"),
        contentAlignment = Alignment.Center,
    ) {
        // The label text is passed through unchanged, using the theme's small body style and
        // panther colour.
        LocalizedText(
            text = label,
            style = AppTheme.typography.bodySRegular,
            color = getAppColors().panther,
        )
    }
}

// Preview-only fake forecast data.
internal fun previewConditions(
    time: String,
    temperature: String,
    precipitationChance: String = "20%",
    wind: String = "12 mph NNW",
) = HourlyConditions(
    time = time,
    iconRes = R.drawable.preview_placeholder,
    conditionLabel = "Partly Cloudy",
    precipitationChance = precipitationChance,
    precipitationChanceIconRes = R.drawable.snowflake,
    temperature = temperature,
    wind = wind,
    windIconRes = R.drawable.wind_direction_nnw,
)

/**
 * Row keys combine date and hour, such as "2026-10-07T14", so they stay distinct across both days.
 * The 5 pm row passes "--" for temperature, precipitation and wind, giving a row with blank
 * values. For example, previewForecastDays(true) yields four plus two hours, and only the 2 pm
 * hour has three quarter-hour entries.
 */
internal fun previewForecastDays(fifteenMinute: Boolean = false): List<HourlyForecastDay> = listOf(
    HourlyForecastDay(
        daySeparator = "Tuesday, October 07",
        hours = listOf(
            previewHour("2026-10-07T14", "2 pm", "72°", fifteenMinute = fifteenMinute),
            previewHour("2026-10-07T15", "3 pm", "74°"),
            previewHour("2026-10-07T16", "4 pm", "73°"),
            previewHour("2026-10-07T17", "5 pm", "--", precipitationChance = "--", wind = "-- mph"),
        ).toImmutableList(),
    ),
    HourlyForecastDay(
        daySeparator = "Wednesday, October 08",
        hours = listOf(
            previewHour("2026-10-08T08", "8 am", "58°"),
            previewHour("2026-10-08T09", "9 am", "61°"),
        ).toImmutableList(),
    ),
)

/**
 * The key becomes rowKey, and the other strings go to previewConditions with the same defaults.
 * The detail metrics are identical for every hour, whatever its time or temperature.
 */
internal fun previewHour(
    key: String,
    time: String,
    temperature: String,
    precipitationChance: String = "20%",
    wind: String = "12 mph NNW",
    fifteenMinute: Boolean = false,
): HourlyForecastHour = HourlyForecastHour(
    rowKey = key,
    conditions = previewConditions(time, temperature, precipitationChance, wind),
    detail = HourlyForecastDetail(
        headerLabel = "For the Hour:",
        headerCondition = "Partly Cloudy",
        metrics = persistentListOf(
            HourlyForecastField("Feels Like", "74°", R.drawable.ic_feels_like),
            HourlyForecastField("Rain Amount", "0.02 in", R.drawable.snowflake),
            HourlyForecastField("Pressure", "29.91\" - Falling", R.drawable.ic_pressure),
            HourlyForecastField("Wind Gusts", "18 mph", R.drawable.ic_wind),
            HourlyForecastField("Cloud Cover", "95%", R.drawable.ic_cloud_cover),
            HourlyForecastField("Dew Point", "68°", R.drawable.ic_dew_point_wellbeing),
            HourlyForecastField("UV Index", "2 - Low", R.drawable.ic_uv_index_wellbeing),
            HourlyForecastField("Visibility", "10 mi", R.drawable.ic_visibility),
            HourlyForecastField("Air Quality", "30 - Good", R.drawable.ic_air_quality_wellbeing),
            HourlyForecastField("Humidity", "54%", R.drawable.ic_humidity),
        ),
        fifteenMinute = if (fifteenMinute) {
            // These entries use previewConditions' default precipitation and wind, and their times
            // are fixed at 2:15 to 2:45 whatever hour they belong to.
            persistentListOf(
                previewConditions("2:15", "72°"),
                previewConditions("2:30", "73°"),
                previewConditions("2:45", "73°"),
            )
        } else {
            // When the flag is false the hour gets an empty quarter-hour list rather than null.
            persistentListOf()
        },
    ),
)
