/*
 * Wraps a single GeoPoint with a property map and the shared Feature fields. Both secondary
 * constructors funnel into the primary one. An id from nextId("point-feature") is created only
 * when no id is given, either directly or through options.id.
 */
package com.weather.pangea.data

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoPoint
import kotlin.time.Instant

/**
 * A generic point feature with properties
 */
public data class PointFeature(
    override val geometry: GeoPoint,
    override val properties: Map<String, Any> = mapOf(),
    override val id: String = nextId("point-feature"),
    override val expires: Instant? = null,
    override val time: DataTime? = null,
    override val weight: Double = 0.0,
    override val levelOfDetail: Double = -1.0,
) : Feature() {

    /**
     * Convenience constructor
     */
    @JvmOverloads
    public constructor(
        geometry: GeoPoint,
        properties: Map<String, Any> = emptyMap(),
        options: FeatureOptions = FeatureOptions()
    ) : this(geometry,
        properties,
        options.id ?: nextId("point-feature"),
        options.expires,
        options.time,
        options.weight,
        options.levelOfDetail
    )

    /**
     * Convenience constructor
     */
    public constructor(
        geometry: GeoPoint,
        options: FeatureOptions
    ) : this(geometry, emptyMap(), options)

    /**
     * Copies everything except geometry, which stays fixed. Geometry is passed first so the call
     * resolves to the generated data-class copy rather than back to this method.
     */
    override fun copy(
        properties: Map<String, Any>,
        id: String,
        expires: Instant?,
        time: DataTime?,
        weight: Double,
        levelOfDetail: Double,
    ): PointFeature = copy(geometry, properties, id, expires, time, weight, levelOfDetail)

    /**
     * Uses Feature's equality instead of the data-class comparison of constructor fields.
     */
    override fun equals(other: Any?): Boolean = super.equals(other)

    /**
     * Uses Feature's hash to stay consistent with equals.
     */
    override fun hashCode(): Int = super.hashCode()

}
