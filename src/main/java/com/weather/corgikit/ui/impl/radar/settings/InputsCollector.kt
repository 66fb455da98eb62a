/*
 * Applies each incoming Inputs value to the repository with one fixed catalog, holding the
 * repository mutex so that no two applications run at once.
 */
package com.weather.corgikit.ui.impl.radar.settings

import com.weather.corgikit.ui.impl.radar.settings.MainRadarSettingsRepository.Catalog
import com.weather.corgikit.ui.impl.radar.settings.MainRadarSettingsRepository.Inputs
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * FlowCollector that applies each emitted [MainRadarSettingsRepository.Inputs] under the repository's mutex,
 * reusing the [catalog] supplied at construction.
 */
class InputsCollector(
    private val repository: MainRadarSettingsRepository,
    private val catalog: Catalog,
) : FlowCollector<Inputs> {
    override suspend fun emit(value: Inputs) {
        // emit suspends until the lock is free, so a slow apply holds back the upstream flow
        // instead of running concurrently.
        repository.mutex.withLock { repository.applyInputs(catalog, value) }
    }
}
