/*
 * Wraps a MultiGeoPolygon with a property map and the shared Feature fields (id, expiry, data
 * time, weight, level of detail). The secondary constructors unpack a FeatureOptions into the
 * primary one. They fall back to a fresh "multi-polygon-feature" id only when options.id is null.
 */
package com.weather.pangea.data

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.MultiGeoPolygon
import kotlin.time.Instant

/**
 * A multi-polygon feature with properties
 */
public data class MultiPolygonFeature(
    override val geometry: MultiGeoPolygon,
    override val properties: Map<String, Any> = mapOf(),
    override val id: String = nextId("multi-polygon-feature"),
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
        geometry: MultiGeoPolygon,
        properties: Map<String, Any> = emptyMap(),
        options: FeatureOptions = FeatureOptions()
    ) : this(geometry,
        properties,
        options.id ?: nextId("multi-polygon-feature"),
        options.expires,
        options.time,
        options.weight,
        options.levelOfDetail
    )

    /**
     * Convenience constructor
     */
    public constructor(
        geometry: MultiGeoPolygon,
        options: FeatureOptions
    ) : this(geometry, emptyMap(), options)

    /**
     * Returns a MultiPolygonFeature with the same geometry and new Feature-level fields. The
     * leading geometry argument is needed to reach the generated copy instead of recursing into
     * this six-parameter override.
     */
    override fun copy(
        properties: Map<String, Any>,
        id: String,
        expires: Instant?,
        time: DataTime?,
        weight: Double,
        levelOfDetail: Double,
    ): MultiPolygonFeature = copy(geometry, properties, id, expires, time, weight, levelOfDetail)

    /**
     * Overriding equals in a data class suppresses the generated field-by-field version, so
     * Feature's equality applies.
     */
    override fun equals(other: Any?): Boolean = super.equals(other)

    /**
     * Follows equals by using Feature's hash.
     */
    override fun hashCode(): Int = super.hashCode()

}
