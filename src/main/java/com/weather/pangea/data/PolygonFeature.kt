/*
 * Holds a polygon geometry with its properties and the shared feature fields, as a data class
 * extending Feature. The secondary constructors fill in defaults or unpack a FeatureOptions into
 * the primary constructor, and copy rebuilds the feature with the same geometry.
 */
package com.weather.pangea.data

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoPolygon
import kotlin.time.Instant

public data class PolygonFeature constructor(
    override val geometry: GeoPolygon,
    override val properties: Map<String, Any> = mapOf(),
    override val id: String = nextId("polygon-feature"),
    override val expires: Instant? = null,
    override val time: DataTime? = null,
    override val weight: Double = 0.0,
    override val levelOfDetail: Double = -1.0
) : Feature()
{
    public constructor(geometry: GeoPolygon) : this(
        geometry,
        mapOf(),
        FeatureOptions()
    )

    public constructor(geometry: GeoPolygon, properties: Map<String, Any>) : this(
        geometry,
        properties,
        FeatureOptions()
    )

    public constructor(geometry: GeoPolygon, options: FeatureOptions) : this(
        geometry,
        mapOf(),
        options
    )

    /**
     * A null options id gets a freshly generated id, so each feature built this way has its own
     * id.
     */
    public constructor(geometry: GeoPolygon, properties: Map<String, Any>, options: FeatureOptions) : this(
        geometry,
        properties,
        options.id ?: nextId("polygon-feature"),
        options.expires,
        options.time,
        options.weight,
        options.levelOfDetail
    )

    /**
     * Keeps the current geometry and forwards every other field to the generated data-class copy.
     */
    override fun copy(
        properties: Map<String, Any>,
        id: String,
        expires: Instant?,
        time: DataTime?,
        weight: Double,
        levelOfDetail: Double
    ): PolygonFeature = copy(geometry, properties, id, expires, time, weight, levelOfDetail)

    /**
     * Defers to Feature rather than using the data-class equality over all constructor properties.
     */
    override fun equals(other: Any?): Boolean = super.equals(other)

    override fun hashCode(): Int = super.hashCode()
}
