/*
 * Wraps the add-to-saved callback as a PlaceId function object, passing each PlaceId through
 * unchanged.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.location.model.PlaceId

class PlaceIdAddToSavedHandler(
    val onAddRecentLocationToSaveLocations: (PlaceId) -> Unit
) : (PlaceId) -> Unit {
    override fun invoke(it: PlaceId) {
        onAddRecentLocationToSaveLocations(it)
    }
}
