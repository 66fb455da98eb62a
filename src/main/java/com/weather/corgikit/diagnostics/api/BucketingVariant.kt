/*
 * Describes one experiment variant; only key is required, and name falls back to key.
 */
package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BucketingVariant(
  val key: String,
  val name: String = key,
  val description: String = "",
  val includesMe: Boolean = false,
)
