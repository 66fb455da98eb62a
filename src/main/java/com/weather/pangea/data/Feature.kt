/*
 * Models a geographic feature as a geometry with properties, an id, an optional expiry and data
 * time, a weight and a level of detail. The companion create picks the concrete sealed subtype
 * from the geometry's runtime type. Equality and hashing use only the runtime class, id, time and
 * level of detail. Two features that differ only in geometry, properties, weight or expiry
 * therefore compare equal.
 */
package com.weather.pangea.data

import com.weather.pangea.core.Identifiable
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.geography.GeoLine
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.GeoPolygon
import com.weather.pangea.geography.Geometry
import com.weather.pangea.geography.MultiGeoCircle
import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.geography.MultiGeoPolygon
import kotlin.time.Instant

sealed class Feature: Identifiable {

    abstract override val id: String
    abstract val geometry: Geometry
    abstract val properties: Map<String, Any>
    abstract val weight: Double
    abstract val expires: Instant?
    abstract val time: DataTime?
    open val levelOfDetail: Double
        get() = -1.0

    /**
     * Read from the geometry on each access rather than stored on the feature.
     */
    val bounds: GeoBounds
        get() = geometry.bounds

    /**
     * Every default keeps the current value, so callers pass only what changes; geometry is not a
     * parameter, so it cannot be swapped through this method.
     */
    abstract fun copy(properties: Map<String, Any> = this.properties, id: String = this.id,
                      expires: Instant? = this.expires, time: DataTime? = this.time,
                      weight: Double = this.weight, levelOfDetail: Double = this.levelOfDetail): Feature

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a PointFeature never equals a LineFeature even
        // when the id matches.
        if (other == null || javaClass != other.javaClass) return false

        other as Feature
        return when {
            id != other.id -> false
            time != other.time -> false
            levelOfDetail != other.levelOfDetail -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null time adds 0, which stays consistent with equals treating two null times as equal.
        result = (result * 31) + (time?.hashCode() ?: 0)
        result = (result * 31) + levelOfDetail.hashCode()
        return result
    }

    companion object {
        /**
         * Any geometry outside the eight listed types throws IllegalArgumentException. The
         * defaults give a freshly generated id, no expiry or time, weight 0 and level of detail
         * -1.
         */
        fun create(geometry: Geometry,
                   properties: Map<String, Any> = emptyMap(),
                   id: String = nextId("feature"),
                   expires: Instant? = null,
                   time: DataTime? = null,
                   weight: Double = 0.0,
                   levelOfDetail: Double = -1.0): Feature = when (geometry) {
            is GeoPoint -> PointFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
            is MultiGeoPoint -> MultiPointFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
            is GeoLine -> LineFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
            is MultiGeoLine -> MultiLineFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
            is GeoPolygon -> PolygonFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
            is MultiGeoPolygon -> MultiPolygonFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
            is GeoCircle -> CircleFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
            is MultiGeoCircle -> MultiCircleFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
            else -> throw IllegalArgumentException("Unknown geometry $geometry")
        }

        fun create(geometry: Geometry, properties: Map<String, Any>, options: FeatureOptions) =
                create(geometry, properties, options.id ?: nextId("feature"),
                        options.expires, options.time, options.weight, options.levelOfDetail)

        /**
         * Goes through the options overload, so the id comes from FeatureOptions or is freshly
         * generated when that id is null.
         */
        fun create(geometry: Geometry): Feature {
            return create(geometry, emptyMap(), FeatureOptions())
        }
    }
}
