package com.weather.corgikit.staticassets

import kotlinx.serialization.Serializable

/** Serializable configuration for the header video: the sky codes it applies to,
 * with the video URLs for the day part and the night part.
 */
@Serializable
data class HeaderVideoConfigData(
  val skycodes: List<String>,
  val dayPartVideoUrls: List<String>,
  val nightPartVideoUrls: List<String>,
) {
  /**
   * The empty companion lets extensions be declared on HeaderVideoConfigData.Companion, next to
   * the generated serializer().
   */
  companion object
}
