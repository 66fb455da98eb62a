/*
 * Renders a design-time preview of PrecipRadarCard inside a Box and fills every parameter with
 * fixed sample values. These cover the alert toggle settings, a live radar map config, snowfall
 * title text and three snowfall amounts. Each callback is a reference to a private function that
 * returns Unit, so taps, toggles and info selections in the preview trigger no action.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallAmount
import com.weather.corgikit.sdui.rendernodes.graphs.shared.SnowfallData
import kotlinx.collections.immutable.persistentListOf

@Preview(name = "Rain Alerts - Populated", showBackground = true)
@Composable
private fun renderRainAlertsPreview() {
    Box {
        // hasSnowData and layersInitiallyOpen are both true, and amountList holds a full Triple of
        // amounts. sliderText is empty, and infoToggleState starts at 0, the same Int type that
        // onNoOpIndexSelected receives.
        PrecipRadarCard(
            onMapClick = ::onNoOpAction,
            toggleConfig = ToggleConfig(title = "Rain Alerts",
                subtitle = "Rain Alerts",
                overline = "Real-time rain notifications",
                content = "notification-bell",
                isChecked = true,),
            onToggle = ::onNoOpToggled,
            sliderText = "",
            mapConfig = MapConfig(timeRange = "Live", zoom = 7.0, layers = persistentListOf("radar")),
            snowfallData = SnowfallData(title = "Snow Intensity", sentenceText = "Snowfall Amounts"),
            hasSnowData = true,
            layersInitiallyOpen = true,
            amountList = Triple(SnowfallAmount(timeRange = "NEXT 1 HR",
                value = "1"),
                SnowfallAmount(timeRange = "NEXT 6 HRS", value = "6"),
                SnowfallAmount(timeRange = "NEXT 12 HRS", value = "12"),),
            infoToggleState = 0,
            onInfoToggleTapped = ::onNoOpIndexSelected,
            modifier = Modifier,
            content = {},
        )
    }
}

/**
 * Each no-op takes an Int index, nothing or a Boolean, so it can be passed to the card as a
 * function reference; the suppression only silences the unused-parameter warning.
 */
private fun onNoOpIndexSelected(@Suppress("UNUSED_PARAMETER") index: Int) = Unit

private fun onNoOpAction() = Unit

private fun onNoOpToggled(@Suppress("UNUSED_PARAMETER") isOn: Boolean) = Unit
