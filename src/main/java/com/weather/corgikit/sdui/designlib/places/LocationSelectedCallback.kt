/*
 * Forwards a selected place id together with the card's location type to onLocationSelected.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.location.model.PlaceId

internal class LocationSelectedCallback(
    private val onLocationSelected: (PlaceId, String?) -> Unit,
    private val card: PlaceCardData
) : (PlaceId) -> Unit {
    override fun invoke(placeId: PlaceId) =
        onLocationSelected(placeId, card.locationType)
}
