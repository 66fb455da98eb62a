/*
 * Reloads the server layer order each time the app-state registration flag later becomes true.
 */
package com.weather.corgikit.ui.impl.radar.settings

import com.weather.corgikit.context.AppState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

class UpsxRegistrationWatcher(private val repository: MainRadarSettingsRepository) {

    /**
     * Re-fetches the server layer order each time UPSX registration changes to registered,
     * ignoring the first observed registration state.
     */
    suspend fun watch() {
        // For example, the flags false, true, true, false, true collapse to false, true, false,
        // true. The first is dropped, so two reloads follow.
        repository.appStateRepository
            .flow { isUpsxRegistered(it) }
            .distinctUntilChanged()
            .drop(1)
            .filter { it }
            .collect { repository.loadServerLayerOrder() }
    }

    companion object {
        /**
         * A null flag counts as not registered.
         */
        fun isUpsxRegistered(state: AppState): Boolean = state.upsxIsRegistered == true
    }
}
