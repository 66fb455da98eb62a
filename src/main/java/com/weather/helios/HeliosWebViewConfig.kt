package com.weather.helios

/**
 * The identity and targeting values HeliosWebViewConfigProvider hands to a web view: written to the
 * page as a script global (toJavascript) and, for the ad id, as a cookie (toCookies).
 */
data class HeliosWebViewConfig(
    val userId: String,
    val adId: String,
    val userEmail: String,
    val mparticleId: String,
    val ppid: String,
    val id5Id: String,
    val transunionL2: String,
    val transunionL3: String,
    val topLevelAdUnitPath: String,
    val targetingWeatherFx: Map<String, String>,
    val targetingWxAdParams: Map<String, String>,
    val appName: String,
    val appVersion: String,
)
