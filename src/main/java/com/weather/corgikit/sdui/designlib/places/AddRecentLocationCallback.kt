/*
 * Forwards each place id unchanged to onAddRecentLocationToSaveLocations, as a (PlaceId) -> Unit
 * function object.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.location.model.PlaceId

internal class AddRecentLocationCallback(
    private val onAddRecentLocationToSaveLocations: (PlaceId) -> Unit
) : (PlaceId) -> Unit {
    override fun invoke(placeId: PlaceId) =
        onAddRecentLocationToSaveLocations(placeId)

}
