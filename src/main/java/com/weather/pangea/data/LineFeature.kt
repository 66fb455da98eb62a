/*
 * Builds a Feature shaped as a GeoLine, with secondary constructors filling its fields from
 * FeatureOptions and an override that copies the non-geometry fields while keeping the line.
 */
package com.weather.pangea.data

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoLine
import kotlin.time.Instant

/** A [Feature] with a line shape. */
public data class LineFeature(
  override val geometry: GeoLine,
  override val properties: Map<String, Any> = emptyMap(),
  override val id: String = nextId("line-feature"),
  override val expires: Instant? = null,
  override val time: DataTime? = null,
  override val weight: Double = 0.0,
  override val levelOfDetail: Double = -1.0
) : Feature() {
  public constructor(geometry: GeoLine) : this(geometry, emptyMap(), FeatureOptions())

  public constructor(geometry: GeoLine, properties: Map<String, Any>) : this(geometry, properties, FeatureOptions())

  public constructor(geometry: GeoLine, options: FeatureOptions) : this(geometry, emptyMap(), options)

  /**
   * A null options.id falls back to a freshly generated id with the line-feature prefix.
   */
  public constructor(
    geometry: GeoLine,
    properties: Map<String, Any>,
    options: FeatureOptions
  ) : this(
    geometry,
    properties,
    options.id ?: nextId("line-feature"),
    options.expires,
    options.time,
    options.weight,
    options.levelOfDetail
  )

  /**
   * The base-class copy has no geometry parameter, so it delegates to the data-class copy with
   * this geometry.
   */
  override fun copy(
    properties: Map<String, Any>,
    id: String,
    expires: Instant?,
    time: DataTime?,
    weight: Double,
    levelOfDetail: Double
  ): LineFeature = copy(geometry, properties, id, expires, time, weight, levelOfDetail)

  /**
   * Equality and hashing defer to Feature instead of the data-class generated versions.
   */
  override fun equals(other: Any?): Boolean = super.equals(other)

  override fun hashCode(): Int = super.hashCode()
}
