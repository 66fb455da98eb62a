/*
 * Holds one endpoint's names and environment; the Moshi adapter leaves manual and pr empty when
 * absent.
 */
package com.weather.corgikit.diagnostics

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Endpoint(
    val displayName: String,
    val key: String,
    val env: String,
    val manual: String = "",
    val pr: String = "",
)
