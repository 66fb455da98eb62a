/*
 * Holds one prefetch setting that Moshi reads from JSON through a generated adapter.
 */
package com.weather.helios.adserver.banner.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing key falls back to its default, which is name "unknown", enabled false and a default
 * PrefetchConfigData.
 */
@JsonClass(generateAdapter = true)
data class PrefetchConfig(@Json(name = "name")val name: String = "unknown",
                          @Json(name = "enabled")val enabled: Boolean = false,
                          @Json(name = "config")val config: PrefetchConfigData = PrefetchConfigData())
