/*
 * Binds a saved card to the selection callback, so a tap reports the tapped PlaceId together with
 * that card's locationType.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.location.model.PlaceId

class SavedPlaceSelector(
    val onLocationSelected: (PlaceId, locationType: String?) -> Unit,
    val card: PlaceCardData
) : (PlaceId) -> Unit {
    override fun invoke(placeId: PlaceId) {
        onLocationSelected(placeId, card.locationType)
    }
}
