package com.weather.corgikit.maps

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppState.ScreenOrientation
import com.weather.corgikit.context.RadarSettings
import com.weather.corgikit.maps.config.themeBasemap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class RadarSettingsCollector(private val model: RadarSettingsViewModel) {

    /**
     * Loads the initial state and server layer order, then subscribes to every
     * observable the radar settings model needs and keeps them in sync for the
     * lifetime of [scope].
     *
     * Collects:
     *  1. The current radar settings.
     *  2. Screen orientation changes to close the settings sheet on portrait.
     *  3. Modal open/close events to enforce tablet modal behaviour
     *     (hides the settings sheet when a modal is open).
     *  4. Theme changes to keep the basemap consistent with the user's theme.
     */
    suspend fun start(scope: CoroutineScope) {
        // Both loads finish before any observer is launched, because start suspends on them. The
        // collectors below then run in scope, and start returns without waiting for them.
        model.initializeState()
        model.loadServerLayerOrder()

        // 1. Radar settings observer
        model.appStateRepository
            .flow(::radarSettingsOf)
            .onEach { radarSettings -> model.updateSettings(radarSettings ?: RadarSettings()) }
            .launchIn(scope)

        // 2. Screen orientation observer — close settings sheet when device goes portrait
        model.appStateRepository
            .flow(::screenOrientationOf)
            .filter { it == ScreenOrientation.Portrait }
            .onEach { model._settingsFlow.value = model.settings.copy(isSettingsSheetVisible = false) }
            .launchIn(scope)

        // 3. Modal observer — hide the settings sheet when a modal opens
        model.applicationModal
            .isModalOpen()
            .onEach { isOpen ->
                if (shouldHideSettingsSheetForModal(
                        model.appStateRepository.snapshot().deviceClass,
                        isOpen,
                        model.settings.showTabletOverlay
                    )
                ) {
                    model.settings = model.settings.copy(isSettingsSheetVisible = false)
                }
            }
            .launchIn(scope)

        // 4. Theme observer — keep basemap in sync with the user's theme
        model.appStateRepository
            .flow(::themeAndLayerFlagOf)
            .onEach { (theme, userHasSelectedLayer) ->
                if (userHasSelectedLayer == true) return@onEach
                // Reached only when the flag is false or null, so missing radar or local settings
                // still let the theme pick the basemap.
                val basemap = theme.themeBasemap()
                // updateMapStyle runs only on a real change, so repeated theme emissions with the
                // same basemap do nothing.
                if (model.settings.selectedStyle != basemap) model.updateMapStyle(basemap)
            }
            .launchIn(scope)
    }

    companion object {
        private fun radarSettingsOf(state: AppState): RadarSettings? = state.radarSettings

        private fun screenOrientationOf(state: AppState): ScreenOrientation = state.screenOrientation

        /**
         * Theme and flag are read from the same state, so the skip check never mixes values from
         * different snapshots.
         */
        private fun themeAndLayerFlagOf(state: AppState) =
            state.theme to state.radarSettings?.localOnlyRadarSettings?.userHasSelectedLayer
    }
}
