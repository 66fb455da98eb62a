package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.util.Result
import kotlinx.collections.immutable.toImmutableList

/**
 * Edits the name of a saved place.
 */
data class EditSavedPlaceNameUseCase(
    private val appStateRepository: AppStateRepository
) {
    /**
     * Execute use case to edit a saved place's name.
     *
     * @param placeId Place to edit
     * @param newName Name to rename place to
     */
    suspend operator fun invoke(placeId: String, newName: String?): Result<Unit, Unit> {
        // Set inside the update lambda; it stays -1 when no saved place has this placeId.
        var index = -1
        appStateRepository.update(inspectInfo()) { state ->
            index = state.savedLocations.indexOfFirst { it.placeId == placeId }
            // For -1, getOrNull returns null and the list is left unchanged.
            val modifiedLocation = state.savedLocations.getOrNull(index)?.copy(
                nickname = newName,
            )
            val updatedLocations = state.savedLocations.toMutableList().apply {
                if (modifiedLocation != null) {
                    set(index, modifiedLocation)
                }
            }

            // The viewed location is renamed whenever its placeId matches, even if no saved place
            // matched, so the state can change while failure is returned.
            val viewedLocation = if (state.viewedLocation?.placeId == placeId) {
                state.viewedLocation.copy(nickname = newName)
            } else {
                state.viewedLocation
            }

            // Return the state with the updated saved locations
            state.copy(
                savedLocations = updatedLocations.toImmutableList(),
                viewedLocation = viewedLocation
            )
        }

        // If index is -1, nothing happened, report that it was a failure
        return if (index == -1) {
            // A null newName is accepted and clears the name; only an unmatched placeId fails.
            Result.failure(Unit)
        } else {
            Result.Success(Unit)
        }
    }
}
