/*
 * Migrates data from the legacy app into the new app state and the UPSX library when the app has
 * been upgraded from a build below a fixed build-number threshold. The startup run initialises
 * UPSX and waits for app state before deciding whether to migrate at all. The migration reads
 * legacy DataStore preferences for saved and follow-me locations and resolves each through a
 * place-id lookup. It then reads JSON files from the app's files directory for login tokens,
 * consents, preferences, demographics and notification subscriptions. Finally it writes one
 * combined app-state update, pushes the unit preference to UPSX and runs the ongoing-notification
 * executor last, so that executor sees the migrated data.
 */
package com.weather.Weather.migration

import kotlinx.collections.immutable.toImmutableList
import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.Moshi
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.Weather.startup.StartupJob
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.usecases.location.CurrentLocationForceFixOnlyUseCase
import com.weather.corgikit.context.usecases.location.GetLocationUseCase
import com.weather.corgikit.context.usecases.location.SearchType
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.extentions.getSelectedSegments
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.notifications.ongoing.OngoingNotificationExecuter
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.privacy.Purpose.Permission.ADVERTISING
import com.weather.corgikit.privacy.Purpose.Permission.ADVERTISING_ANDROID
import com.weather.corgikit.privacy.Purpose.Permission.LOCATION
import com.weather.corgikit.privacy.Purpose.Permission.SALE_OF_DATA
import com.weather.corgikit.privacy.Purpose.Permission.SENSITIVE_DATA
import com.weather.corgikit.sdui.rendernodes.notification.BrazeAlertType
import com.weather.corgikit.sdui.rendernodes.notification.BrazePushNotificationHandler
import com.weather.permissions.PermissionLevelReader
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import com.weather.upsx.model.Cookies
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.UserPreferences
import com.weather.util.datetime.DateParser
import com.weather.util.getOrNull
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import java.io.File
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Every dependency is resolved lazily through Koin on first access, so nothing is looked up until
 * run() touches it.
 */
class UpgradeMigrationsJob(override val logger: Logger) : StartupJob(), KoinComponent {
    private val appStateRepository: AppStateRepository by inject()
    private val legacyPreferences: LegacyPreferences by inject()
    private val upsxLib: UpsxLib by inject()
    private val context: Context by inject()
    private val getLocationUseCase: GetLocationUseCase by inject()
    private val currentLocationForceFixOnlyUseCase: CurrentLocationForceFixOnlyUseCase by inject()
    private val moshi: Moshi by inject()
    private val brazePushNotificationHandler: BrazePushNotificationHandler by inject()
    /**
     * Uses the named location permission reader; it decides whether migration re-fixes the device
     * location or falls back to the legacy follow-me entry.
     */
    private val permissionLevelReader: PermissionLevelReader by inject(KoinNamed.PermissionLevelReader.location)
    private val ongoingNotificationExecutor: OngoingNotificationExecuter by inject()
    private val nonFatalLogger: NonFatalLogger by inject()

    companion object {
        // Cookie keys are compared exactly against each entry's key in the legacy cookies JSON.
        private const val UPSX_COOKIES_ACCESS_KEY = "access_token"
        private const val UPSX_COOKIES_REFRESH_KEY = "refresh_token"
        private const val UPSX_COOKIES_TWC_KEY = "twc_registered"
        private const val UPSX_COOKIES_ID_KEY = "id_token"
        // These file names are resolved directly under context.filesDir.
        private const val UPSX_DATA_JSON_FILENAME = "UpsxData.json"
        private const val UPSX_COOKIES_JSON_FILENAME = "UpsxCookies.json"
        private const val UPSX_NOTIFICATIONS_JSON_FILENAME = "UpsxNotifications.json"
        private const val VERSION_INITIAL_THOR_RELEASE = 1080000100
    }

    override suspend fun run() {
        // UPSX is initialised before any other UPSX call this job makes, including those inside
        // the migration.
        upsxLib.init()
        val appState = appStateRepository.awaitActivation()
        val lastBuildNumber = appState.lastBuildNumber
        // Without a recorded previous build number there is nothing to compare against, so no
        // migration runs.
        if (lastBuildNumber == null) {
            return
        }
        // A previous build below the threshold triggers migration; a previous build equal to or
        // above it skips migration entirely.
        if (lastBuildNumber < VERSION_INITIAL_THOR_RELEASE) {
            logger.d("StartupJob", LoggingMetaTags.startup) {
                "Upgrading from legacy flagship: $lastBuildNumber -> ${appState.buildNumber}"
            }
            migrateUpsxData(appState)
        }
    }

