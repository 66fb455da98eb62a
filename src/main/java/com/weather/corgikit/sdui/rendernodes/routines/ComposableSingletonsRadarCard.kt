/*
 * Holds three composable lambdas that render RadarCard with fixed headers and MapConfig values: a
 * short header, a long header with a longer map title, and a variant without a click handler.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.rendernodes.MapConfig
import kotlinx.collections.immutable.persistentListOf

internal object ComposableSingletonsRadarCard {
    internal val lambda1: @Composable () -> Unit = {
        RadarCard(
            "radar-card-preview",
            headerText = "RADAR",
            mapConfig = MapConfig("Radar", 7.0, persistentListOf("radar")),
            onClick = {},
        )
    }

    internal val lambda2: @Composable () -> Unit = {
        RadarCard(
            "radar-card-long-preview",
            headerText = "WEATHER RADAR WITH PRECIPITATION OVERLAY",
            mapConfig = MapConfig("Extended Radar Coverage Area", 7.0, persistentListOf("radar")),
            onClick = {},
        )
    }

    /**
     * Omits onClick, so RadarCard uses the default that parameter declares.
     */
    internal val lambda3: @Composable () -> Unit = {
        RadarCard(
            "radar-card-no-tap",
            headerText = "RADAR",
            mapConfig = MapConfig("Radar", 7.0, persistentListOf("radar")),
        )
    }
}
