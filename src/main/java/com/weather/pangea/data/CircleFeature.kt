/*
 * Wraps a GeoCircle as a Feature, adding properties, an id, an expiry, a time, a weight and a
 * level of detail. Every secondary constructor funnels into the FeatureOptions one, which copies
 * each option field across.
 */
package com.weather.pangea.data

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoCircle
import kotlin.time.Instant

data class CircleFeature(
    override val geometry: GeoCircle,
    override val properties: Map<String, Any> = emptyMap(),
    override val id: String = nextId("circle-feature"),
    override val expires: Instant? = null,
    override val time: DataTime? = null,
    override val weight: Double = 0.0,
    override val levelOfDetail: Double = -1.0
) : Feature() {

    constructor(geometry: GeoCircle) : this(geometry, emptyMap(), FeatureOptions())

    constructor(geometry: GeoCircle, properties: Map<String, Any>) : this(geometry, properties, FeatureOptions())

    constructor(geometry: GeoCircle, options: FeatureOptions) : this(geometry, emptyMap(), options)

    /**
     * A null options.id produces a freshly generated "circle-feature" id on each call, so two
     * features built from the same id-less options get different ids.
     */
    constructor(
        geometry: GeoCircle,
        properties: Map<String, Any>,
        options: FeatureOptions
    ) : this(
        geometry = geometry,
        properties = properties,
        id = options.id ?: nextId("circle-feature"),
        expires = options.expires,
        time = options.time,
        weight = options.weight,
        levelOfDetail = options.levelOfDetail
    )

    /**
     * Fills Feature's geometry-free copy contract by forwarding to the data-class copy while
     * keeping this feature's current geometry.
     */
    override fun copy(
        properties: Map<String, Any>,
        id: String,
        expires: Instant?,
        time: DataTime?,
        weight: Double,
        levelOfDetail: Double
    ): CircleFeature = copy(geometry, properties, id, expires, time, weight, levelOfDetail)

    /**
     * Equality and hashing come from Feature, not from the data-class field-by-field versions, so
     * this class adds no fields of its own to the comparison.
     */
    override fun equals(other: Any?): Boolean = super.equals(other)

    override fun hashCode(): Int = super.hashCode()
}
