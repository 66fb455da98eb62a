/*
 * Renders LayerChickletRow in Compose previews, once for each of three layer strings ("radar",
 * "radar_72hr", "temperature"), each on a dove background with the shared sampleChicklets list.
 * Every preview wires the row's two callbacks to private functions that return Unit, so taps in a
 * preview change nothing. Each plain preview has a companion that calls it inside RewriteTheme to
 * show the same row themed.
 */
package com.weather.corgikit.sdui.rendernodes.radar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.weather.resources.RewriteTheme
import com.weather.resources.appColors

/** Preview no-op; chicklet selection has no effect here. */
private fun ignoreRadarChicklet(data: LayerChickletData) = Unit

private fun ignoreRadarAction() = Unit

/** Preview no-op; chicklet selection has no effect here. */
private fun ignoreRadar72hrChicklet(data: LayerChickletData) = Unit

private fun ignoreRadar72hrAction() = Unit

/** Preview no-op; chicklet selection has no effect here. */
private fun ignoreTemperatureChicklet(data: LayerChickletData) = Unit

private fun ignoreTemperatureAction() = Unit

@Preview
@Composable
fun radarChicklet() {
    Box(Modifier.background(appColors.dove)) {
        // The string is the only argument that differs between the three rows; arguments are
        // passed by position, so their order must match LayerChickletRow's parameter order.
        LayerChickletRow(
            sampleChicklets,
            "radar",
            ::ignoreRadarChicklet,
            ::ignoreRadarAction,
        )
    }
}

@Preview
@Composable
fun radarThemePreview() {
    // Reuses the unthemed preview as the theme's content, so any change to radarChicklet shows up
    // in both previews.
    RewriteTheme { radarChicklet() }
}

@Preview
@Composable
fun radar72hrChicklet() {
    Box(Modifier.background(appColors.dove)) {
        LayerChickletRow(
            sampleChicklets,
            "radar_72hr",
            ::ignoreRadar72hrChicklet,
            ::ignoreRadar72hrAction,
        )
    }
}

@Preview
@Composable
fun radar72hrThemePreview() {
    RewriteTheme { radar72hrChicklet() }
}

@Preview
@Composable
fun temperatureChicklet() {
    Box(Modifier.background(appColors.dove)) {
        LayerChickletRow(
            sampleChicklets,
            "temperature",
            ::ignoreTemperatureChicklet,
            ::ignoreTemperatureAction,
        )
    }
}

@Preview
@Composable
fun temperatureThemePreview() {
    RewriteTheme { temperatureChicklet() }
}
