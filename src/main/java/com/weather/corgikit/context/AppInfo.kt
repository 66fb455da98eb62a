package com.weather.corgikit.context

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimePickerParams
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Snapshot of app, device, screen, ads and subscription context.
 */
@JsonClass(generateAdapter = true)
data class AppInfo(
    val appId: String = "",
    val appType: String = "flagship",
    val appVersion: String = "",
    val appSemVersion: String = "",
    val buildNumber: Int? = null,
    val buildType: AppState.BuildType = AppState.BuildType.Unknown,
    val operatingMode: AppState.OperatingMode = AppState.OperatingMode.Unknown,
    val deviceLanguage: String = "",
    val deviceLocale: String = "",
    val deviceOSVersion: String = "",
    val deviceOSType: AppState.DeviceOsType = AppState.DeviceOsType.Unknown,
    val deviceManufacturer: String? = null,
    val deviceType: String = "",
    val deviceClass: AppState.DeviceClass = AppState.DeviceClass.Unknown,
    val screenOrientation: AppState.ScreenOrientation = AppState.ScreenOrientation.Unknown,
    val screenHeight: Int = -1,
    val screenWidth: Int = -1,
    val screenLogicalSize: AppState.ScreenLogicalSize = AppState.ScreenLogicalSize.Unknown,
    val adsMode: String? = null,
    val enableAdDebugMode: Boolean = false,
    val experiment: String = "",
    val partner: String? = null,
    val attribution: String? = null,
    val srpPercent: Int = 0,
    val shouldShowSRP: Boolean = false,
    val premiumSubscriptions: ImmutableList<String> = persistentListOf(),
    val isSubscriptionReady: Boolean = false,
    val refreshToken: String = "",
    val dateTimePickerParams: DateTimePickerParams = DateTimePickerParams(),
)
