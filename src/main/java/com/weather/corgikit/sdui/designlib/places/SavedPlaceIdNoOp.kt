/*
 * A PlaceId callback that ignores its argument and returns Unit.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.location.model.PlaceId

internal object SavedPlaceIdNoOp : Function1<PlaceId, Unit> {
    override fun invoke(placeId: PlaceId) {
        // No Op
    }
}
