/*
 * Optional source settings; an omitted id defaults to a wrapped null.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.Serializable

@Serializable
internal class GeoJsonFeatureSourceOptionsDto(
    internal val id: NullForUndefined<String> = NullForUndefined(null)
)
