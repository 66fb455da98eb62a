/*
 * Models the places screen as loading, error, or a success snapshot. The snapshot holds saved,
 * editable and recent place cards, plus click flags for login, sign-up and delete.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.upsx.model.UserDemographics
import kotlinx.collections.immutable.persistentListOf

sealed interface MyPlacesState {
    data class Success(
        val savedPlaces: List<PlaceCardData> = persistentListOf(),
        val savedEditPlaces: List<PlaceCardData> = persistentListOf(),
        val recents: List<PlaceCardData> = persistentListOf(),
        val showLocationsList: Boolean = true,
        val currentLocationCardData: CurrentLocationCardData = CurrentLocationCardData(),
        val placeInEdit: PlaceInEdit? = null,
        val userDemographics: UserDemographics? = null,
        val isLoginClicked: Boolean = false,
        val isSignUpClicked: Boolean = false,
        val isDeleteClicked: Boolean = false
    ) : MyPlacesState {
        /**
         * True when any saved place is marked as the current location; an empty list gives false.
         */
        fun containsCurrentLocation(): Boolean = savedPlaces.firstOrNull { it.isCurrentLocation } != null
    }

    data object Loading : MyPlacesState

    data object Error : MyPlacesState
}
