package com.weather.corgikit.context.stores

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.UUIDs

/**
 * Builds the in-memory slice of the state. Fields not listed here take the AppState defaults.
 * uuids is always a fresh UUIDs() and is never copied from this state.
 */
fun AppState.toInAppMemoryState() = AppState(
    appId = this.appId,

    appType = this.appType,

    pageKey = this.pageKey,

    appVersion = this.appVersion,

    buildType = this.buildType,

    buildNumber = this.buildNumber,

    operatingMode = this.operatingMode,

    experiment = this.experiment,
    adsMode = this.adsMode,

    deviceLanguage = deviceLanguage,
    deviceLocale = deviceLocale,
    deviceOSType = deviceOSType,
    deviceOSVersion = deviceOSVersion,

    deviceManufacturer = this.deviceManufacturer,

    deviceClass = this.deviceClass,
    deviceType = this.deviceType,
    screenHeight = this.screenHeight,
    screenWidth = this.screenWidth,
    screenLogicalSize = this.screenLogicalSize,
    screenOrientation = this.screenOrientation,

    partner = this.partner,

    attribution = this.attribution,

    startupLaunchType = this.startupLaunchType,

    upsxUserId = this.upsxUserId,

    upsxToken = this.upsxToken,

    upsxFriendlyName = this.upsxFriendlyName,

    upsxUserName = this.upsxUserName,
    srpPercent = this.srpPercent,
    shouldShowSRP = this.shouldShowSRP,
    premiumSubscriptions = this.premiumSubscriptions,

    uiRefreshId = this.uiRefreshId,
    invalidateCacheUUID = this.invalidateCacheUUID,
    overrideParams = this.overrideParams,
    adsState = this.adsState,
    uuids = UUIDs(),
    enableAdDebugMode = this.enableAdDebugMode,
)
