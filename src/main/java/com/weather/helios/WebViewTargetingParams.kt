/*
 * Bundles two string-to-string parameter maps and a ppid string into one immutable value.
 */
package com.weather.helios

data class WebViewTargetingParams(
    val weatherFxParams: Map<String, String>,
    val wxAdParams: Map<String, String>,
    val ppid: String
)
