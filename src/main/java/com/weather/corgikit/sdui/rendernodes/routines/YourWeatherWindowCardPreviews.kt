/*
 * Two private composables render YourWeatherWindowCard with fixed sample data: one with short text
 * and one with long strings in every text field. Each sample supplies three time windows ordered
 * Fair, Best, Poor, together with a list of hourly rain intensity points. The samples also differ
 * in their warning setup: only the first passes a rain warning index, and the second leaves it
 * out.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable

import com.weather.corgikit.sdui.designlib.dataviz.elements.RainIntensityDataPoint

/**
 * Renders the compact sample: three one-hour windows from 6 to 9 AM with short labels, and six
 * rain points from 6 AM to 11 AM.
 */
@Composable
private fun renderWeatherWindowCardPreview() {

    // Each window takes its WindowQuality and its upper-case statusText as separate arguments, so
    // changing one leaves the other as it is.
    val sampleData1 = listOf(
        TimeWindow(
            label = "Early",
            time = "6–7 AM",
            rain = "Light",
            wind = "Low",
            humidity = "Medium",
            quality = WindowQuality.Fair,
            statusText = "FAIR",
            summary = "Wet + humid"
        ),
        TimeWindow(
            label = "Best time",
            time = "7–8 AM",
            rain = "Lightest",
            wind = "Low",
            humidity = "Rising",
            quality = WindowQuality.Best,
            statusText = "BEST",
            summary = "Sweet spot"
        ),
        TimeWindow(
            label = "Later",
            time = "8–9 AM",
            rain = "Heavy",
            wind = "Medium",
            humidity = "High",
            quality = WindowQuality.Poor,
            statusText = "POOR",
            summary = "Heavy rain"
        )
    )

    // Sample rain data points for demonstration
    val sampleRainData = listOf(
        RainIntensityDataPoint("6 AM", 20f),
        RainIntensityDataPoint("7 AM", 15f),
        RainIntensityDataPoint("8 AM", 45f),
        RainIntensityDataPoint("9 AM", 64f),
        RainIntensityDataPoint("10 AM", 70f),
        RainIntensityDataPoint("11 AM", 85f)
    )

    // Passes rainWarningIndex = 3 alongside the six sampleRainData points; counted from zero,
    // position 3 is the "9 AM" point at 64f.
    YourWeatherWindowCard(
        title = "YOUR WEATHER WINDOW",
        bestTimeText = "Best time to run is 7-8 AM.",
        warningText = "Heavy rain beginning after 8 AM.",
        timeWindows = sampleData1,
        footer = "Best time is determined by how rain, humidity, wind, and temperature combine to affect how your run feels.",
        chartTitle = "Rain Intensity Across Your Window",
        rainDataPoints = sampleRainData,
        rainWarningText = "Heavy rain begins",
        rainWarningIndex = 3
    )
}

/**
 * Renders the long-text sample with the same three-window shape, covering 5:30 to 10:00 AM, and
 * eight rain points from 5 AM to 12 PM.
 */
@Composable
private fun renderOutdoorWeatherWindowCardPreview() {
    // Keeps the same Fair, Best, Poor order as the compact sample, but uses longer strings for
    // labels, conditions, statuses and summaries.
    val outdoorData = listOf(
        TimeWindow(
            label = "Very Early Morning",
            time = "5:30–6:30 AM",
            rain = "Moderate Rain",
            wind = "Medium Winds",
            humidity = "Very High",
            quality = WindowQuality.Fair,
            statusText = "FAIR CONDITIONS",
            summary = "Wet and very humid conditions expected"
        ),
        TimeWindow(
            label = "Optimal Time Window",
            time = "7:15–8:15 AM",
            rain = "Almost No Rain",
            wind = "Very Low Winds",
            humidity = "Gradually Rising",
            quality = WindowQuality.Best,
            statusText = "BEST CONDITIONS",
            summary = "Perfect weather window for outdoor activity"
        ),
        TimeWindow(
            label = "Late Morning",
            time = "9:00–10:00 AM",
            rain = "Very Heavy Rain",
            wind = "High Winds",
            humidity = "Extremely High",
            quality = WindowQuality.Poor,
            statusText = "POOR CONDITIONS",
            summary = "Heavy rain with strong winds expected"
        )
    )

    // Sample rain data points showing progression for outdoor activities
    val outdoorRainData = listOf(
        RainIntensityDataPoint("5 AM", 20f),
        RainIntensityDataPoint("6 AM", 15f),
        RainIntensityDataPoint("7 AM", 8f),
        RainIntensityDataPoint("8 AM", 25f),
        RainIntensityDataPoint("9 AM", 40f),
        RainIntensityDataPoint("10 AM", 45f),
        RainIntensityDataPoint("11 AM", 50f),
        RainIntensityDataPoint("12 PM", 55f)
    )

    // No rainWarningIndex is passed here, so the card's default for that parameter applies while
    // rainWarningText is still set.
    YourWeatherWindowCard(
        title = "YOUR WEATHER WINDOW FOR OUTDOOR ACTIVITIES",
        bestTimeText = "Best time to run is between 7-8 AM in the morning for optimal conditions and minimal precipitation.",
        warningText = "Heavy rain and thunderstorms beginning after 8 AM with strong winds and high humidity levels.",
        timeWindows = outdoorData,
        footer = "Best time is determined by how rain, humidity, wind, temperature, and atmospheric pressure combine to affect how your run feels and your overall comfort during outdoor activities.",
        chartTitle = "Rain Intensity Forecast Across Your Weather Window",
        rainDataPoints = outdoorRainData,
        rainWarningText = "Heavy rain and storms begin"
    )
}
