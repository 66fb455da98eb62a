/*
 * Holds the app state kept across launches as one immutable snapshot that Moshi serializes through
 * a generated adapter. It covers launch counters and dates, build numbers, onboarding and prompt
 * progress, user interest and notification selections, ads and account identifiers, and debug
 * toggles. Every constructor property has a default, so a bare constructor call gives a
 * first-launch state: launch type FTL, zero counts, empty collections, mostly false flags and null
 * dates. Moshi's generated adapter also uses these defaults for any field missing from stored
 * JSON. The collections are kotlinx immutable types, so an update is made with copy(), which
 * yields a new instance and leaves the old one unchanged.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonClass
import com.weather.corgikit.context.AppState.ExperimentValues
import com.weather.corgikit.context.AppState.LaunchType
import com.weather.corgikit.context.AppState.LoginDrawerPrompt
import com.weather.corgikit.context.AppState.OngoingNotificationData
import com.weather.corgikit.context.AppState.RetroMode
import com.weather.corgikit.context.AppState.SmartRatingPrompt
import com.weather.corgikit.context.AppState.Tooltips
import com.weather.corgikit.sdui.composer.sdui.OverrideParams
import com.weather.helios.AdsState
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/** App system properties that persist across the lifecycle of the app. */
@JsonClass(generateAdapter = true)
data class AppPersistedState(
    val launchType: LaunchType = LaunchType.FTL,
    val isOnboardingCompleted: Boolean = false,
    val isLegacyAppUpgrade: Boolean = false,
    val hasSeenPremiumUpsell: Boolean = false,
    val launchCountAllTime: Int = 0,
    val launchCountForVersion: Int = 0,
    val dateFirstLaunched: DateISO8601? = null,
    val dateLastLaunched: DateISO8601? = null,
    val buildNumber: Int? = null,
    val lastBuildNumber: Int? = null,
    val customizedActivities: ImmutableList<String> = persistentListOf(),
    val userContentInterestIds: ImmutableList<String> = persistentListOf(),
    val userWeatherInterestIds: ImmutableList<String> = persistentListOf(),
    val notificationSelections: PersistentMap<String, Boolean> = persistentMapOf(),
    val onboardingLocationSelections: PersistentMap<String, AppState.Location> = persistentMapOf(),
    val interestSelectedWhileLoggedIn: Boolean = false,
    val isOnboardingLocationDenied: Boolean = false,
    val smartRatingPrompt: SmartRatingPrompt = SmartRatingPrompt(),
    val loginDrawerPrompt: LoginDrawerPrompt = LoginDrawerPrompt(),
    val fcmToken: String? = null,
    val adsState: AdsState = AdsState(),
    val upsxUnitsPreference: String = "",
    val alwaysShowNotificationIds: ImmutableList<String> = persistentListOf(),
    val ongoingNotificationData: OngoingNotificationData = OngoingNotificationData(),
    val tooltips: Tooltips = Tooltips(),
    val hasEverHadRoutines: Boolean = false,
    val upsxIsRegistered: Boolean? = false,
    val upsxUserId: String = "",
    val upsxToken: String = "",
    val upsxFriendlyName: String? = null,
    val upsxUserName: String? = null,
    val purchaseTokenCookies: List<String>? = null,
    val hasBeenCorrupted: Boolean = false,
    val overrideParams: OverrideParams = OverrideParams(),
    val notifications: NotificationSubscriptions? = null,
    val uuids: UUIDs = UUIDs(),
    val enableAdDebugMode: Boolean = false,
    val isGpsSensorOverrideForSduiCoordinatesEnabled: Boolean = false,
    val is3decimalsAllowedForSduiData: Boolean = false,
    val upsxLocationSubscription: LocationSubscription = LocationSubscription(),
    val enabledFeatures: ImmutableList<String> = persistentListOf(),
    val isRadarLegendExpanded: Boolean = true,
    val advertisingId: String? = null,
    val retroMode: RetroMode = RetroMode(),
    val experimentValues: ExperimentValues = ExperimentValues(),
) {
    // This is derived from launchType on every read and has no backing field, so it can never
    // disagree with launchType. A default instance reports true because launchType defaults to
    // FTL. After copy(launchType = some other value), the same read returns false, with no second
    // field to update.
    val isFirstTimeLaunch: Boolean
        get() = launchType == LaunchType.FTL
}
