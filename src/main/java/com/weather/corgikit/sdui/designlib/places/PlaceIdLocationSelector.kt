/*
 * Adapts a two-argument selection callback into a PlaceId click handler by adding this card's
 * locationType to every call.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.location.model.PlaceId

class PlaceIdLocationSelector(
    val onLocationSelected: (PlaceId, locationType: String?) -> Unit,
    val card: PlaceCardData
) : (PlaceId) -> Unit {
    override fun invoke(placeId: PlaceId) {
        onLocationSelected(placeId, card.locationType)
    }
}
