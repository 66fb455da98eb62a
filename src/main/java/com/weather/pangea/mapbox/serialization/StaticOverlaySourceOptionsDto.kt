/*
 * Holds serialized static overlay source options; an absent id wraps null.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.Serializable

@Serializable
class StaticOverlaySourceOptionsDto(
    internal val id: NullForUndefined<String> = NullForUndefined(null),
)
