/*
 * Keeps the app state that must survive restarts in one DataStore file and refreshes it at each
 * start. initialize reads two legacy values under one shared timeout. Then, in a single updateData
 * pass, it fills gaps, derives the launch type from the stored and current build numbers, bumps
 * the launch counters and stamps the launch date. update later copies the user-facing fields from
 * an AppState over the stored ones. It leaves launchType, buildNumber, lastBuildNumber and
 * hasBeenCorrupted as initialize or the corruption handler wrote them. The extension functions map
 * between AppState and AppPersistedState.
 */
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
import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.AppStateRepository
import com.weather.util.datetime.DateISO8601
import java.time.Instant
import java.time.ZoneOffset
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The dataStore delegate keeps one DataStore per process for this file, so flow, initialize and
 * update all read and write the same instance.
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
            // initialize copies the current state and update does not touch this flag, so once set
            // here it stays true in later launches.
            AppPersistedState(
                hasBeenCorrupted = true,
            )
        },
    )

/**
 * True if it was already flagged, or if this launch is an Upgrade while no build number was stored
 * yet. In initialize, that second case means the previous version came from the legacy prefs. The
 * OR keeps an earlier true.
 */
fun AppPersistedState.resolveLegacyAppUpgrade(launchType: AppState.LaunchType) =
    isLegacyAppUpgrade || (launchType == AppState.LaunchType.Upgrade && buildNumber == null)

/**
 * Maps field by field into the persisted shape. A few names differ: contentInterestIds becomes
 * userContentInterestIds, and hasPersistentStateStoreBeingCorrupted becomes hasBeenCorrupted.
 * uuids is always a fresh UUIDs instance rather than copied.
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
    ongoingNotificationData = ongoingNotificationData,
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

/**
 * DataStore implementation for [AppPersistedState].
 *
 * This store manages app state that persists across app restarts.
 *
 * ## Legacy Migration
 * On initialization, legacy data (install date and version) is read through
 * [MigrationTwcPrefsProvider] and used as a fallback for values missing in the DataStore.
 *
 * @param context Android application context.
 * @param migrationTwcPrefsProvider Provider for reading legacy data.
 * @param logger Logger used to report failures.
 */
