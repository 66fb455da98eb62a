/*
 * Holds one license of a LicenseItem: its name and the URL read from the license_url key, both
 * nullable.
 */
package com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Licenses(
  @Json(name = "license") var license: String? = null,
  @Json(name = "license_url") var licenseUrl: String? = null,
)
