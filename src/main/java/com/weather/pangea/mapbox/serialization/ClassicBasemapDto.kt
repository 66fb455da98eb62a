/*
 * Holds a decoded classic basemap entry and turns it into a MapboxBasemapClassic from its source
 * and layer ids, while type is not passed on.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.MapboxBasemapClassic

import kotlinx.serialization.Serializable

@Serializable
internal class ClassicBasemapDto(
  private val type: String,
  private val source: String,
  private val bottomEndId: String,
  private val middleEndId: String,
  private val topEndId: String?
) : MapboxBasemapDto {
  /**
   * A null topEndId is passed through unchanged.
   */
  override fun toBasemap() = MapboxBasemapClassic(source, bottomEndId, middleEndId, topEndId)
}
