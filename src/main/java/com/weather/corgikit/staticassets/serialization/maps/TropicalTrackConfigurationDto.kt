/*
 * Holds a serializable tropical-track add-on layer setting and converts it into the domain
 * TropicalTrackConfiguration.
 */
package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.TropicalTrackConfiguration
import kotlinx.serialization.Serializable

/**
 * Input may omit id and the nullable fields, which then take their defaults.
 */
@Serializable
data class TropicalTrackConfigurationDto(
  val productId: String,
  val id: String = "tropical_tracks",
  val descriptionTKey: String? = null,
  val icon: String? = null,
  val analyticsName: String? = null,
) : AddOnLayerConfigurationDto {

  /**
   * Arguments are passed by position, so both constructors must keep the same parameter order.
   */
  override fun toDomain(): TropicalTrackConfiguration {
    return TropicalTrackConfiguration(
      productId,
      id,
      descriptionTKey,
      icon,
      analyticsName
    )
  }
}
