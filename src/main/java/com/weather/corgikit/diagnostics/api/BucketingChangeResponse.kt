/*
 * Holds the result of a bucketing change request: a success flag, an optional error, problem and
 * warning messages, and the changes.
 */
package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BucketingChangeResponse(
  val ok: Boolean = false,
  val error: String? = null,
  val problems: List<String> = emptyList(),
  val warnings: List<String> = emptyList(),
  val changes: List<BucketingChange> = emptyList(),
)
