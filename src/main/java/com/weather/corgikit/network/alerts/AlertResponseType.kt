/*
 * Moshi model holding an alert response's optional responseType string.
 */
package com.weather.corgikit.network.alerts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertResponseType(
    val responseType: String? = null
)
