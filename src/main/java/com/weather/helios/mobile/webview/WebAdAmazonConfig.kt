package com.weather.helios.mobile.webview

import kotlinx.serialization.Serializable

/**
 * Configuration for Amazon Publisher Services used by web-hosted ad rendering.
 */
@Serializable
data class WebAdAmazonConfig(
    val enabled: Boolean,
    val pubID: String,
    val slotName: String,
    val bidTimeout: Int,
)
