/*
 * Holds a response's ok flag, optional error text and experiment list, each defaulting when
 * absent.
 */
package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BucketingExperimentsResponse(
  val ok: Boolean = false,
  val error: String? = null,
  val experiments: List<BucketingExperiment> = emptyList(),
)
