/*
 * Renders TravelAtAGlance in three setups: dark with condition text only, a light card with high
 * and low labels and a sunny icon, and a light card under a separate outlook id. High and low
 * arrive as preformatted text, and the icon as a drawable resource.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast

import androidx.compose.runtime.Composable
import com.weather.corgikit.R

@Composable
private fun drawAtAGlanceDarkPreview() {
    TravelAtAGlance(
        uniqueId = "TravelHub:atAGlance",
        dark = true,
        conditionText = "Expect mild temperatures and sunny skies, there may be a stray shower later in the afternoon.",
    )
}

@Composable
/**
 * Composable singletons for travel at a glance.
 */
private fun drawAtAGlancePreview() {
    // dark is left out here, so the parameter's default value applies.
    TravelAtAGlance(
        uniqueId = "TravelHub:atAGlance",
        conditionText = "Expect mild temperatures and sunny skies, there may be a stray shower later in the afternoon.",
        high = "H 74°",
        low = "L 68°",
        icon = R.drawable.ic_sunny,
    )
}

@Composable
/**
 * Composable singletons for travel at a glance.
 */
private fun drawOutlookPreview() {
    TravelAtAGlance(
        uniqueId = "TravelHub:outlook",
        dark = false,
        conditionText = "Forecast is looking favorable for the start of your trip with a chance of afternoon showers the day of your departure.",
    )
}
