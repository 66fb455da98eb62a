/*
 * Handles selection of the current-location card: with location permission it forwards the place
 * id and the card's location type to onLocationSelected, otherwise it shows a snackbar message and
 * selects nothing.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.corgikit.sdui.AppSnackbar
import com.weather.location.model.PlaceId

internal class CurrentLocationSelectedCallback(
    private val currentLocationState: CurrentLocationCardData,
    private val onLocationSelected: (PlaceId, String?) -> Unit,
    private val currentPlaceCard: PlaceCardData,
    private val appSnackBar: AppSnackbar,
) : (PlaceId) -> Unit {
    override fun invoke(placeId: PlaceId) {
        if (currentLocationState.hasLocationPermission) {
            // The location type comes from currentPlaceCard, not from currentLocationState.
            onLocationSelected(placeId, currentPlaceCard.locationType)
        } else {
            showLocationPermissionStateMessage(
                appSnackBar,
                "Alerts:noCurrentLocationAccessInfo"
            )
        }
    }
}
