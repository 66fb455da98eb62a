/*
 * Supplies a fixed four-part precipitation legend, private change streams derived from a
 * RadarSettingsViewModel's settingsFlow, and a mapping from basemap to navigation color scheme.
 * Each stream picks one field of the settings and suppresses repeats, so a collector reacts only
 * when that field changes, not on every settings emission.
 */
package com.weather.corgikit.maps

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.weather.corgikit.context.AppState
import com.weather.corgikit.maps.config.Legend
import com.weather.corgikit.maps.config.LegendPart
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.maps.config.OverlayConfiguration
import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme
import com.weather.corgikit.sdui.utils.GradientStop
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.visual.hexadecimal
import com.weather.resources.LightColors
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Parts appear in the order rain, ice, mix, snow, each 70 wide; only the rain part sets textColor.
 * Its last two stops share position 0.8634, so its gradient switches colors abruptly there instead
 * of blending.
 */
internal val precipLegend = Legend(
    344,
    persistentListOf(
        LegendPart(
            colors = persistentListOf(
                GradientStop(0.0561f, Color(4284738402)),
                GradientStop(0.254f, Color(4280196916)),
                GradientStop(0.4468f, Color(4278206208)),
                GradientStop(0.478f, Color(4294633728)),
                GradientStop(0.6916f, Color(4290447364)),
                GradientStop(0.8634f, Color(4286644224)),
                GradientStop(0.8634f, Color(4294967295)),
            ),
            labelsNoUnits = persistentListOf("RAIN"),
            barWidth = 70.0,
            textColor = LightColors.elephant40.toArgb().hexadecimal,
        ),
        LegendPart(
            colors = persistentListOf(
                GradientStop(0.0f, Color(4290553328)),
                GradientStop(1f, Color(4283577740)),
            ),
            labelsNoUnits = persistentListOf("ICE"),
            barWidth = 70.0,
        ),
        LegendPart(
            colors = persistentListOf(
                GradientStop(0.0f, Color(4294942927)),
                GradientStop(1f, Color(4287761743)),
            ),
            labelsNoUnits = persistentListOf("MIX"),
            barWidth = 70.0,
        ),
        LegendPart(
            colors = persistentListOf(
                GradientStop(0.0f, Color(4287297535)),
                GradientStop(1f, Color(4279054399)),
            ),
            labelsNoUnits = persistentListOf("SNOW"),
            barWidth = 70.0,
        ),
    ),
)

/**
 * If settings emit twice with equal effectiveAddOns lists, for example when only opacity changed,
 * this emits once.
 */
private fun RadarSettingsViewModel.addOnsChanged(): Flow<List<RadarSettingsViewModel.AddOnSelection>> =
    settingsFlow.map { it.effectiveAddOns }.distinctUntilChanged()

/**
 * Opacity is widened to Double before comparison; emissions of 0.5 then 0.5 again with roads
 * toggled yield one value.
 */
private fun RadarSettingsViewModel.opacityChanged(): Flow<Double> =
    settingsFlow.map { it.opacity.toDouble() }.distinctUntilChanged()

/**
 * Settings with no effective overlay are dropped, so a null never reaches distinctOverlaysById.
 */
private fun RadarSettingsViewModel.overlayChanged(): Flow<OverlayConfiguration> =
    settingsFlow.mapNotNull { it.effectiveOverlay }
        .distinctOverlaysById()

private fun RadarSettingsViewModel.roadsAboveChanged(): Flow<Boolean> =
    settingsFlow.map { it.roadsAboveWeather }.distinctUntilChanged()

/**
 * A null selectedStyle is skipped, leaving the last emitted basemap in effect downstream.
 */
private fun RadarSettingsViewModel.styleChanged(): Flow<MapBasemap> =
    settingsFlow.mapNotNull { it.selectedStyle }.distinctUntilChanged()

/**
 * The when has no else branch, so a new MapBasemap value will not compile until it gets a branch
 * here.
 */
internal fun MapBasemap.colorScheme(): ColorScheme = when (this) {
    MapBasemap.Light -> ColorScheme.OnLight
    // Dark and Satellite both map to OnImage; only Light uses OnLight.
    MapBasemap.Dark -> ColorScheme.OnImage
    MapBasemap.Satellite -> ColorScheme.OnImage
}

