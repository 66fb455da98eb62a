/*
 * Wraps a MultiGeoPoint with a property map and the shared Feature fields (id, expiry, data time,
 * weight, level of detail). The secondary constructors unpack a FeatureOptions into the primary
 * one. They generate an id with the "multi-point-feature" prefix only when options.id is null.
 */
package com.weather.pangea.data

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.MultiGeoPoint
import kotlin.time.Instant

/**
 * A multi-point feature with properties
 */
public data class MultiPointFeature(
    override val geometry: MultiGeoPoint,
    override val properties: Map<String, Any> = mapOf(),
    override val id: String = nextId("multi-point-feature"),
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
        geometry: MultiGeoPoint,
        properties: Map<String, Any> = emptyMap(),
        options: FeatureOptions = FeatureOptions()
    ) : this(geometry,
        properties,
        options.id ?: nextId("multi-point-feature"),
        options.expires,
        options.time,
        options.weight,
        options.levelOfDetail
    )

    /**
     * Convenience constructor
     */
    public constructor(
        geometry: MultiGeoPoint,
        options: FeatureOptions
    ) : this(geometry, emptyMap(), options)

    /**
     * Keeps the current geometry and changes only the Feature-level fields. Passing geometry first
     * picks the generated seven-argument copy; the same six arguments alone would call this
     * override again and recurse.
     */
    override fun copy(
        properties: Map<String, Any>,
        id: String,
        expires: Instant?,
        time: DataTime?,
        weight: Double,
        levelOfDetail: Double,
    ): MultiPointFeature = copy(geometry, properties, id, expires, time, weight, levelOfDetail)

    /**
     * Declaring equals here replaces the data-class comparison of constructor fields with
     * Feature's equality.
     */
    override fun equals(other: Any?): Boolean = super.equals(other)

    /**
     * Uses Feature's hash so it stays consistent with equals.
     */
    override fun hashCode(): Int = super.hashCode()

}
