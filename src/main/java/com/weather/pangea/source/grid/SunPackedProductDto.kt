/*
 * Serializable product record: grid time dimensions plus optional metadata and units, both
 * defaulting to null.
 */
package com.weather.pangea.source.grid

import kotlinx.serialization.Serializable

@Serializable 
class SunPackedProductDto internal constructor(
  internal val dimensions: List<SunGridTime>,
  internal val meta: SunPackedMetadata? = null,
  internal val units: String? = null
)
