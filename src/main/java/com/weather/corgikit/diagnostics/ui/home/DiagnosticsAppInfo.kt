/*
 * Immutable holder of build number, version, ids, type and FCM token.
 */
package com.weather.corgikit.diagnostics.ui.home

internal data class DiagnosticsAppInfo(
    val buildNumber: Int,
    val appVersion: String,
    val appId: String,
    val appType: String,
    val fcmToken: String
)
