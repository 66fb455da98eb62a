/*
 * Holds cached ad configs with their etag, context key, cache timestamp and optional raw JSON.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CachedAdConfigs(
  public val adConfigs: AdConfigs,
  public val etag: String?,
  public val contextKey: String,
  public val cachedAt: Long,
  public val rawJson: String? = null
)
