/*
 * Deserializable record of one derived radar sweep, converted into its product and into a timed
 * sweep.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Validity
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
internal class SunRadarDerivedDto(
  internal val angle: Double,
  internal val number: Int,
  internal val dateTime: String,
  internal val product: String
) {
  internal fun toSunRadarProduct(): SunRadarProduct {
    // Known derived products come from the map; any other name yields a new product flagged true.
    return SunRadarProduct.DERIVED_PRODUCTS_MAP[product]
      ?: SunRadarProduct(product, true)
  }

  internal fun toSunRadarSweep(validity: Validity): SunRadarSweep {
    return SunRadarSweep(
      DataTimeInstant(Instant.parse(dateTime), validity),
      angle,
      number
    )
  }
}