class AppPersistentStateStore(
    private val context: Context,
    private val migrationTwcPrefsProvider: MigrationTwcPrefsProvider,
    private val logger: Logger = Logger.logcat,
) : AppStateStore<AppPersistedState> {
    // Supplies the two values read before the DataStore is written. Either method may return null,
    // and a throw from either is logged and treated as null.
    interface MigrationTwcPrefsProvider {
        suspend fun getInitialInstallDate(): DateISO8601?
        suspend fun getVersion(): Int?
    }

    private companion object {
        const val TAG = "AppPersistentStateStore"
        /**
         * One budget for both legacy reads together, not for each one.
         */
        const val LEGACY_READ_TIMEOUT_MS = 5000L
    }

    // Emits the stored state and then each value written by initialize or update.
    override fun flow(): Flow<AppPersistedState> =
        context.appStateForAppPersistedState.data

    /**
     * Initializes the store: reads legacy data (with timeout), computes updated state, writes to DataStore.
     *
     * Legacy prefs reads are bounded by [LEGACY_READ_TIMEOUT_MS].
     *
     * @param appInfo Current app information snapshot (supplies version and device language).
     * @return The computed [AppPersistedState] after initialization.
     */
    override suspend fun initialize(
        appInfo: AppInfo,
        appStateRepository: AppStateRepository,
    ): AppPersistedState {
        // Read legacy data, bounded by a timeout.
        val legacyData = withTimeoutOrNull(LEGACY_READ_TIMEOUT_MS.milliseconds) {
            // The two reads run one after the other inside the same timeout. A failed read yields
            // null for its half of the pair. Running out of time discards both, even a date that
            // was already read.
            safeGetLegacyInstallDate() to safeGetVersion()
        } ?: run {
            // The timeout is logged rather than thrown, so startup goes on. If no build number is
            // stored either, this launch counts as FTL.
            logger.e(
                TAG,
                LoggingMetaTags.splashScreenIssue,
                message = { "Legacy prefs read timed out after ${LEGACY_READ_TIMEOUT_MS}ms, treating as no legacy data" },
            )
            // This null becomes legacyData, so both legacy values below are null.
            null
        }
        val legacyInstallDate: DateISO8601? = legacyData?.first
        val legacyOldVersion: Int? = legacyData?.second

        // Use DataStore's updateData to atomically read-modify-write
        val updatedState = context.appStateForAppPersistedState.updateData { currentState ->
            // NOTE: Any updates to [AppPersistedState] MUST be reflected in here and [update]
            val dateFirstLaunched = currentState.dateFirstLaunched
                ?: legacyInstallDate
                ?: safeDateISO8601()
            // The build number stored at the previous start becomes lastBuildNumber, with the
            // legacy version only as a fallback. The first launch date uses the stored value, then
            // the legacy install date, then now. For example, with stored 10150 and current 10203,
            // lastBuildNumber is 10150, and buildNumber is overwritten below with 10203 for the
            // next launch.
            val lastBuildNumber = currentState.buildNumber ?: legacyOldVersion
            // launchType depends only on the current build number and lastBuildNumber. It is
            // computed before the copy because the copy uses it for the counters, the legacy flag
            // and the subscription reset.
            val launchType = calculateLaunchType(
                currentVersion = appInfo.buildNumber,
                legacyOldVersion = lastBuildNumber,
            )
            // The read of currentState and the write happen inside updateData as one atomic step.
            // launchCountAllTime goes up by one on every initialize. launchCountForVersion
            // restarts at 1 on an Upgrade and otherwise grows by one.
            currentState.copy(
                dateFirstLaunched = dateFirstLaunched,
                lastBuildNumber = lastBuildNumber,
                launchType = launchType,
                isLegacyAppUpgrade = currentState.resolveLegacyAppUpgrade(
                    launchType,
                ),
                launchCountAllTime = currentState.launchCountAllTime + 1,
                launchCountForVersion = if (
                    launchType == AppState.LaunchType.Upgrade
                ) 1 else currentState.launchCountForVersion + 1,
                dateLastLaunched = safeDateISO8601(),
                upsxUnitsPreference = currentState.upsxUnitsPreference.ifEmpty {
                    // Only an empty stored preference gets the language default, so a stored
                    // choice survives later launches.
                    getDefaultUnits(appInfo.deviceLanguage).key
                },
                smartRatingPrompt = currentState.smartRatingPrompt.copy(
                    launchesSinceUserClickedYes = if (currentState.smartRatingPrompt.showNativeRatingPrompt) {
                        // The count advances only while showNativeRatingPrompt is true; otherwise
                        // it is kept as it is.
                        currentState.smartRatingPrompt.launchesSinceUserClickedYes + 1
                    } else {
                        currentState.smartRatingPrompt.launchesSinceUserClickedYes
                    },
                ),
                buildNumber = appInfo.buildNumber ?: 0,
                upsxLocationSubscription = currentState.upsxLocationSubscription.takeUnless {
                    // takeUnless gives null on an FTL launch, so the elvis branch keeps the
                    // subscription but sets isUserSubscribed to false. Any other launch type keeps
                    // the subscription unchanged.
                    launchType == AppState.LaunchType.FTL
                } ?: currentState.upsxLocationSubscription.copy(
                    isUserSubscribed = false,
                ),
            )
        }

        // Returns the state that updateData has just written.
        return updatedState
    }

    override fun startInternalUpdates(
        repository: AppStateRepository,
    ) {
        // Passes straight to the interface default, which does nothing.
        super.startInternalUpdates(repository)
    }

    /**
     * Updates the DataStore with the persisted fields from [appState].
     *
     * @param appState The app state to persist.
     */
    override suspend fun update(appState: AppState) {
        // Use DataStore's updateData to atomically merge changes
        context.appStateForAppPersistedState.updateData { currentState ->
            // NOTE: Any updates to [AppPersistedState] MUST be reflected in here and [initialize]
            currentState.copy(
                isOnboardingCompleted = appState.isOnboardingCompleted,
                isLegacyAppUpgrade = appState.isLegacyAppUpgrade,
                launchCountAllTime = appState.launchCountAllTime,
                launchCountForVersion = appState.launchCountForVersion,
                dateFirstLaunched = appState.dateFirstLaunched,
                dateLastLaunched = appState.dateLastLaunched,
                customizedActivities = appState.customizedActivities,
                userContentInterestIds = appState.contentInterestIds,
                userWeatherInterestIds = appState.weatherInterestIds,
                notificationSelections = appState.notificationSelections,
                onboardingLocationSelections = appState.onboardingLocationSelections,
                interestSelectedWhileLoggedIn = appState.interestSelectedWhileLoggedIn,
                isOnboardingLocationDenied = appState.isOnboardingLocationDenied,
                smartRatingPrompt = appState.smartRatingPrompt,
                loginDrawerPrompt = appState.loginDrawerPrompt,
                fcmToken = appState.fcmToken,
                adsState = appState.adsState,
                upsxUnitsPreference = appState.upsxUnitsPreference,
                alwaysShowNotificationIds = appState.alwaysShowNotificationIds,
                ongoingNotificationData = appState.ongoingNotificationData,
                tooltips = appState.tooltips,
                hasEverHadRoutines = appState.hasEverHadRoutines,
                upsxIsRegistered = appState.upsxIsRegistered,
                upsxUserId = appState.upsxUserId,
                upsxToken = appState.upsxToken,
                upsxFriendlyName = appState.upsxFriendlyName,
                upsxUserName = appState.upsxUserName,
                purchaseTokenCookies = appState.purchaseTokenCookies,
                overrideParams = appState.overrideParams,
                notifications = appState.notifications,
                isGpsSensorOverrideForSduiCoordinatesEnabled = appState.isGpsSensorOverrideForSduiCoordinatesEnabled,
                is3decimalsAllowedForSduiData = appState.is3decimalsAllowedForSduiData,
                upsxLocationSubscription = appState.upsxLocationSubscription,
                enabledFeatures = appState.enabledFeatures,
                isRadarLegendExpanded = appState.isRadarLegendExpanded,
                advertisingId = appState.advertisingId,
                retroMode = appState.retroMode,
                experimentValues = appState.experimentValues,
            )
        }
    }

    /**
     * Determines the launch type based on version comparison.
     *
     * FTL is determined solely by [legacyOldVersion] being null.
     */
    private fun calculateLaunchType(
        currentVersion: Int?,
        legacyOldVersion: Int?,
    ): AppState.LaunchType {
        // A null current build number returns Cold before the previous version is looked at.
        // initialize then stores 0 as buildNumber, which a later launch reads as a known previous
        // version.
        if (currentVersion == null) {
            // Shouldn't happen, but default to Cold if we can't determine version
            logger.e(
                TAG,
                LoggingMetaTags.splashScreenIssue,
                message = { "appInfo.buildNumber is null, defaulting to Cold launch" },
            )
            return AppState.LaunchType.Cold
        }

        // First Time Launch: no previous version known
        if (legacyOldVersion == null) {
            // No stored build number and none from the legacy prefs gives FTL, whatever the
            // current version is.
            return AppState.LaunchType.FTL
        }

        // Integer division by 100 drops the last two digits, so builds that differ only there
        // compare equal. For example, current 10203 and old 10150 give 102 against 101, an
        // Upgrade. Old 10299 gives 102 against 102, which is Cold.
        val currentMajorMinor = currentVersion / 100
        val oldMajorMinor = legacyOldVersion / 100

        // Only a strictly higher quotient counts as an Upgrade. An equal or lower one, as after a
        // downgrade, is Cold.
        return if (oldMajorMinor < currentMajorMinor) {
            AppState.LaunchType.Upgrade
        } else {
            AppState.LaunchType.Cold
        }
    }

    /**
     * Safely gets ISO 8601 date, with fallback to Instant-based formatting.
     */
    private fun safeDateISO8601(): DateISO8601 {
        // If the no-argument DateISO8601 throws, the fallback builds the current instant at UTC.
        // That way initialize still gets a date for dateFirstLaunched and dateLastLaunched.
        return try {
            DateISO8601()
        } catch (e: Exception) {
            logger.e(
                TAG,
                LoggingMetaTags.splashScreenIssue,
                t = e,
                message = { "ZonedDateTime.now() failed, using Instant.now() with UTC" },
            )
            val instant = Instant.now()
            val utcZonedDateTime = instant.atZone(ZoneOffset.UTC)
            DateISO8601(utcZonedDateTime)
        }
    }

    /**
     * Returns the legacy install date from the legacy prefs, or null if unavailable.
     */
    private suspend fun safeGetLegacyInstallDate(): DateISO8601? {
        // This branch also catches the timeout from withTimeoutOrNull, whose exception extends
        // CancellationException. Rethrowing lets the timeout end the block, while any other
        // exception is logged and becomes null.
        return try {
            migrationTwcPrefsProvider.getInitialInstallDate()
        } catch (e: CancellationException) {
            // Re-throw cancellation to respect coroutine cancellation semantics
            throw e
        } catch (e: Exception) {
            logger.e(
                TAG,
                LoggingMetaTags.splashScreenIssue,
                t = e,
                message = { "Failed to get initial install date, using fallback" },
            )
            null
        }
    }

    /**
     * Safely gets version from the legacy prefs.
     */
    private suspend fun safeGetVersion(): Int? {
        // Follows the same pattern as the install date read. A null version here, with no stored
        // build number, makes the launch FTL.
        return try {
            migrationTwcPrefsProvider.getVersion()
        } catch (e: CancellationException) {
            // Re-throw cancellation to respect coroutine cancellation semantics
            throw e
        } catch (e: Exception) {
            logger.e(
                TAG,
                LoggingMetaTags.splashScreenIssue,
                t = e,
                message = { "Failed to get legacy version, using null (will be treated as FTL)" },
            )
            null
        }
    }

    /**
     * Gets the default unit preference based on device locale.
     */
    private fun getDefaultUnits(deviceLanguage: String): AppState.UnitSystem {
        // Kotlin's lowercase() does not depend on the locale, so the match only ignores case. For
        // example, "EN-US" gives Imperial and "en-GB" gives Hybrid, while "en" or "en_US" falls
        // through to Metric.
        return when (deviceLanguage.lowercase()) {
            "en-us" -> AppState.UnitSystem.Imperial
            "en-gb" -> AppState.UnitSystem.Hybrid
            else -> AppState.UnitSystem.Metric
        }
    }
}
