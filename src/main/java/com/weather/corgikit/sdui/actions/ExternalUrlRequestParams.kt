package com.weather.corgikit.sdui.actions

/**
 * The default value of the ad platform is `appmod`.
 */
data class ExternalUrlRequestParams(
    val zip: String?,
    val midx: String?,
    val day: String? = null,
    val theme: String?,
    val adPlatform: String? = "appmod", // optional
)
