/*
 * Renders a design-time preview of the precipitation radar card with an intensity chart inside it,
 * in light and dark variants. Three private no-op functions supply the callbacks the card
 * requires. They are passed by function reference, so each signature must match the card's
 * parameter type. The preview composable builds fixed chart data, notification, map and snowfall
 * values, then hands them all to PrecipRadarCard inside a fixed-height Box, with ChartWidget given
 * as the card's content slot.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.graphs.data.PrecipData
import com.weather.corgikit.sdui.designlib.dataviz.modules.PrecipRadarCard
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.graphs.render.ChartWidget
import com.weather.corgikit.sdui.rendernodes.graphs.shared.SnowfallData
import com.weather.corgikit.sdui.rendernodes.notification.SduiNodeNotificationConfig
import com.weather.corgikit.sdui.rendernodes.notification.toToggleConfig

import kotlinx.collections.immutable.persistentListOf

/**
 * Stands in for the card's no-argument openWeatherRadar callback and does nothing, so the preview
 * triggers no side effect.
 */
private fun noOpUnitAction() {
    /* no-op for preview */
}

/**
 * The Boolean parameter is unused; it exists only so ::noOpBooleanAction fits the shape of the
 * notification toggle callback.
 */
private fun noOpBooleanAction(isNotificationsEnabled: Boolean) {
    /* no-op for preview */
}

/**
 * Matches the card's Int callback named lastChartEntryIndex; the received index is ignored.
 */
private fun noOpIntAction(
    lastChartEntryIndex: Int,
) {
    /* no-op for preview */
}

@PreviewLightDark
@Composable
private fun PrecipitationChartPreview() {
    WeatherTheme {
        // Eight labels pair with eight intensity rows and eight type-id rows, and each type-id row
        // has the same length as the intensity row at the same position. For example, the first
        // row holds two intensities (5.0, 6.0) and two ids (rain, mix), while the middle rows hold
        // four each.
        val chartData = ChartData(
            precipData = PrecipData(
                labels = listOf(
                    "Now",
                    "10a",
                    "11a",
                    "12p",
                    "1p",
                    "2p",
                    "3p",
                    "4p",
                ),
                precipIntensityValues = listOf(
                    listOf(5.0, 6.0),
                    listOf(0.7, 1.0, 2.0, 3.0),
                    listOf(6.0, 7.0, 8.0, 9.0),
                    listOf(1.0, 1.0, 4.0, 4.0),
                    listOf(0.7, 1.0, 2.0, 3.0),
                    listOf(0.7, 1.0, 2.0, 3.0),
                    listOf(0.7, 1.0, 2.0, 3.0),
                    listOf(0.7, 1.0),
                ),
                precipTypeIds = listOf(
                    listOf("rain", "mix"),
                    listOf("rain", "rain", "snow", "snow"),
                    listOf("rain", "rain", "snow", "snow"),
                    listOf("rain", "rain", "rain", "rain"),
                    listOf("snow", "snow", "snow", "snow"),
                    listOf("mix", "mix", "mix", "mix"),
                    listOf("rain", "rain", "snow", "snow"),
                    listOf("rain", "rain"),
                ),
            ),
        )
        // Converted with toToggleConfig before being passed, because the card takes the toggle
        // form rather than this node config.
        val notificationConfig = SduiNodeNotificationConfig(
            identifier = "Rain Alerts",
            iconStringRes = "notification-bell",
            title = "Rain Alerts",
            subtitle = "Real-time rain notifications",
            hasNotificationRequested = true,
        )
        // Map settings with a single layer id, radar, under the layer name Live at zoom 7.0.
        val mapConfig = MapConfig(
            layerName = "Live",
            zoomLevel = 7.0,
            maplayerIds = persistentListOf("radar"),
        )
        val snowfall = SnowfallData(
            snowfallIntensityTitle = "Snow Intensity",
            expectedSnowfallTitle = "Snowfall Amounts",
        )
        // Three tab and amount pairs, grouped into a Triple below because the card's rainCache
        // parameter takes exactly three entries.
        val snowfallTab = SnowfallAmount(tab = "NEXT 1 HR", amount = "1")
        val snowfallTab2 = SnowfallAmount(tab = "NEXT 6 HRS", amount = "6")
        val snowfallTab3 = SnowfallAmount(tab = "NEXT 12 HRS", amount = "12")
        val snowfall3 = Triple(snowfallTab, snowfallTab2, snowfallTab3)
        // Fixes the preview height at 413 dp, and the card is laid out from the top-start corner
        // of this Box.
        val tabsModifier = Modifier.height(413.dp)
        Box(
            modifier = tabsModifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Both showRadar and showChart are true and cacheSize is 0. The ChartWidget in the
            // content slot receives the chart data built above plus a positional null as its
            // fourth argument.
            PrecipRadarCard(
                title = "",
                modifier = Modifier,
                mapConfig = mapConfig,
                notificationConfig = notificationConfig.toToggleConfig(),
                snowfall = snowfall,
                showRadar = true,
                showChart = true,
                rainCache = snowfall3,
                cacheSize = 0,
                handleNotificationToggle = ::noOpBooleanAction,
                openWeatherRadar = ::noOpUnitAction,
                lastChartEntryIndex = ::noOpIntAction,
                content = {
                    ChartWidget(
                        id = "preview",
                        type = ChartType.PrecipIntensity,
                        data = chartData,
                        null,
                    )
                },
            )
        }
    }
}
