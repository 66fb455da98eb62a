/*
 * A PlaceId callback for previews that ignores every id it receives.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.location.model.PlaceId

internal object PreviewPlaceIdNoOp : Function1<PlaceId, Unit> {
    override fun invoke(placeId: PlaceId) {
        // No Op
    }
}
