package com.weather.helios.mobile.webview

import kotlinx.serialization.Serializable

/**
 * Opt-in Prebid header-bidding mode for web ads.
 */
@Serializable
data class WebAdPrebidConfig(val enabled: Boolean)
