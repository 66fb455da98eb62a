/*
 * Builds a RadarSettings value from the view model's current settings and writes it into app state
 * only when it differs from what the state already holds. It first waits for the repository to
 * activate, reads the previous settings, and carries forward the user-selection flags. The write
 * goes through the repository's update with a reducer that copies the state with the new settings.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalOnlyRadarSettings
import com.weather.corgikit.context.RadarSettings
import com.weather.corgikit.context.inspectInfo
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf

internal suspend fun asyncUpdate(
    repository: AppStateRepository,
    model: RadarSettingsViewModel,
    setByUser: Boolean,
) {
    val state = repository.awaitActivation()
    val previousDto = state.radarSettings

    val settings = model.settings

    // With no selected style nothing is written; the function returns before building or comparing
    // anything.
    val basemap = settings.selectedStyle ?: return

    val animationSpeed = settings.animationSpeed

    val autoPlay = settings.autoplay

    val overlaysOpacity = settings.opacity

    val disableTextLabels = settings.roadsAboveWeather

    val enabledOverlays = settings.addOns
    // Only add-ons marked selected contribute their ids, in their original order, collected into
    // an immutable persistent list.
    val enabledOverlayIds = persistentListOf<String>()
        .mutate { builder ->
            enabledOverlays
                .filter { it.selected }
                .map { it.addOn.id }
                .forEach(builder::add)
        }

    // Falls back to the radar layer when no overlay is selected
    val layerId = settings.selectedOverlay?.id ?: "radar"

    // These flags stick once true: if the stored value is true and setByUser is false, the result
    // is still true; setByUser true sets both.
    val userHasSelectedLayer = setByUser || previousDto?.localOnlyRadarSettings?.userHasSelectedLayer == true
    val userHasSelectedStyle = setByUser || previousDto?.localOnlyRadarSettings?.userHasSelectedStyle == true

    // Unlike add-ons, every overlay's id is kept here, with no selection filter.
    val alertOverlayIds = settings.overlays
        .map { it.overlay.id }
        .let { persistentListOf<String>().mutate { builder -> it.forEach(builder::add) } }

    val localOnlyRadarSettings = LocalOnlyRadarSettings(
        layerId,
        enabledOverlayIds,
        userHasSelectedLayer,
        userHasSelectedStyle,
        alertOverlayIds
    )

    val newDto = RadarSettings(
        animationSpeed,
        autoPlay,
        overlaysOpacity.toDouble(),
        disableTextLabels,
        basemap,
        localOnlyRadarSettings
    )

    // Skipping the write when the value is unchanged avoids a state update on repeated calls with
    // the same settings.
    if (previousDto != newDto) {
        // Update if anything has changed
        repository.update(inspectInfo()) {
            applyRadarSettings(newDto)
        }
    }
}

/**
 * Returns a copy of the state with only the radar settings replaced.
 */
internal fun AppState.applyRadarSettings(settings: RadarSettings): AppState {
    return copy(radarSettings = settings)
}