    /**
     * A null place id returns null without a lookup, and a failed lookup also yields null through
     * getOrNull.
     */
    private suspend fun getAppStateLocationWithPlaceId(placeId: String?): AppState.Location? {
        return placeId?.let {
            getLocationUseCase(SearchType.PlaceId(it)).getOrNull()?.toAppStateLocation()
        }
    }

    private suspend fun legacyToAppStateLocation(oldLocation: LegacyLocation?): AppState.Location? {
        return oldLocation?.let { getAppStateLocationWithPlaceId(it.placeId) }
    }

    /**
     * Any exception other than the IOExceptions caught around the cookie and notification parsing
     * propagates out of run() and skips every later step.
     */
    private suspend fun migrateUpsxData(appState: AppState) {
        val locationPrefs = legacyPreferences.locationPrefsFlow().first()
        val fixedLocationsJson = locationPrefs[stringPreferencesKey("FIXED_LOCATIONS")]
        val viewedLocationPrefs = legacyPreferences.viewedLocationPrefsFlow().first()
        val currentLocationPlaceId = viewedLocationPrefs[stringPreferencesKey("CURRENT_LOCATION")]
        // A missing FOLLOW_ME flag counts as false.
        val isFollowMe = viewedLocationPrefs[booleanPreferencesKey("FOLLOW_ME")] ?: false
        val placeNameLocationAdapter = moshi.adapter(SavedLocationList::class.java)
        // The viewed location comes from the legacy CURRENT_LOCATION place id, and its isCurrent
        // flag is taken from the legacy follow-me flag.
        val followMeSavedLocation = getAppStateLocationWithPlaceId(currentLocationPlaceId)?.copy(
            isCurrent = isFollowMe
        )
        // Legacy saved locations are resolved one by one in their stored order. Entries whose
        // lookup fails are dropped, and missing JSON yields an empty list.
        val savedLocations = mutableListOf<AppState.Location>().apply {
            fixedLocationsJson?.let { json ->
                placeNameLocationAdapter.fromJson(json)?.locationsArray.orEmpty().forEach { oldLocation ->
                    legacyToAppStateLocation(oldLocation)?.let {
                        add(it)
                    }
                }
            }
        }
        val followMeLocationJson = locationPrefs[stringPreferencesKey("FOLLOW_ME")]
        // The same JSON is parsed again to keep the raw legacy entries, whose alerts lists decide
        // the temperature-alert location below.
        val legacyFixedLocations = fixedLocationsJson?.let { moshi.adapter(SavedLocationList::class.java).fromJson(it)?.locationsArray }
        val legacyFollowMeLocation = followMeLocationJson?.let { moshi.adapter(FollowMeLocation::class.java).fromJson(it)?.followMeLocation }
        // Without any location permission level, the legacy follow-me location is resolved by
        // place id and is not added to savedLocations.
        val currentLocation = if (permissionLevelReader.isAnyLevelAllowed().not()) {
            legacyToAppStateLocation(legacyFollowMeLocation)
        } else {
            // After the forced fix, app state is read again instead of reusing the earlier
            // snapshot.
            currentLocationForceFixOnlyUseCase()
            val currentAppStateLocation = appStateRepository.awaitActivation().currentLocation
            currentAppStateLocation?.also {
                val followMeLocation = it.copy(isCurrent = true)
                // Both branches place the current location at index 0, ahead of every migrated
                // saved location.
                if (savedLocations.isEmpty()) {
                    savedLocations.add(followMeLocation)
                } else {
                    savedLocations.add(0, followMeLocation)
                }
            }
        }
        // Picks the first legacy saved location whose alerts contain "temperature"; it is null if
        // none do.
        val legacyTempLocation = legacyFixedLocations?.firstOrNull { it.alerts.contains("temperature") }
        // A missing follow-me location counts as not having the temperature alert.
        val followMeTempEnabled = legacyFollowMeLocation?.alerts?.contains("temperature") == true

        val upsxDataJsonFile: File = File(context.filesDir.absolutePath + "/" + UPSX_DATA_JSON_FILENAME)
        // A missing data file leaves upsxData null, so the endpoint id, consents, units and
        // demographics fall back or are skipped below.
        val upsxData = if (upsxDataJsonFile.exists()) {
            moshi.adapter(UpsxData::class.java).fromJson(upsxDataJsonFile.readText())
        } else null

        val cookiesJsonFile: File = File(context.filesDir.absolutePath + "/" + UPSX_COOKIES_JSON_FILENAME)
        // When the file is missing, the empty string makes Moshi's fromJson throw an EOFException,
        // an IOException, so the catch below logs a non-fatal with cookiesJsonLength=0.
        val cookiesJsonString = if (cookiesJsonFile.exists()) cookiesJsonFile.readText() else ""
        val cookiesAdapter = moshi.adapter(UpsxCookies::class.java)
        try {
            val cookies = cookiesAdapter.fromJson(cookiesJsonString)
            val cookiesList = cookies?.cookies
            if (cookies != null && cookiesList != null) {
                val endPointId = upsxData?.endpointId
                // With duplicate keys the first matching cookie wins, and a missing key passes a
                // null token into Cookies.
                val idToken = cookiesList.firstOrNull { it.key == UPSX_COOKIES_ID_KEY }?.formatted
                val accessToken = cookiesList.firstOrNull { it.key == UPSX_COOKIES_ACCESS_KEY }?.formatted
                val refreshToken = cookiesList.firstOrNull { it.key == UPSX_COOKIES_REFRESH_KEY }?.formatted
                val twcRegToken = cookiesList.firstOrNull { it.key == UPSX_COOKIES_TWC_KEY }?.formatted
                upsxLib.migrateUserLoginData(
                    endpointId = endPointId,
                    cookies =
                    Cookies(
                        idToken = idToken,
                        accessToken = accessToken,
                        refreshToken = refreshToken,
                        twcRegisteredCookie = twcRegToken
                    )
                )
            } else {
                // The JSON parsed but carried no cookies list, so only the input length is logged;
                // token contents never appear in the message.
                nonFatalLogger.logNonFatal(
                    TokenMigrationFailedException("null data"),
                    "Token migration failed with null data. cookiesJsonLength=${cookiesJsonString.length}"
                )
            }
        } catch (e: IOException) {
            nonFatalLogger.logNonFatal(
                TokenMigrationFailedException("exception=${e.message}"),
                "Token migration failed with exception, cookiesJsonLength=${cookiesJsonString.length}"
            )
        }
        // The skip test compares purposes case-insensitively and drops location, advertising and
        // Android advertising consents. The when below matches keys exactly, so a purpose
        // differing from SALE_OF_DATA or SENSITIVE_DATA only in letter case is neither skipped nor
        // saved.
        upsxData?.consents?.forEach { legacyConsent ->
            val isOtherPermission = Purpose.Permission.values().find { permission ->
                permission.key.lowercase() == legacyConsent.purpose?.lowercase()
            }.let { permission ->
                permission == LOCATION || permission == ADVERTISING || permission == ADVERTISING_ANDROID
            }
            if (isOtherPermission) {
                return@forEach
            }
            when (legacyConsent.purpose) {
                SALE_OF_DATA.key,
                SENSITIVE_DATA.key -> {
                    // An unparsable or missing consent date falls back to the current time.
                    val upsxConsent = Consent(
                        type = ConsentType.DEVICE,
                        purposeID = legacyConsent.purpose,
                        doesConsent = legacyConsent.doesConsent,
                        consentDate = DateParser.parseISO(legacyConsent.consentDateTime) ?: Date(),
                        setByUser = legacyConsent.setByUser
                    )
                    // Subscription status is read from fresh app state for each saved consent.
                    val hasAds = appStateRepository.awaitActivation().hasSubscriptions()
                    upsxLib.saveConsent(upsxConsent, hasAds)
                }
                else -> {}
            }
        }
        // Segments are read from UPSX after the consents have been saved.
        val segmentIds = upsxLib.getSelectedSegments()

        // Without a legacy unit preference, the unit already held in app state is kept.
        val unitPreference = upsxData?.preferences?.unit ?: appState.upsxUnitsPreference
        // Matching ignores case; an unknown or null preference falls back to the default of the
        // first UnitSystem entry.
        val unitSystem = AppState.UnitSystem.values().find { unitSystem ->
            unitSystem.key.lowercase() == unitPreference?.lowercase()
        } ?: AppState.UnitSystem.values().first().default

        // Imperial is the only system whose UPSX name differs, mapping to English.
        val newUnitPreference = when (unitSystem) {
            AppState.UnitSystem.Metric -> UserPreferences.Units.Metric
            AppState.UnitSystem.Imperial -> UserPreferences.Units.English
            AppState.UnitSystem.Hybrid -> UserPreferences.Units.Hybrid
        }

        // The user type comes from UPSX after the token migration above.
        val currentType: CurrentUserType = upsxLib.userTypeFlow.first()
        val isRegisteredUser = currentType == CurrentUserType.Registered
        // Only migrate user demographics if the user is registered & the data exists
        val demographics = upsxData?.demographics
        if (isRegisteredUser && demographics != null) {
            val userDemographics = demographics.toUserDemographics()
            upsxLib.saveUserDemographics(userDemographics)
        }

        val upsxNotificationListJsonFile = File(context.filesDir.absolutePath + "/" + UPSX_NOTIFICATIONS_JSON_FILENAME)
        val upsxNotificationListJsonString = if (upsxNotificationListJsonFile.exists()) upsxNotificationListJsonFile.readText() else ""
        val upsxNotificationListAdapter = moshi.adapter(UpsxNotificationList::class.java)
        try {
            val upsxNotificationList = upsxNotificationListAdapter.fromJson(upsxNotificationListJsonString)
            val upsxNotifications = upsxNotificationList?.notifications
            if (upsxNotifications != null) {
                // Any enabled entry with typeId from -1008 to -1003 inclusive adds TOP_STORIES
                // once, and any enabled -1001 entry adds MARKETING once, so the list holds at most
                // two types. For example, an enabled -1005 entry alone produces just TOP_STORIES,
                // and null entries never match.
                val brazeAlertTypes = buildList<BrazeAlertType> {
                    val isSubscribedToAnyTopStoriesAlert = upsxNotifications.any { notification ->
                        notification?.typeId in -1008..-1003 && notification?.enabled == true
                    }
                    if (isSubscribedToAnyTopStoriesAlert) {
                        add(BrazeAlertType.TOP_STORIES)
                    }
                    val isSubscribedToMarketing = upsxNotifications.any { notification ->
                        notification?.typeId == -1001 && notification.enabled == true
                    }
                    if (isSubscribedToMarketing) {
                        add(BrazeAlertType.MARKETING)
                    }
                }
                // Subscriptions are only added; an empty list sends no request, and nothing is
                // unsubscribed.
                if (brazeAlertTypes.isNotEmpty()) {
                    brazePushNotificationHandler.bulkSubscribe(brazeAlertTypes.map { it.value })
                }
            }
        } catch (e: IOException) {
            // Unreadable notification data leaves the alert subscriptions unchanged
        }

        // With the follow-me temperature alert enabled, the ongoing notification follows
        // currentLocation; otherwise it uses the first temperature-alert saved location, resolved
        // again by place id.
        val tempLocation = if (followMeTempEnabled) {
            currentLocation
        } else {
            legacyTempLocation?.let { legacyToAppStateLocation(it) }
        }
        // All migrated location, unit, notification and interest values are written in one update,
        // so app state gets them together.
        appStateRepository.update(inspectInfo()) { state ->
            state.copy(
                upsxUnitsPreference = unitSystem.key,
                ongoingNotificationData = state.ongoingNotificationData.copy(location = tempLocation),
                viewedLocation = followMeSavedLocation,
                currentLocation = currentLocation,
                savedLocations = savedLocations.toImmutableList(),
                contentInterestIds = segmentIds.toImmutableList()
            )
        }
        // The UPSX unit preference is updated after the local app state holds the same unit
        // system.
        upsxLib.updatePreferences { preferences -> preferences.copy(units = newUnitPreference) }

        // Runs last so it works from the ongoing-notification location written in the update
        // above.
        ongoingNotificationExecutor.execute()
    }
}
