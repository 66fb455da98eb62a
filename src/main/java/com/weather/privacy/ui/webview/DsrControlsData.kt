package com.weather.privacy.ui.webview

/** Data to be used for the DSR request. */
data class DsrControlsData(
    internal var userId: String,
    internal var appId: String,
    internal var version: String,
    internal var adId: String? = null
)
