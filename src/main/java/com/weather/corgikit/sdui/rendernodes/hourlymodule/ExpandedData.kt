/*
 * Holds the text and drawable resource ids for an expanded hourly detail view in one immutable
 * data class: a list of fifteen-minute HourlyData rows, followed by single formatted readings such
 * as pressure, humidity and air quality.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import com.weather.corgikit.R

/**
 * Every property has a default, so ExpandedData() with no arguments gives a full instance with
 * three equal HourlyData rows, showPremiumUpsell on and isSnow off. Callers can change single
 * fields through named arguments or copy(). Only title may be null.
 */
data class ExpandedData(
    val showPremiumUpsell: Boolean = true,
    val fifteenMinuteData: List<HourlyData> = listOf(
        HourlyData(
            "00:00a",
            R.drawable.preview_placeholder,
            "000%",
            R.drawable.preview_placeholder,
            "000°",
            0,
            " NNW",
            "000mph"
        ),
        HourlyData(
            "00:00a",
            R.drawable.preview_placeholder,
            "000%",
            R.drawable.preview_placeholder,
            "000°",
            0,
            " NNW",
            "000mph"
        ),
        HourlyData(
            "00:00a",
            R.drawable.preview_placeholder,
            "000%",
            R.drawable.preview_placeholder,
            "000°",
            0,
            " NNW",
            "000mph"
        ),
    ),
    val title: String? = "For the Hour:",
    val titleCondition : String = "Sunny",
    val feelsLike: String = "66°",
    val precipIconRes : Int = R.drawable.preview_placeholder,
    val precipText : String = "Rain Amount",
    val precipValue : String = "0.02”",
    val pressure: String = "29.91” - Falling",
    val windGust: String = "12 mph",
    val cloudCover: String = "95% - Partial",
    val dewPoint: String = "68º - Muggy",
    val uvIndex: String = "2 - Low",
    val visibility: String = "10 mi",
    val airQuality: String = "30 aqi - Good",
    val humidity: String = "54% - Noticeable",
    val isSnow: Boolean = false,
)
