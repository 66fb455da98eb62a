/*
 * Keeps one AppState in a MutableStateFlow for the life of the process. initialize fills it from
 * the AppInfo snapshot, update swaps in a whole new AppState, and flow lets collectors see each
 * value. The toInAppMemoryState extension builds a fresh AppState from a chosen subset of another
 * state's fields and leaves the rest at their defaults.
 */
package com.weather.corgikit.context.stores

import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.UUIDs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the part of the app state that lives only as long as the process: what the app and the
 * device are (from [AppInfo]) and the session's flags. It keeps the whole state it is given, so
 * values set during the session stay until the process ends.
 */
class AppInMemoryStateStore : AppStateStore<AppState> {
    /**
     * Starts as a default AppState, so collectors of flow see that value until initialize runs.
     */
    private val state = MutableStateFlow(AppState())

    /**
     * Returns the state flow itself as a read-only Flow. A collector first gets the current value
     * and then each replacement, and StateFlow skips a value equal to the one it already holds.
     */
    override fun flow(): Flow<AppState> = state

    override suspend fun initialize(appInfo: AppInfo, appStateRepository: AppStateRepository): AppState {
        // Replaces the whole state, so anything set earlier through update is dropped and every
        // field not taken from appInfo goes back to its AppState default. appStateRepository is
        // not read.
        state.value = AppState(
            appId = appInfo.appId,
            appType = appInfo.appType,
            appVersion = appInfo.appVersion,
            appSemVersion = appInfo.appSemVersion,
            buildNumber = appInfo.buildNumber,
            buildType = appInfo.buildType,
            operatingMode = appInfo.operatingMode,
            deviceLanguage = appInfo.deviceLanguage,
            deviceLocale = appInfo.deviceLocale,
            deviceOSVersion = appInfo.deviceOSVersion,
            deviceOSType = appInfo.deviceOSType,
            deviceManufacturer = appInfo.deviceManufacturer,
            deviceType = appInfo.deviceType,
            deviceClass = appInfo.deviceClass,
            screenOrientation = appInfo.screenOrientation,
            screenHeight = appInfo.screenHeight,
            screenWidth = appInfo.screenWidth,
            screenLogicalSize = appInfo.screenLogicalSize,
            adsMode = appInfo.adsMode,
            enableAdDebugMode = appInfo.enableAdDebugMode,
            experiment = appInfo.experiment,
            partner = appInfo.partner,
            attribution = appInfo.attribution,
            srpPercent = appInfo.srpPercent,
            shouldShowSRP = appInfo.shouldShowSRP,
            premiumSubscriptions = appInfo.premiumSubscriptions,
            isSubscriptionReady = appInfo.isSubscriptionReady,
        )
        return state.value
    }

    override suspend fun update(appState: AppState) {
        // Puts the given state in as it is, with no merge against the current value.
        state.value = appState
    }
}

/**
 * Copies only the listed fields. Any other field, such as appSemVersion or isSubscriptionReady,
 * takes its AppState default, and uuids always gets a fresh UUIDs instance.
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
