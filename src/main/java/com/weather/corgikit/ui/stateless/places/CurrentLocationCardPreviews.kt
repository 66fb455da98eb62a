/*
 * Renders CurrentLocationCard in three preview states built from CurrentLocationCardData, each
 * with a no-op click lambda so tapping does nothing. The states are a title with only a named
 * subMessage, a resolved place with a subtitle, and that same place with an added message string.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Represents the Current Location row asking the user to update settings.
 */
@Preview
@Composable
private fun PreviewCurrentLocationNotSavedInAppSettings() {
    // No subtitle is given here, so prompt is passed by name.
    CurrentLocationCard(
        CurrentLocationCardData(
            "Current Location",
            {},
            prompt = "For forecasts that follow you, update settings."
        )
    )
}

/**
 * Represents the Current Location row showing a resolved place.
 */
@Preview
@Composable
private fun PreviewAtlantaNotSetInAppDeviceSettings() {
    CurrentLocationCard(
        CurrentLocationCardData(
            "Atlanta",
            {},
            "Georgia, United States"
        )
    )
}

/**
 * Represents the Current Location row with a message asking for location access.
 */
@Preview
@Composable
private fun PreviewAlertMessageShown() {
    // Same place and subtitle as the previous preview, plus a fourth positional string that
    // carries the message.
    CurrentLocationCard(
        CurrentLocationCardData(
            "Atlanta",
            {},
            "Georgia, United States",
            "To get alerts for where you are, allow location access all the time."
        )
    )
}
