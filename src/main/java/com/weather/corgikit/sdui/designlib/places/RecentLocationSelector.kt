/*
 * Handles a tap on a recent place and reports the selection only when location permission is held.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.corgikit.sdui.AppSnackbar
import com.weather.location.model.PlaceId

class RecentLocationSelector(
    val currentLocationState: CurrentLocationCardData,
    val onLocationSelected: (PlaceId, locationType: String?) -> Unit,
    val currentPlaceCard: PlaceCardData,
    val appSnackBar: AppSnackbar
) : (PlaceId) -> Unit {
    override fun invoke(placeId: PlaceId) {
        // The locationType comes from the current place card, not from the tapped place.
        if (currentLocationState.hasLocationPermission) {
            onLocationSelected(placeId, currentPlaceCard.locationType)
        } else {
            // Without permission nothing is selected, and a snackbar shows the message for this
            // key instead.
            showLocationPermissionStateMessage(appSnackBar, "Alerts:noCurrentLocationAccessInfo")
        }
    }
}
