package com.weather.pangea.data

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.MultiGeoCircle
import kotlin.time.Instant

/**
 * Represents a single feature corresponding to multiple [GeoCircle]s.
 *
 * @property id [String] uniquely identifying this feature.
 */
public data class MultiCircleFeature(
    override val geometry: MultiGeoCircle,
    override val properties: Map<String, Any> = emptyMap(),
    override val id: String = nextId("multi-circle-feature"),
    override val expires: Instant? = null,
    override val time: DataTime? = null,
    override val weight: Double = 0.0,
    override val levelOfDetail: Double = -1.0,
) : Feature() {

    /**
     * Construct a [MultiCircleFeature] from the given geometry, supplying [FeatureOptions] instead of
     * separate parameters for all [options].
     */
    public constructor(geometry: MultiGeoCircle, properties: Map<String, Any>, options: FeatureOptions) : this(
        geometry,
        properties,
        options.id ?: nextId("multi-circle-feature"),
        options.expires,
        options.time,
        options.weight,
        options.levelOfDetail
    )

    /** Construct a [MultiCircleFeature] from the given geometry with no properties and default [FeatureOptions]. */
    public constructor(geometry: MultiGeoCircle) : this(geometry, emptyMap(), FeatureOptions())

    /** Construct a [MultiCircleFeature] from the given geometry and properties with default [FeatureOptions]. */
    public constructor(geometry: MultiGeoCircle, properties: Map<String, Any>) : this(
        geometry,
        properties,
        FeatureOptions()
    )

    /** Construct a [MultiCircleFeature] from the given geometry, supplying [FeatureOptions] instead of
     * separate parameters for all [options]. */
    public constructor(geometry: MultiGeoCircle, options: FeatureOptions) : this(geometry, emptyMap(), options)

    @Suppress("RedundantOverride")
    override fun equals(other: Any?): Boolean = super.equals(other)

    @Suppress("RedundantOverride")
    override fun hashCode(): Int = super.hashCode()

    @Suppress("RedundantOverride")
    override fun copy(
        properties: Map<String, Any>,
        id: String,
        expires: Instant?,
        time: DataTime?,
        weight: Double,
        levelOfDetail: Double
    ): MultiCircleFeature = copy(geometry, properties, id, expires, time, weight, levelOfDetail) // Call generated copy
}
