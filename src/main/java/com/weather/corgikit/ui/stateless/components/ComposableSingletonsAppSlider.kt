/*
 * Three composables show AppSlider at fixed values with empty change handlers, each with a
 * percentage label that matches its value.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun VolumeSlider() {
    AppSlider(0.35f, {}, "Volume", "35%", "slider")
}

@Composable
internal fun LayerTransparencySliders() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The values 0.2f and 1.0f are the two ends of the 0.2f..1f range, so this pair shows the
        // slider at its minimum and maximum.
        AppSlider(0.2f, {}, "Layer Transparency", "20%", "slider", Modifier.width(200.dp), 0.2f..1f)
        AppSlider(1.0f, {}, "Layer Transparency", "100%", "slider", Modifier.width(200.dp), 0.2f..1f)
    }
}

@Composable
internal fun Transparency60Slider() {
    // At 0.6f within 0.2f..1f, the thumb sits halfway along the 120 dp track.
    AppSlider(0.6f, {},"Layer Transparency", "60%", "slider", Modifier.width(120.dp), 0.2f..1f)
}
