/*
 * Holds app, device and user context as one immutable value that Moshi can read from and write to
 * JSON. Page, place, video, article, subscription and feature data are kept as optional strings
 * and string lists.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonClass
import com.weather.corgikit.context.AppState

/**
 * Moshi's generated adapter uses the constructor default for any key missing from the JSON. An
 * empty object therefore gives null everywhere except three properties: deviceOSType and
 * deviceClass fall back to Unknown, and overrideParams gets a new OverrideParams(). An explicit
 * JSON null for one of those three non-null properties makes the adapter throw rather than use the
 * default.
 */
@JsonClass(generateAdapter = true)
data class ContextParams(
    val pageKey: String? = null,
    val appId: String? = null,
    val appType: String? = null,
    val alertId: String? = null,
    val videoId: String? = null,
    val videoListId: String? = null,
    val videoUrl: String? = null,
    val articleId: String? = null,
    val articleUrl: String? = null,
    val stormId: String? = null,
    val appVersion: String? = null,
    val privacyRegime: String? = null,
    val currentGeocode: String? = null,
    val viewedPlaceId: String? = null,
    val viewedGeocode: String? = null,
    val savedPlaceIds: List<String>? = null,
    val recentPlaceIds: List<String>? = null,
    val savedGeocodes: List<String>? = null,
    val recentGeocodes: List<String>? = null,
    val deviceLanguage: String? = null,
    val deviceLocale: String? = null,
    val entitlements: List<String>? = null,
    val deviceOSType: AppState.DeviceOsType = AppState.DeviceOsType.Unknown,
    val deviceDate: String? = null,
    val deviceHour: Int? = null,
    val deviceClass: AppState.DeviceClass = AppState.DeviceClass.Unknown,
    val upsxIsRegistered: Boolean? = null,
    val upsxUnitsPreference: String? = null,
    val premiumSubscriptions: List<String>? = null,
    val enabledFeatures: List<String>? = null,
    val userInterests: List<String>? = null,
    val icaoCodes: List<String>? = null,
    val selectedPlaceId: String? = null,
    val selectedGeocode: String? = null,
    val selectedDates: List<String>? = null,
    val overrideParams: OverrideParams = OverrideParams()
)
