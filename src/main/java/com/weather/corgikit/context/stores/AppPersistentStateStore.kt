package com.weather.corgikit.context.stores

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore

import com.weather.corgikit.context.AppPersistedState
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.UUIDs
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.stores.MoshiGenericSerializerType

/**
 * DataStore allows only one active instance per file, so this top-level delegate should stay the
 * only one that opens this file name.
 */
internal val Context.appStateForAppPersistedState: DataStore<AppPersistedState> by
    dataStore(
        fileName = "APP_STORE_FOR_LAUNCH_STATE_FILE_NAME",
        serializer = MoshiGenericSerializerType(
            MoshiProvider::invoke,
            default = AppPersistedState(),
        ),
        // A corrupted file is replaced by defaults that record the corruption.
        corruptionHandler = ReplaceFileCorruptionHandler { _ ->
            Logger.logcat.e("AppStateForPersistedState", LoggingMetaTags.startup) {
                "Corrupted file, replacing with default"
            }
            // Callers can check this flag to tell a reset store apart from a fresh install.
            AppPersistedState(
                hasBeenCorrupted = true,
            )
        },
    )

/**
 * True when the flag is already stored, or when this is an Upgrade launch and no build number was
 * stored. An Upgrade with buildNumber == null gives true.
 */
fun AppPersistedState.resolveLegacyAppUpgrade(launchType: AppState.LaunchType) =
    isLegacyAppUpgrade || (launchType == AppState.LaunchType.Upgrade && buildNumber == null)

/**
 * Maps the fields that survive relaunch into the persisted model. uuids is always regenerated,
 * never saved from this state.
 */
fun AppState.toAppPersistentStore() = AppPersistedState(
    launchType = launchType,
    isOnboardingCompleted = isOnboardingCompleted,
    isLegacyAppUpgrade = isLegacyAppUpgrade,
    launchCountAllTime = launchCountAllTime,
    launchCountForVersion = launchCountForVersion,
    dateFirstLaunched = dateFirstLaunched,
    dateLastLaunched = dateLastLaunched,
    buildNumber = buildNumber,
    lastBuildNumber = lastBuildNumber,
    customizedActivities = customizedActivities,
    userContentInterestIds = contentInterestIds,
    userWeatherInterestIds = weatherInterestIds,
    notificationSelections = notificationSelections,
    onboardingLocationSelections = onboardingLocationSelections,
    interestSelectedWhileLoggedIn = interestSelectedWhileLoggedIn,
    isOnboardingLocationDenied = isOnboardingLocationDenied,
    smartRatingPrompt = smartRatingPrompt,
    loginDrawerPrompt = loginDrawerPrompt,
    fcmToken = fcmToken,
    adsState = adsState,
    upsxUnitsPreference = upsxUnitsPreference,
    alwaysShowNotificationIds = alwaysShowNotificationIds,
    tooltips = tooltips,
    hasEverHadRoutines = hasEverHadRoutines,
    upsxIsRegistered = upsxIsRegistered,
    upsxUserId = upsxUserId,
    upsxToken = upsxToken,
    upsxFriendlyName = upsxFriendlyName,
    upsxUserName = upsxUserName,
    purchaseTokenCookies = purchaseTokenCookies,
    hasBeenCorrupted = hasPersistentStateStoreBeingCorrupted,
    overrideParams = overrideParams,
    notifications = notifications,
    uuids = UUIDs(),
    isGpsSensorOverrideForSduiCoordinatesEnabled = isGpsSensorOverrideForSduiCoordinatesEnabled,
    is3decimalsAllowedForSduiData = is3decimalsAllowedForSduiData,
    upsxLocationSubscription = upsxLocationSubscription,
    enabledFeatures = enabledFeatures,
    isRadarLegendExpanded = isRadarLegendExpanded,
    advertisingId = advertisingId,
    retroMode = retroMode,
    experimentValues = experimentValues
)
