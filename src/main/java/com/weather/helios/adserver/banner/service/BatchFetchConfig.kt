/*
 * Top-level Moshi model with a name, an enabled flag and BatchFetchConfigData, each defaulting
 * when absent.
 */
package com.weather.helios.adserver.banner.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchFetchConfig(
    @Json(name = "name")
    val name: String = "unknown",
    @Json(name = "enabled")
    val enabled: Boolean = false,
    @Json(name = "config")
    val config: BatchFetchConfigData = BatchFetchConfigData()
)
