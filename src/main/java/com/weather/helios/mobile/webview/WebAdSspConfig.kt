/*
 * Serializable holder for optional Amazon and Prebid ad settings; missing entries default to null.
 */
package com.weather.helios.mobile.webview

import kotlinx.serialization.Serializable

@Serializable
data class WebAdSspConfig(
    val amazon: WebAdAmazonConfig? = null,
    val prebid: WebAdPrebidConfig? = null
)
