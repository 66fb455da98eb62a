package com.weather.helios.mobile.webview

import kotlinx.serialization.Serializable

/**
 * Ad price floor configuration.
 */
@Serializable
data class WebAdFloorConfig(val initialPrice: Double)
