/*
 * Describes one dependency in a license list, read from JSON through Moshi, where every key is
 * optional in the input.
 */
package com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults let missing keys parse: absent lists become empty and absent strings stay null.
 */
@JsonClass(generateAdapter = true)
data class LicenseItem(
  @Json(name = "project") var project: String? = null,
  @Json(name = "description") var description: String? = null,
  @Json(name = "version") var version: String? = null,
  @Json(name = "developers") var developers: List<String> = emptyList(),
  @Json(name = "url") var url: String? = null,
  @Json(name = "year") var year: String? = null,
  @Json(name = "licenses") var licenses: List<Licenses> = emptyList(),
  @Json(name = "dependency") var dependency: String? = null,
)
