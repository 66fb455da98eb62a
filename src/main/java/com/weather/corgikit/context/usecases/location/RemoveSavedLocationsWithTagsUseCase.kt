/*
 * Removes every saved location that carries any of the given tags, working on a mutable copy of
 * one snapshot. State is written only when at least one location was removed.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import kotlinx.collections.immutable.toImmutableList

data class RemoveSavedLocationsWithTagsUseCase internal constructor(
    private val appStateRepository: AppStateRepository,
) {
    suspend operator fun invoke(tags: List<String>) {
        val savedLocations = appStateRepository.snapshot().savedLocations.toMutableList()

        tags.forEach { tag ->
            val hasTag = { location: AppState.Location -> location.tags.any { it == tag } }
            // For example, with tags ["a","b"], a location tagged only "b" is removed on the
            // second pass. An empty tags list removes nothing.
            savedLocations.removeIf(hasTag)
        }

        // Only update state if content has changed
        if (savedLocations.size != appStateRepository.snapshot().savedLocations.size) {
            appStateRepository.update(inspectInfo()) {
                copy(
                    savedLocations = savedLocations.toImmutableList(),
                )
            }
        }
    }
}
