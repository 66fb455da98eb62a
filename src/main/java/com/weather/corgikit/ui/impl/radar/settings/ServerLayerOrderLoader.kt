/*
 * Delegates a server layer order reload to the repository and holds no state of its own.
 */
package com.weather.corgikit.ui.impl.radar.settings

/**
 * Loads the server layer order through the repository.
 */
class ServerLayerOrderLoader(private val repository: MainRadarSettingsRepository) {

    suspend fun load() {
        repository.loadServerLayerOrder()
    }
}
