package com.weather.pangea.map

import com.weather.pangea.core.Point
import com.weather.pangea.geography.GeoPoint

/**
 * Represents the set of properties that can be used to configure a map view.
 *
 * @property geoCenter [GeoPoint] that represents the center of the map view
 * @property zoomLevel The zoom level of the map.
 * @property bearing Specifies the bearing of the map view in degrees.
 * @property pitch Specifies the pitch (or tilt) of the map view.
 * @property origin Specifies the origin of the map view rect.
 * @property offset Specifies the position of the map center within the viewport.
 */
class ViewOptions(
        var geoCenter: GeoPoint? = null,
        var zoomLevel: Double? = null,
        var bearing: Double? = null,
        var pitch: Double? = null,
        var origin: Point? = null,
        var offset: Point? = null) : PositionOptions {

    /**
     * @param geoCenter [GeoPoint] that represents the center of the map view
     */
    fun withGeoCenter(geoCenter: GeoPoint?): ViewOptions {
        // Every with method changes this instance and returns it, so a chain edits the shared
        // object rather than a copy.
        this.geoCenter = geoCenter
        return this
    }

    /**
     * @param zoomLevel The zoom level of the map.
     */
    fun withZoomLevel( zoomLevel: Double?) :ViewOptions {
        this.zoomLevel = zoomLevel
        return this
    }

    /**
     * @param bearing Specifies the bearing of the map view in degrees.
     */
    fun withBearing( bearing: Double?) :ViewOptions {
        this.bearing = bearing
        return this
    }

    /**
     * @param pitch Specifies the pitch (or tilt) of the map view.
     */
    fun withPitch( pitch: Double?) :ViewOptions {
        this.pitch = pitch
        return this
    }

    /**
     * @param origin Specifies the origin of the map view rect.
     */
    fun withOrigin(origin: Point?): ViewOptions {
        this.origin = origin
        return this
    }

    /**
     * @param offset Specifies the position of the map center within the viewport.
     */
    fun withOffset( offset: Point?) :ViewOptions {
        this.offset = offset
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass is never equal to a plain
        // ViewOptions, even with the same fields.
        if (javaClass != other?.javaClass) return false

        other as ViewOptions

        if (geoCenter != other.geoCenter) return false
        if (zoomLevel != other.zoomLevel) return false
        if (bearing != other.bearing) return false
        if (pitch != other.pitch) return false
        if (origin != other.origin) return false
        if (offset != other.offset) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0, matching equals, which treats two nulls as equal. The hash follows
        // the mutable fields, so changing one while the object is a hash key hides it from
        // lookups.
        var result = geoCenter?.hashCode() ?: 0
        result = 31 * result + (zoomLevel?.hashCode() ?: 0)
        result = 31 * result + (bearing?.hashCode() ?: 0)
        result = 31 * result + (pitch?.hashCode() ?: 0)
        result = 31 * result + (origin?.hashCode() ?: 0)
        result = 31 * result + (offset?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ViewOptions(geoCenter=$geoCenter, zoomLevel=$zoomLevel, bearing=$bearing, pitch=$pitch, origin=$origin, offset=$offset)"
    }
}
