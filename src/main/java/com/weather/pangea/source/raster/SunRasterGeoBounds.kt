/*
 * Turns deserialized top-left and bottom-right corner points into clamped GeoBounds.
 */
package com.weather.pangea.source.raster

import com.weather.pangea.geography.GeoBounds
import kotlinx.serialization.Serializable

@Serializable
internal class SunRasterGeoBounds(private val tl: SunRasterGeoPoint, private val br: SunRasterGeoPoint) {
    /**
     * Longitudes are clamped to [-180, 180] and latitudes to [-90, 90], so a longitude of 200
     * becomes 180.
     */
    internal fun getBounds(): GeoBounds {
        return GeoBounds(
            tl.lng.coerceIn(-180.0, 180.0),
            br.lat.coerceIn(-90.0, 90.0),
            br.lng.coerceIn(-180.0, 180.0),
            tl.lat.coerceIn(-90.0, 90.0)
        )
    }
}
