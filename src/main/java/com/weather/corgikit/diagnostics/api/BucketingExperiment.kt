/*
 * Describes one bucketing entry: name falls back to key, and type defaults to experiment.
 */
package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonClass

/**
 * One experiment or feature flag returned by the bucketing API.
 */
@JsonClass(generateAdapter = true)
data class BucketingExperiment(
  val key: String,
  val type: String = TYPE_EXPERIMENT,
  val name: String = key,
  val description: String = "",
  val enabled: Boolean = false,
  val url: String = "",
  val includedIn: String? = null,
  val variants: List<BucketingVariant> = emptyList(),
) {
  /**
   * An exact, case-sensitive match, so any type other than "flag", including unknown ones, is not
   * a flag.
   */
  val isFlag: Boolean get() = type == TYPE_FLAG

  companion object {
    const val TYPE_EXPERIMENT = "experiment"
    const val TYPE_FLAG = "flag"
  }
}
