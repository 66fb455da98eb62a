/*
 * Converts AppState to and from a JSON object through Moshi, with one JSON name per constructor
 * property. The constructor resolves a delegate adapter for each property type. fromJson matches
 * each incoming name to its index in options, stores the value in a local and clears that index's
 * bit in one of four Int masks. When all 119 names were seen it calls the primary constructor
 * directly; otherwise it calls the defaults constructor, which takes the masks, through a cached
 * reflective handle. toJson writes every property under the same names in the same order, so
 * options, branches, bits, both argument lists and the write sequence must stay aligned.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.context.AppState.BuildType
import com.weather.corgikit.context.AppState.ConsentPage
import com.weather.corgikit.context.AppState.DeviceClass
import com.weather.corgikit.context.AppState.DeviceOsType
import com.weather.corgikit.context.AppState.LaunchType
import com.weather.corgikit.context.AppState.Location
import com.weather.corgikit.context.AppState.OngoingNotificationData
import com.weather.corgikit.context.AppState.OperatingMode
import com.weather.corgikit.context.AppState.ScreenLogicalSize
import com.weather.corgikit.context.AppState.ScreenOrientation
import com.weather.corgikit.context.AppState.StartupLaunchType
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.sdui.composer.sdui.OverrideParams
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimePickerParams
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.helios.AdsState
import com.weather.util.datetime.DateISO8601
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentMap

/**
 * Every delegate adapter is resolved once, here, so reading and writing never look adapters up.
 * Moshi.adapter throws if the given Moshi cannot supply an adapter for a requested type, including
 * the kotlinx ImmutableList, ImmutableMap and PersistentMap parameterizations, so a Moshi instance
 * missing one of them fails at construction rather than at first use.
 */
class AppStateJsonAdapter(moshi: Moshi) : JsonAdapter<AppState>() {
    /**
     * Stays null for as long as every payload contains all names, because the direct constructor
     * call needs no reflection. It is written after the first payload that lacks a name. Volatile
     * makes a stored handle visible to other threads. Two threads that both read a partial payload
     * first may each look the constructor up and store it, and the stored handles describe the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AppState>? = null

    /**
     * The position of a name here is the index selectName returns. Index i maps to bit i mod 32 of
     * mask number i / 32 in fromJson: "upsxUserId" sits at 45, so it is bit 13 of mask1, cleared
     * with 0xffffdfff. Inserting, removing or reordering an entry shifts every later branch
     * number, bit and constructor argument. The 119 entries need four 32-bit masks. Some names
     * differ from the locals they fill, such as "notifications", which feeds subs.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("appId", "isFirstTimeLaunch", "isOnboardingCompleted",
            "isLegacyAppUpgrade", "hasSeenPremiumUpsell", "enableLandingPageReset", "consentPages",
            "appType", "pageKey", "appVersion", "appSemVersion", "buildType", "buildNumber",
            "lastBuildNumber", "operatingMode", "experiment", "adsMode", "privacyRegime",
            "geoIPCountry", "geoIpRegion", "advertisingConsent", "locationConsent",
            "saleOfDataConsent", "sensitiveDataConsent", "advertisingId", "notificationConsent",
            "deviceLanguage", "deviceLocale", "deviceOSType", "deviceOSVersion",
            "deviceManufacturer", "deviceClass", "deviceType", "screenHeight", "screenWidth",
            "screenLogicalSize", "screenOrientation", "partner", "attribution", "launchType",
            "startupLaunchType", "launchCountAllTime", "launchCountForVersion", "dateFirstLaunched",
            "dateLastLaunched", "upsxUserId", "isUserConnectedToVpn", "upsxToken",
            "upsxFriendlyName", "upsxUserName", "upsxIsRegistered", "purchaseTokenCookies",
            "upsxIsVideoAutoplayEnabled", "upsxIsBreakingNewsAutoplayEnabled",
            "upsxUnitsPreference", "srpPercent", "shouldShowSRP", "currentLocation",
            "viewedLocation", "savedLocations", "recentLocations", "contentInterestIds",
            "premiumSubscriptions", "premiumSubscriptionProductIds", "isSubscriptionReady",
            "enabledFeatures", "customizedActivities", "weatherInterestIds",
            "isOnboardingLocationDenied", "notificationSelections",
            "onboardingLocationSelections", "interestSelectedWhileLoggedIn", "uiRefreshId",
            "invalidateCacheUUID", "fcmToken", "privacyPurposes", "splashScreen", "mockEva",
            "isRadarLegendExpanded", "isRadarOverlayToggleExpanded",
            "hasInitializedRadarOverlayToggle", "hasInitializedRadarLegend", "radarSettings",
            "overrideParams", "smartRatingPrompt", "loginDrawerPrompt", "privacyConsentConflict",
            "adsState", "tooltips", "alwaysShowNotificationIds", "travelTripIcaoCodes", "theme",
            "activityCreated", "hasEverHadRoutines", "hasPersistentStateStoreBeingCorrupted",
            "ongoingNotificationData", "notifications", "uuids", "enableAdDebugMode",
            "isGpsSensorOverrideForSduiCoordinatesEnabled",
            "is3decimalsAllowedForSduiData", "upsxLocationSubscription",
            "upsxSegmentMetrics", "retroMode", "experimentValues", "noCache",
            "skipResumeRefreshConfig", "pillsOrder", "airport", "trip", "airportsTrackedIcaoCodes",
            "airportsSelectedDates", "tripsTrackedIcaoCodes", "tripsSelectedDates", "filterableCodes",
            "dateTimePickerParams", "travelHubDriverDateDismissed", "selectedLayoverIndex",
            "travelFeatureLaunchCount")

    /**
     * Shared by every String property that fromJson treats as required. The final argument only
     * labels the property in Moshi's diagnostics, so reusing this adapter for appType, pageKey,
     * upsxToken and the rest depends only on the type. Requiredness is enforced by the throwing
     * branches in fromJson, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "appId")

    /**
     * Looked up with the primitive boolean class, matching the primitive boolean slots in the
     * constructor lookup. It serves every non-null Boolean property, from isFirstTimeLaunch to
     * is3decimalsAllowedForSduiData.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "isFirstTimeLaunch")

    /**
     * The key type is the ConsentPage enum rather than String. The Moshi instance must provide an
     * adapter for exactly ImmutableMap<ConsentPage, String>, and that adapter decides how each key
     * becomes a JSON object name.
     */
    private val immutableMapOfConsentPageStringAdapter:
            JsonAdapter<ImmutableMap<ConsentPage, String>> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, ConsentPage::class.java,
            String::class.java), emptySet(), "consentPages")

    private val buildTypeAdapter: JsonAdapter<BuildType> = moshi.adapter(
        BuildType::class.java, emptySet(), "buildType")

    /**
     * Uses the boxed Integer class because buildNumber and lastBuildNumber are nullable and occupy
     * Integer slots in the constructor lookup. intAdapter below uses the primitive class for
     * screen sizes, launch counts and srpPercent, which cannot be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "buildNumber")

    private val operatingModeAdapter: JsonAdapter<OperatingMode> = moshi.adapter(
        OperatingMode::class.java, emptySet(), "operatingMode")

    /**
     * Resolves the same String type as stringAdapter. The only difference lies in fromJson: the
     * branches that use this adapter store a null result instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "adsMode")

    /**
     * Boxed Boolean keeps null distinct from false for the consent flags, upsxIsRegistered and
     * shouldShowSRP, whose constructor slots are Boolean objects rather than primitives.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "advertisingConsent")

    private val deviceOsTypeAdapter: JsonAdapter<DeviceOsType> = moshi.adapter(
        DeviceOsType::class.java, emptySet(), "deviceOSType")

    private val deviceClassAdapter: JsonAdapter<DeviceClass> = moshi.adapter(
        DeviceClass::class.java, emptySet(), "deviceClass")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "screenHeight")

    private val screenLogicalSizeAdapter: JsonAdapter<ScreenLogicalSize> = moshi.adapter(
        ScreenLogicalSize::class.java, emptySet(), "screenLogicalSize")

    private val screenOrientationAdapter: JsonAdapter<ScreenOrientation> = moshi.adapter(
        ScreenOrientation::class.java, emptySet(), "screenOrientation")

    private val launchTypeAdapter: JsonAdapter<LaunchType> = moshi.adapter(
        LaunchType::class.java, emptySet(), "launchType")

    private val startupLaunchTypeAdapter: JsonAdapter<StartupLaunchType> = moshi.adapter(
        StartupLaunchType::class.java, emptySet(), "startupLaunchType")


    /**
     * Shared by dateFirstLaunched and dateLastLaunched. Both accept a JSON null, which is stored
     * as null.
     */
    private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> = moshi.adapter(
        DateISO8601::class.java, emptySet(), "dateFirstLaunched")

    /**
     * purchaseTokenCookies is declared as a plain List rather than an ImmutableList. It therefore
     * needs its own adapter even though the element type matches immutableListOfStringAdapter, and
     * its constructor slot is List.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "purchaseTokenCookies")

    /**
     * Shared by currentLocation and viewedLocation. Both may hold null, unlike the Location values
     * inside the lists and maps below.
     */
    private val nullableLocationAdapter: JsonAdapter<Location?> = moshi.adapter(
        Location::class.java, emptySet(), "currentLocation")

    /**
     * Shared by savedLocations and recentLocations. Both are required, but an empty JSON array is
     * accepted; only a JSON null for the whole list throws.
     */
    private val immutableListOfLocationAdapter: JsonAdapter<ImmutableList<Location>> = moshi.adapter(
        Types.newParameterizedType(ImmutableList::class.java, Location::class.java),
        emptySet(), "savedLocations")

    /**
     * Shared by contentInterestIds, premiumSubscriptions, premiumSubscriptionProductIds,
     * enabledFeatures, customizedActivities, weatherInterestIds, mockEva and
     * alwaysShowNotificationIds. All of them reject a JSON null list.
     */
    private val immutableListOfStringAdapter: JsonAdapter<ImmutableList<String>> = moshi.adapter(
        Types.newParameterizedType(ImmutableList::class.java, String::class.java),
        emptySet(), "contentInterestIds")

    /**
     * The map value uses the boxed Boolean class because a type argument of a parameterized type
     * must be a reference type. This is unlike booleanAdapter, which is looked up with the
     * primitive class.
     */
    private val persistentMapOfStringBooleanAdapter: JsonAdapter<PersistentMap<String, Boolean>>
        = moshi.adapter(
            Types.newParameterizedType(
                PersistentMap::class.java, String::class.java, Boolean::class.javaObjectType),
                emptySet(), "notificationSelections"
        )

    private val persistentMapOfStringLocationAdapter: JsonAdapter<PersistentMap<String,Location>>
        = moshi.adapter(
            Types.newParameterizedType(
                PersistentMap::class.java, String::class.java, Location::class.java),
                emptySet(), "onboardingLocationSelections"
        )


    /**
     * Element type is Purpose from the privacy package. The list is required, so an absent name
     * falls back to the default while a JSON null throws.
     */
    private val immutableListOfPurposeAdapter: JsonAdapter<ImmutableList<Purpose>> = moshi.adapter(
        Types.newParameterizedType(ImmutableList::class.java, Purpose::class.java),
        emptySet(), "privacyPurposes")

    private val nullableRadarSettingsAdapter: JsonAdapter<RadarSettings?> = moshi.adapter(
        RadarSettings::class.java, emptySet(), "radarSettings")

    private val overrideParamsAdapter: JsonAdapter<OverrideParams> = moshi.adapter(
        OverrideParams::class.java, emptySet(), "overrideParams")

    private val smartRatingPromptAdapter: JsonAdapter<AppState.SmartRatingPrompt> = moshi.adapter(
        AppState.SmartRatingPrompt::class.java, emptySet(), "smartRatingPrompt")

    private val loginDrawerPromptAdapter: JsonAdapter<AppState.LoginDrawerPrompt> = moshi.adapter(
        AppState.LoginDrawerPrompt::class.java, emptySet(), "loginDrawerPrompt")

    /**
     * Registered under the singular JSON name "privacyConsentConflict". fromJson stores the value
     * in the plural local privacyConsentConflicts, and toJson reads the singular property of
     * AppState.
     */
    private val immutableListOfPrivacyConsentConflictAdapter:
            JsonAdapter<ImmutableList<AppState.PrivacyConsentConflict>> = moshi.adapter(
        Types.newParameterizedType(
            ImmutableList::class.java,
            AppState.PrivacyConsentConflict::class.java
        ),
        emptySet(), "privacyConsentConflict")

    private val adsStateAdapter: JsonAdapter<AdsState> = moshi.adapter(
        AdsState::class.java, emptySet(), "adsState")

    private val tooltipsAdapter: JsonAdapter<AppState.Tooltips> = moshi.adapter(
        AppState.Tooltips::class.java, emptySet(), "tooltips"
    )

    /**
     * Builds a nested type: the inner List<String> is parameterized first and then used as the
     * map's value argument. The values are plain Lists, not ImmutableLists, although the map
     * itself is persistent.
     */
    private val persistentMapOfStringListOfStringAdapter: JsonAdapter<PersistentMap<String, List<String>>> = moshi.adapter(
        Types.newParameterizedType(
            PersistentMap::class.java,
            String::class.java,
            Types.newParameterizedType(List::class.java, String::class.java)
        ),
        emptySet(), "travelTripIcaoCodes"
    )

    private val ongoingNotificationDataAdapter: JsonAdapter<OngoingNotificationData>
        = moshi.adapter(OngoingNotificationData::class.java, emptySet(), "ongoingNotificationData")

    /**
     * Read from and written under the JSON name "notifications", while fromJson keeps the value in
     * the local subs. A JSON null is accepted.
     */
    private val nullableNotificationSubscriptionsAdapter: JsonAdapter<NotificationSubscriptions?>
        = moshi.adapter(NotificationSubscriptions::class.java, emptySet(), "notifications")

    private val uUIDsAdapter: JsonAdapter<UUIDs> = moshi.adapter(
        UUIDs::class.java, emptySet(), "uuids")

    private val locationSubscriptionAdapter: JsonAdapter<LocationSubscription> =
        moshi.adapter(LocationSubscription::class.java, emptySet(),
            "upsxLocationSubscription")

    /**
     * The value type is resolved as Any. Values therefore come back in whatever shapes the Moshi
     * instance produces for Any; with Moshi's standard Object handling, for example, a JSON number
     * arrives as a Double. The map itself is required, but its values may be null.
     */
    private val persistentMapOfStringNullableAnyAdapter: JsonAdapter<PersistentMap<String, Any?>>
        = moshi.adapter(
        Types.newParameterizedType(
            PersistentMap::class.java, String::class.java, Any::class.java
        ),
        emptySet(), "upsxSegmentMetrics"
        )
    /**
     * retroMode and experimentValues are at indices 103 and 104 (bits 7 and 8 of mask3); noCache
     * and skipResumeRefreshConfig follow at 105 and 106 (bits 9 and 10), pillsOrder at 107 (bit 11).
     */
    private val retroModeAdapter: JsonAdapter<AppState.RetroMode> = moshi.adapter(AppState.RetroMode::class.java, emptySet(), "retroMode")
    private val experimentValuesAdapter: JsonAdapter<AppState.ExperimentValues> = moshi.adapter(AppState.ExperimentValues::class.java, emptySet(), "experimentValues")
    /**
     * The travel fields are at indices 108 to 118 (bits 12 to 22 of mask3). The context params
     * maps are keyed by the saved airport or trip id, written as JSON names.
     */
    private val nullableAirportModelAdapter: JsonAdapter<AirportModel?> = moshi.adapter(AirportModel::class.java, emptySet(), "airport")
    private val nullableTripDetailsModelAdapter: JsonAdapter<TripDetailsModel?> = moshi.adapter(TripDetailsModel::class.java, emptySet(), "trip")
    private val persistentMapOfLongListOfStringAdapter: JsonAdapter<PersistentMap<Long, List<String>>> = moshi.adapter(
        Types.newParameterizedType(
            PersistentMap::class.java,
            Long::class.javaObjectType,
            Types.newParameterizedType(List::class.java, String::class.java)
        ),
        emptySet(), "airportsTrackedIcaoCodes"
    )
    private val dateTimePickerParamsAdapter: JsonAdapter<DateTimePickerParams> = moshi.adapter(DateTimePickerParams::class.java, emptySet(), "dateTimePickerParams")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppState)"
    }

    /**
     * Reads one JSON object into AppState. Names may arrive in any order. When a name repeats, the
     * later value overwrites the earlier one, and clearing its bit again changes nothing. A JSON
     * null for a required property throws through Util.unexpectedNull, which names the property
     * and the reader path. A name that is simply absent raises no error here; its bit stays set,
     * and the defaults constructor supplies that property.
     */
    override fun fromJson(reader: JsonReader): AppState = reader.run {
        var appId: String? = null
        // false is only a placeholder. When the name is absent, its bit stays set and the defaults
        // constructor ignores the passed false in favour of AppState's own default, so changing
        // these initial values has no effect on the result.
        var isFirstTimeLaunch = false
        var isOnboardingCompleted = false
        var isLegacyAppUpgrade = false
        var hasSeenPremiumUpsell = false
        var enableLandingPageReset = false
        var consentPages: ImmutableMap<ConsentPage, String>? = null
        var appType: String? = null
        var pageKey: String? = null
        var appVersion: String? = null
        var appSemVersion: String? = null
        var buildType: BuildType? = null
        var buildNumber: Int? = null
        var lastBuildNumber: Int? = null
        var operatingMode: OperatingMode? = null
        var experiment: String? = null
        var adsMode: String? = null
        var privacyRegime: String? = null
        var geoIPCountry: String? = null
        var geoIpRegion: String? = null
        var advertisingConsent: Boolean? = null
        var locationConsent: Boolean? = null
        var saleOfDataConsent: Boolean? = null
        var sensitiveDataConsent: Boolean? = null
        var advertisingId: String? = null
        var notificationConsent = false
        var deviceLanguage: String? = null
        var deviceLocale: String? = null
        var deviceOSType: DeviceOsType? = null
        var deviceOSVersion: String? = null
        var deviceManufacturer: String? = null
        var deviceClass: DeviceClass? = null
        var deviceType: String? = null
        // Zero is a placeholder in the same way: an absent screenHeight or screenWidth takes
        // AppState's default rather than 0.
        var screenHeight = 0
        var screenWidth = 0
        var screenLogicalSize: ScreenLogicalSize? = null
        var screenOrientation: ScreenOrientation? = null
        var partner: String? = null
        var attribution: String? = null
        var launchType: LaunchType? = null
        var startupLaunchType: StartupLaunchType? = null
        var launchCountAllTime = 0
        var launchCountForVersion = 0
        var dateFirstLaunched: DateISO8601? = null
        var dateLastLaunched: DateISO8601? = null
        var upsxUserId: String? = null
        var isUserConnectedToVpn: String? = null
        var upsxToken: String? = null
        var upsxFriendlyName: String? = null
        var upsxUserName: String? = null
        var upsxIsRegistered: Boolean? = null
        var purchaseTokenCookies: List<String>? = null
        var upsxIsVideoAutoplayEnabled = false
        var upsxIsBreakingNewsAutoplayEnabled = false
        var upsxUnitsPreference: String? = null
        var srpPercent = 0
        var shouldShowSRP: Boolean? = null
        var currentLocation: Location? = null
        var viewedLocation: Location? = null
        var savedLocations: ImmutableList<Location>? = null
        var recentLocations: ImmutableList<Location>? = null
        var contentInterestIds: ImmutableList<String>? = null
        var premiumSubscriptions: ImmutableList<String>? = null
        var premiumSubscriptionProductIds: ImmutableList<String>? = null
        var isSubscriptionReady = false
        var enabledFeatures: ImmutableList<String>? = null
        var customizedActivities: ImmutableList<String>? = null
        var weatherInterestIds: ImmutableList<String>? = null
        var isOnboardingLocationDenied = false
        var notificationSelections: PersistentMap<String, Boolean>? = null
        var onboardingLocationSelections: PersistentMap<String, Location>? = null
        var interestSelectedWhileLoggedIn = false
        var uiRefreshId: String? = null
        var invalidateCacheUUID: String? = null
        var fcmToken: String? = null
        var privacyPurposes: ImmutableList<Purpose>? = null
        var splashScreen: String? = null
        var mockEva: ImmutableList<String>? = null
        var isRadarLegendExpanded = false
        var isRadarOverlayToggleExpanded = false
        var hasInitializedRadarOverlayToggle = false
        var hasInitializedRadarLegend = false
        var radarSettings: RadarSettings? = null
        var overrideParams: OverrideParams? = null
        var smartRatingPrompt: AppState.SmartRatingPrompt? = null
        var loginDrawerPrompt: AppState.LoginDrawerPrompt? = null
        // Filled from the JSON name "privacyConsentConflict" at index 86.
        var privacyConsentConflicts: ImmutableList<AppState.PrivacyConsentConflict>? = null
        var adsState: AdsState? = null
        var tooltips: AppState.Tooltips? = null
        var alwaysShowNotificationIds: ImmutableList<String>? = null
        var travelTripIcaoCodes: PersistentMap<String, List<String>>? = null
        var theme: String? = null
        var activityCreated = false
        var hasEverHadRoutines = false
        var hasPersistentStateStoreBeingCorrupted = false
        var ongoingNotificationData: OngoingNotificationData? = null
        // Filled from the JSON name "notifications" at index 96, and passed where the constructor
        // expects the notifications property.
        var subs: NotificationSubscriptions? = null
        var uuids: UUIDs? = null
        var enableAdDebugMode = false
        // Filled from "isGpsSensorOverrideForSduiCoordinatesEnabled" at index 99. Error messages
        // use that JSON name, not this local's name.
        var isGpsEnabled = false
        // Filled from "is3decimalsAllowedForSduiData" at index 100.
        var is3decimalsFlagEnabled = false
        // Filled from "upsxLocationSubscription" at index 101.
        var locationSubscription: LocationSubscription? = null
        var upsxSegmentMetrics: PersistentMap<String, Any?>? = null
        var retroMode: AppState.RetroMode? = null
        var experimentValues: AppState.ExperimentValues? = null
        var noCache = false
        var skipResumeRefreshConfig = false
        var pillsOrder: ImmutableList<String>? = null
        var airport: AirportModel? = null
        var trip: TripDetailsModel? = null
        var airportsTrackedIcaoCodes: PersistentMap<Long, List<String>>? = null
        var airportsSelectedDates: PersistentMap<Long, List<String>>? = null
        var tripsTrackedIcaoCodes: PersistentMap<Long, List<String>>? = null
        var tripsSelectedDates: PersistentMap<Long, List<String>>? = null
        var filterableCodes: PersistentMap<String, List<String>>? = null
        var dateTimePickerParams: DateTimePickerParams? = null
        var travelHubDriverDateDismissed: DateISO8601? = null
        var selectedLayoverIndex: String? = null
        var travelFeatureLaunchCount: Int = 0
        // A cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        // mask0 covers indices 0 to 31, mask1 covers 32 to 63 and mask2 covers 64 to 95. Each of
        // them reaches 0 only when all 32 of its names have been read.
        var mask1 = -1
        var mask2 = -1
        // Only indices 96 to 118 land in mask3, so only its low 23 bits can ever be cleared.
        // After a complete payload it equals 0xff800000, not 0, which is why the fast-path test
        // compares it to that value.
        var mask3 = -1
        // Throws when the next token is not an object, so a top-level JSON null or array never
        // reaches the loop. To accept null, wrap the adapter with nullSafe().
        beginObject()
        while (hasNext()) {
            // selectName compares the pending name against options and returns its index, or -1
            // when the name is not in the list. An unmatched name is left unconsumed.
            when (selectName(options)) {
                -1 -> {
                    // skipName is required because an unmatched name is still pending. skipValue
                    // then discards its value, however deeply nested, so unknown keys never fail
                    // the read or affect any mask.
                    skipName()
                    skipValue()
                }
                0 -> {
                    // The mask bit below is cleared only after a successful read. A throw here
                    // leaves the whole read failed, so a cleared bit always means the local holds
                    // a value taken from JSON.
                    appId = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "appId", "appId", this)
                    // Index 0 clears bit 0. 0xfffffffe exceeds Int.MAX_VALUE, so Kotlin types the
                    // literal as Long and toInt() gives -2. mask0 therefore goes from -1 to -2,
                    // and each later branch clears its own bit the same way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    isFirstTimeLaunch = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "isFirstTimeLaunch", "isFirstTimeLaunch", this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isOnboardingCompleted = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "isOnboardingCompleted", "isOnboardingCompleted", this)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isLegacyAppUpgrade = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "isLegacyAppUpgrade", "isLegacyAppUpgrade", this)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    hasSeenPremiumUpsell = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "hasSeenPremiumUpsell", "hasSeenPremiumUpsell", this)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    enableLandingPageReset = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "enableLandingPageReset", "enableLandingPageReset", this)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                // consentPages is required: an empty JSON object gives an empty map, and only a
                // JSON null throws.
                6 -> {
                    consentPages = immutableMapOfConsentPageStringAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "consentPages", "consentPages", this)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    appType = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "appType", "appType", this)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    pageKey = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "pageKey", "pageKey", this)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    appVersion = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "appVersion", "appVersion", this)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    appSemVersion = stringAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "appSemVersion", "appSemVersion", this)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    buildType = buildTypeAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "buildType", "buildType", this)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    // No null check here. An explicit JSON null is stored and still clears bit 12,
                    // so AppState receives null. An absent buildNumber leaves the bit set and
                    // receives AppState's default instead.
                    buildNumber = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    lastBuildNumber = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    operatingMode = operatingModeAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "operatingMode", "operatingMode", this)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    experiment = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "experiment", "experiment", this)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    // Index 16 clears bit 16 (0x10000). As with the other nullable branches, an
                    // explicit null overrides the default while an absent name keeps it.
                    adsMode = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    privacyRegime = stringAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "privacyRegime", "privacyRegime", this)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    // geoIPCountry is required and throws on null, while geoIpRegion in the next
                    // branch accepts null. The two behave differently despite their similar names.
                    geoIPCountry = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "geoIPCountry", "geoIPCountry", this)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    geoIpRegion = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    // A JSON null stays null and is distinct from false, so an undecided consent
                    // can be told apart from a refused one. The same holds for the next three
                    // consent branches.
                    advertisingConsent = nullableBooleanAdapter.fromJson(this)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    locationConsent = nullableBooleanAdapter.fromJson(this)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    saleOfDataConsent = nullableBooleanAdapter.fromJson(this)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    sensitiveDataConsent = nullableBooleanAdapter.fromJson(this)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    advertisingId = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    notificationConsent = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "notificationConsent", "notificationConsent", this)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    deviceLanguage = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "deviceLanguage", "deviceLanguage", this)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    deviceLocale = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "deviceLocale", "deviceLocale", this)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    deviceOSType = deviceOsTypeAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "deviceOSType", "deviceOSType", this)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    deviceOSVersion = stringAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "deviceOSVersion", "deviceOSVersion", this)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    deviceManufacturer = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    deviceClass = deviceClassAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "deviceClass", "deviceClass", this)
                    // Index 31 clears the sign bit. 0x7fffffff already fits in an Int, so it needs
                    // no toInt(). Once all of indices 0 to 31 have been read, mask0 is exactly 0.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    deviceType = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "deviceType", "deviceType", this)
                    // Index 32 starts mask1 at bit 0. Each index from here to 63 uses bit (index -
                    // 32), so index 33 uses 0xfffffffd.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    // Uses the primitive intAdapter: a JSON null throws, while an absent name
                    // falls back to the default and never uses the 0 placeholder.
                    screenHeight = intAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "screenHeight", "screenHeight", this)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    screenWidth = intAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "screenWidth", "screenWidth", this)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    screenLogicalSize = screenLogicalSizeAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "screenLogicalSize", "screenLogicalSize", this)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    screenOrientation = screenOrientationAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "screenOrientation", "screenOrientation", this)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    // partner and attribution, at bits 5 and 6 of mask1, accept null.
                    partner = nullableStringAdapter.fromJson(this)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    attribution = nullableStringAdapter.fromJson(this)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    launchType = launchTypeAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "launchType", "launchType", this)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    startupLaunchType = startupLaunchTypeAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "startupLaunchType", "startupLaunchType",
                                this)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    launchCountAllTime = intAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "launchCountAllTime", "launchCountAllTime", this)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    launchCountForVersion = intAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "launchCountForVersion", "launchCountForVersion",
                                this)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    // Index 43 is bit 11 of mask1 (0xfffff7ff). A null date is stored as null and
                    // still marks the name as present.
                    dateFirstLaunched = nullableDateISO8601Adapter.fromJson(this)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    dateLastLaunched = nullableDateISO8601Adapter.fromJson(this)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                45 -> {
                    upsxUserId = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "upsxUserId", "upsxUserId", this)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                46 -> {
                    // Read with the shared String adapter and required, matching the String slot
                    // at this position in the constructor lookup. A JSON null throws under the
                    // name "isUserConnectedToVpn".
                    isUserConnectedToVpn = stringAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull(
                            "isUserConnectedToVpn",
                            "isUserConnectedToVpn",
                            this
                        )
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                47 -> {
                    upsxToken = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "upsxToken", "upsxToken", this)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }
                48 -> {
                    upsxFriendlyName = nullableStringAdapter.fromJson(this)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }
                49 -> {
                    upsxUserName = nullableStringAdapter.fromJson(this)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }
                50 -> {
                    upsxIsRegistered = nullableBooleanAdapter.fromJson(this)
                    mask1 = mask1 and 0xfffbffff.toInt()
                }
                51 -> {
                    // Index 51 is bit 19 of mask1 (0xfff7ffff). A null list is stored as null
                    // because this property is nullable.
                    purchaseTokenCookies = nullableListOfStringAdapter.fromJson(this)
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }
                52 -> {
                    upsxIsVideoAutoplayEnabled = booleanAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull(
                            "upsxIsVideoAutoplayEnabled",
                            "upsxIsVideoAutoplayEnabled", this
                        )
                    mask1 = mask1 and 0xffefffff.toInt()
                }
                53 -> {
                    upsxIsBreakingNewsAutoplayEnabled = booleanAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull(
                            "upsxIsBreakingNewsAutoplayEnabled",
                            "upsxIsBreakingNewsAutoplayEnabled", this
                        )
                    mask1 = mask1 and 0xffdfffff.toInt()
                }
                54 -> {
                    upsxUnitsPreference = stringAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "upsxUnitsPreference", "upsxUnitsPreference",
                                this)
                    mask1 = mask1 and 0xffbfffff.toInt()
                }
                55 -> {
                    srpPercent = intAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "srpPercent", "srpPercent", this)
                    mask1 = mask1 and 0xff7fffff.toInt()
                }
                56 -> {
                    // Index 56 is bit 24 of mask1 (0xfeffffff). A JSON null is kept rather than
                    // treated as false.
                    shouldShowSRP = nullableBooleanAdapter.fromJson(this)
                    mask1 = mask1 and 0xfeffffff.toInt()
                }
                57 -> {
                    // currentLocation and viewedLocation, at bits 25 and 26 of mask1, both accept
                    // null.
                    currentLocation = nullableLocationAdapter.fromJson(this)
                    mask1 = mask1 and 0xfdffffff.toInt()
                }
                58 -> {
                    viewedLocation = nullableLocationAdapter.fromJson(this)
                    mask1 = mask1 and 0xfbffffff.toInt()
                }
                59 -> {
                    // Index 59 is bit 27 of mask1 (0xf7ffffff). An empty array is a valid value;
                    // only null throws.
                    savedLocations = immutableListOfLocationAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "savedLocations", "savedLocations", this)
                    mask1 = mask1 and 0xf7ffffff.toInt()
                }
                60 -> {
                    recentLocations = immutableListOfLocationAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "recentLocations", "recentLocations", this)
                    mask1 = mask1 and 0xefffffff.toInt()
                }
                61 -> {
                    contentInterestIds = immutableListOfStringAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "contentInterestIds",
                                "contentInterestIds", this)
                    mask1 = mask1 and 0xdfffffff.toInt()
                }
                62 -> {
                    premiumSubscriptions = immutableListOfStringAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "premiumSubscriptions",
                                "premiumSubscriptions", this)
                    mask1 = mask1 and 0xbfffffff.toInt()
                }
                63 -> {
                    premiumSubscriptionProductIds =
                            immutableListOfStringAdapter.fromJson(this) ?:
                                    throw Util.unexpectedNull(
                            "premiumSubscriptionProductIds",
                            "premiumSubscriptionProductIds", this)
                    // Index 63 clears the sign bit of mask1, so a payload with every name from 32
                    // to 63 leaves mask1 at 0.
                    mask1 = mask1 and 0x7fffffff
                }
                64 -> {
                    isSubscriptionReady = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "isSubscriptionReady", "isSubscriptionReady",
                                this)
                    // Index 64 starts mask2 at bit 0, covering the names from isSubscriptionReady
                    // through ongoingNotificationData.
                    mask2 = mask2 and 0xfffffffe.toInt()
                }
                65 -> {
                    enabledFeatures = immutableListOfStringAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "enabledFeatures", "enabledFeatures", this)
                    mask2 = mask2 and 0xfffffffd.toInt()
                }
                66 -> {
                    customizedActivities = immutableListOfStringAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "customizedActivities", "customizedActivities",
                                this)
                    mask2 = mask2 and 0xfffffffb.toInt()
                }
                67 -> {
                    weatherInterestIds = immutableListOfStringAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "weatherInterestIds", "weatherInterestIds",
                                this)
                    mask2 = mask2 and 0xfffffff7.toInt()
                }
                68 -> {
                    isOnboardingLocationDenied = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "isOnboardingLocationDenied",
                                "isOnboardingLocationDenied", this)
                    mask2 = mask2 and 0xffffffef.toInt()
                }
                69 -> {
                    // The map values are boxed Booleans. The map itself is required, so a JSON
                    // null throws while an empty object gives an empty map.
                    notificationSelections =
                        persistentMapOfStringBooleanAdapter.fromJson(this)?:
                            throw Util.unexpectedNull(
                                "notificationSelections", "notificationSelections",
                                this)
                    mask2 = mask2 and 0xffffffdf.toInt()
                }
                70 -> {
                    onboardingLocationSelections =
                        persistentMapOfStringLocationAdapter.fromJson(this) ?:
                                throw Util.unexpectedNull(
                            "onboardingLocationSelections", "onboardingLocationSelections",
                            this
                        )
                    mask2 = mask2 and 0xffffffbf.toInt()
                }
                71 -> {
                    interestSelectedWhileLoggedIn = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "interestSelectedWhileLoggedIn",
                                "interestSelectedWhileLoggedIn", this)
                    mask2 = mask2 and 0xffffff7f.toInt()
                }
                72 -> {
                    uiRefreshId = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "uiRefreshId", "uiRefreshId", this)
                    mask2 = mask2 and 0xfffffeff.toInt()
                }
                73 -> {
                    invalidateCacheUUID = stringAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "invalidateCacheUUID", "invalidateCacheUUID",
                                this)
                    mask2 = mask2 and 0xfffffdff.toInt()
                }
                74 -> {
                    // Index 74 is bit 10 of mask2 (0xfffffbff). fcmToken accepts null, unlike the
                    // uiRefreshId and invalidateCacheUUID strings before it.
                    fcmToken = nullableStringAdapter.fromJson(this)
                    mask2 = mask2 and 0xfffffbff.toInt()
                }
                75 -> {
                    privacyPurposes = immutableListOfPurposeAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "privacyPurposes", "privacyPurposes", this)
                    mask2 = mask2 and 0xfffff7ff.toInt()
                }
                76 -> {
                    splashScreen = nullableStringAdapter.fromJson(this)
                    mask2 = mask2 and 0xffffefff.toInt()
                }
                77 -> {
                    mockEva = immutableListOfStringAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "mockEva", "mockEva", this)
                    mask2 = mask2 and 0xffffdfff.toInt()
                }
                78 -> {
                    isRadarLegendExpanded = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "isRadarLegendExpanded", "isRadarLegendExpanded",
                                this)
                    mask2 = mask2 and 0xffffbfff.toInt()
                }
                79 -> {
                    isRadarOverlayToggleExpanded = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "isRadarOverlayToggleExpanded",
                                "isRadarOverlayToggleExpanded", this)
                    mask2 = mask2 and 0xffff7fff.toInt()
                }
                80 -> {
                    hasInitializedRadarOverlayToggle = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "hasInitializedRadarOverlayToggle",
                                "hasInitializedRadarOverlayToggle", this)
                    mask2 = mask2 and 0xfffeffff.toInt()
                }
                81 -> {
                    hasInitializedRadarLegend = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "hasInitializedRadarLegend",
                                "hasInitializedRadarLegend", this)
                    mask2 = mask2 and 0xfffdffff.toInt()
                }
                82 -> {
                    // Index 82 is bit 18 of mask2 (0xfffbffff). radarSettings is the only nullable
                    // entry among the radar properties.
                    radarSettings = nullableRadarSettingsAdapter.fromJson(this)
                    mask2 = mask2 and 0xfffbffff.toInt()
                }
                83 -> {
                    overrideParams = overrideParamsAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull("overrideParams", "overrideParams", this)
                    mask2 = mask2 and 0xfff7ffff.toInt()
                }
                84 -> {
                    smartRatingPrompt = smartRatingPromptAdapter.fromJson(this) ?:
                    throw Util.unexpectedNull("smartRatingPrompt", "smartRatingPrompt", this)
                    mask2 = mask2 and 0xffefffff.toInt()
                }
                85 -> {
                    loginDrawerPrompt = loginDrawerPromptAdapter.fromJson(this) ?:
                    throw Util.unexpectedNull("loginDrawerPrompt", "loginDrawerPrompt", this)
                    mask2 = mask2 and 0xffdfffff.toInt()
                }
                86 -> {
                    // The local is plural, but the error label uses the JSON name
                    // "privacyConsentConflict", so failures report the name that appears in the
                    // payload.
                    privacyConsentConflicts = immutableListOfPrivacyConsentConflictAdapter.fromJson(this) ?:
                    throw Util.unexpectedNull("privacyConsentConflict", "privacyConsentConflict", this)
                    mask2 = mask2 and 0xffbfffff.toInt()
                }
                87 -> {
                    adsState = adsStateAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "adsState", "adsState", this)
                    mask2 = mask2 and 0xff7fffff.toInt()
                }
                88 -> {
                    tooltips = tooltipsAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "tooltips", "tooltips", this
                    )
                    mask2 = mask2 and 0xfeffffff.toInt()
                }
                89 -> {
                    alwaysShowNotificationIds = immutableListOfStringAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "alwaysShowNotificationIds", "alwaysShowNotificationIds", this
                            )
                    mask2 = mask2 and 0xfdffffff.toInt()
                }
                90 -> {
                    travelTripIcaoCodes = persistentMapOfStringListOfStringAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "travelTripIcaoCodes", "travelTripIcaoCodes", this
                            )
                    mask2 = mask2 and 0xfbffffff.toInt()
                }
                91 -> {
                    // Index 91 is bit 27 of mask2. For example, a payload lacking only "theme"
                    // ends with mask2 = 0x08000000 and so takes the reflective path.
                    theme = nullableStringAdapter.fromJson(this)
                    mask2 = mask2 and 0xf7ffffff.toInt()
                }
                92 -> {
                    activityCreated = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "activityCreated", "activityCreated", this)
                    mask2 = mask2 and 0xefffffff.toInt()
                }
                93 -> {
                    hasEverHadRoutines = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "hasEverHadRoutines", "hasEverHadRoutines", this)
                    mask2 = mask2 and 0xdfffffff.toInt()
                }
                94 -> {
                    hasPersistentStateStoreBeingCorrupted = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "hasPersistentStateStoreBeingCorrupted",
                                "hasPersistentStateStoreBeingCorrupted", this)
                    mask2 = mask2 and 0xbfffffff.toInt()
                }
                95 -> {
                    ongoingNotificationData = ongoingNotificationDataAdapter.fromJson(this) ?:
                        throw Util.unexpectedNull("ongoingNotificationData", "ongoingNotificationData", this)
                    // Index 95 clears the sign bit of mask2, completing the names it tracks.
                    mask2 = mask2 and 0x7fffffff
                }
                96 -> {
                    // Index 96 is bit 0 of mask3. The value comes from the JSON name
                    // "notifications" and may be null.
                    subs = nullableNotificationSubscriptionsAdapter.fromJson(this)
                    mask3 = mask3 and 0xfffffffe.toInt()
                }
                97 -> {
                    uuids = uUIDsAdapter.fromJson(this) ?: throw Util.unexpectedNull("uuids", "uuids", this)
                    mask3 = mask3 and 0xfffffffd.toInt()
                }
                98 -> {
                    enableAdDebugMode = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "enableAdDebugMode", "enableAdDebugMode", this)
                    mask3 = mask3 and 0xfffffffb.toInt()
                }
                99 -> {
                    // The error label is the JSON name rather than the local isGpsEnabled. Index
                    // 99 is bit 3 of mask3 (0xfffffff7).
                    isGpsEnabled = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "isGpsSensorOverrideForSduiCoordinatesEnabled",
                                "isGpsSensorOverrideForSduiCoordinatesEnabled", this)
                    mask3 = mask3 and 0xfffffff7.toInt()
                }
                100 -> {
                    is3decimalsFlagEnabled = booleanAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "is3decimalsAllowedForSduiData",
                                "is3decimalsAllowedForSduiData", this)
                    mask3 = mask3 and 0xffffffef.toInt()
                }
                101 -> {
                    locationSubscription = locationSubscriptionAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "upsxLocationSubscription",
                                "upsxLocationSubscription", this)
                    mask3 = mask3 and 0xffffffdf.toInt()
                }
                102 -> {
                    // Only a null map throws. Null values inside the map are kept, because the
                    // declared value type is nullable.
                    upsxSegmentMetrics = persistentMapOfStringNullableAnyAdapter.fromJson(this) ?:
                            throw Util.unexpectedNull(
                                "upsxSegmentMetrics", "upsxSegmentMetrics", this
                            )
                    mask3 = mask3 and 0xffffffbf.toInt()
                }
                103 -> {
                    retroMode = retroModeAdapter.fromJson(this) ?:
                    throw Util.unexpectedNull("retroMode", "retroMode", this)
                    mask3 = mask3 and 0xffffff7f.toInt()
                }
                104 -> {
                    experimentValues = experimentValuesAdapter.fromJson(this) ?:
                    throw Util.unexpectedNull("experimentValues", "experimentValues", this)
                    // Index 104 clears bit 8 (0x100).
                    mask3 = mask3 and 0xfffffeff.toInt()
                }
                105 -> {
                    noCache = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("noCache", "noCache", this)
                    mask3 = mask3 and 0xfffffdff.toInt()
                }
                106 -> {
                    skipResumeRefreshConfig = booleanAdapter.fromJson(this) ?:
                    throw Util.unexpectedNull("skipResumeRefreshConfig", "skipResumeRefreshConfig", this)
                    // Index 106 clears bit 10 (0x400).
                    mask3 = mask3 and 0xfffffbff.toInt()
                }
                107 -> {
                    pillsOrder = immutableListOfStringAdapter.fromJson(this) ?:
                    throw Util.unexpectedNull("pillsOrder", "pillsOrder", this)
                    // Index 107 clears bit 11 (0x800).
                    mask3 = mask3 and 0xfffff7ff.toInt()
                }
                108 -> {
                    airport = nullableAirportModelAdapter.fromJson(this)
                    mask3 = mask3 and 0xffffefff.toInt()
                }
                109 -> {
                    trip = nullableTripDetailsModelAdapter.fromJson(this)
                    mask3 = mask3 and 0xffffdfff.toInt()
                }
                110 -> {
                    airportsTrackedIcaoCodes = persistentMapOfLongListOfStringAdapter.fromJson(this) ?:
                    throw Util.unexpectedNull("airportsTrackedIcaoCodes", "airportsTrackedIcaoCodes", this)
                    mask3 = mask3 and 0xffffbfff.toInt()
                }
                111 -> {
                    airportsSelectedDates = persistentMapOfLongListOfStringAdapter.fromJson(this) ?:
                    throw Util.unexpectedNull("airportsSelectedDates", "airportsSelectedDates", this)
                    mask3 = mask3 and 0xffff7fff.toInt()
                }
                112 -> {
                    tripsTrackedIcaoCodes = persistentMapOfLongListOfStringAdapter.fromJson(this) ?:
                    throw Util.unexpectedNull("tripsTrackedIcaoCodes", "tripsTrackedIcaoCodes", this)
                    mask3 = mask3 and 0xfffeffff.toInt()
                }
                113 -> {
                    tripsSelectedDates = persistentMapOfLongListOfStringAdapter.fromJson(this) ?:
                    throw Util.unexpectedNull("tripsSelectedDates", "tripsSelectedDates", this)
                    mask3 = mask3 and 0xfffdffff.toInt()
                }
                114 -> {
                    filterableCodes = persistentMapOfStringListOfStringAdapter.fromJson(this) ?:
                    throw Util.unexpectedNull("filterableCodes", "filterableCodes", this)
                    mask3 = mask3 and 0xfffbffff.toInt()
                }
                115 -> {
                    dateTimePickerParams = dateTimePickerParamsAdapter.fromJson(this) ?:
                    throw Util.unexpectedNull("dateTimePickerParams", "dateTimePickerParams", this)
                    mask3 = mask3 and 0xfff7ffff.toInt()
                }
                116 -> {
                    travelHubDriverDateDismissed = nullableDateISO8601Adapter.fromJson(this)
                    mask3 = mask3 and 0xffefffff.toInt()
                }
                117 -> {
                    selectedLayoverIndex = nullableStringAdapter.fromJson(this)
                    // Index 117 clears bit 21 (0x200000), 118 (the last) bit 22. After all 23 mask3
                    // names, mask3 equals 0xff800000.
                    mask3 = mask3 and 0xffdfffff.toInt()
                }
                118 -> {
                    travelFeatureLaunchCount = intAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "travelFeatureLaunchCount", "travelFeatureLaunchCount", this)
                    mask3 = mask3 and 0xffbfffff.toInt()
                }
            }
        }
        // Consumes the closing brace, and fails if the object is malformed. From here the four
        // masks alone decide between the direct constructor call and the reflective defaults
        // constructor.
        endObject()
        // Every field was present, so the primary constructor can be used directly.
        if (mask0 == 0 && mask1 == 0 && mask2 == 0 && mask3 == 0xff800000.toInt()) {
            // Every !! below holds because each required branch throws on null before it clears
            // its bit, and this path needs every bit cleared. Nullable locals are passed
            // unchanged, including explicit nulls. No reflection is used on this path.
            return AppState(appId!!, isFirstTimeLaunch, isOnboardingCompleted, isLegacyAppUpgrade,
                hasSeenPremiumUpsell, enableLandingPageReset, consentPages!!, appType!!, pageKey!!,
                appVersion!!, appSemVersion!!, buildType!!, buildNumber, lastBuildNumber,
                operatingMode!!, experiment!!, adsMode, privacyRegime!!, geoIPCountry!!,
                geoIpRegion, advertisingConsent, locationConsent, saleOfDataConsent,
                sensitiveDataConsent, advertisingId, notificationConsent, deviceLanguage!!,
                deviceLocale!!, deviceOSType!!, deviceOSVersion!!, deviceManufacturer, deviceClass!!,
                deviceType!!, screenHeight, screenWidth, screenLogicalSize!!, screenOrientation!!,
                partner, attribution, launchType!!, startupLaunchType!!, launchCountAllTime,
                launchCountForVersion, dateFirstLaunched, dateLastLaunched, upsxUserId!!,
                isUserConnectedToVpn!!, upsxToken!!, upsxFriendlyName, upsxUserName, upsxIsRegistered,
                purchaseTokenCookies, upsxIsVideoAutoplayEnabled, upsxIsBreakingNewsAutoplayEnabled,
                upsxUnitsPreference!!, srpPercent, shouldShowSRP, currentLocation, viewedLocation,
                savedLocations!!, recentLocations!!, contentInterestIds!!, premiumSubscriptions!!,
                premiumSubscriptionProductIds!!, isSubscriptionReady, enabledFeatures!!,
                customizedActivities!!, weatherInterestIds!!, isOnboardingLocationDenied,
                notificationSelections!!,onboardingLocationSelections!!,
                interestSelectedWhileLoggedIn, uiRefreshId!!, invalidateCacheUUID!!,
                fcmToken,
                privacyPurposes!!, splashScreen, mockEva!!, isRadarLegendExpanded,
                isRadarOverlayToggleExpanded, hasInitializedRadarOverlayToggle,
                hasInitializedRadarLegend, radarSettings, overrideParams!!,
                smartRatingPrompt!!,
                loginDrawerPrompt!!,
                privacyConsentConflicts!!,
                adsState!!,
                tooltips!!,
                alwaysShowNotificationIds!!,
                travelTripIcaoCodes!!, theme, activityCreated, hasEverHadRoutines,
                hasPersistentStateStoreBeingCorrupted, ongoingNotificationData!!,
                subs,
                uuids!!,
                enableAdDebugMode,
                isGpsEnabled,
                is3decimalsFlagEnabled,
                locationSubscription!!,
                upsxSegmentMetrics!!,
                retroMode!!,
                experimentValues!!,
                noCache,
                skipResumeRefreshConfig,
                pillsOrder!!,
                airport,
                trip,
                airportsTrackedIcaoCodes!!,
                airportsSelectedDates!!,
                tripsTrackedIcaoCodes!!,
                tripsSelectedDates!!,
                filterableCodes!!,
                dateTimePickerParams!!,
                travelHubDriverDateDismissed,
                selectedLayoverIndex,
                travelFeatureLaunchCount
            )
        }
        // Some fields were absent: the synthetic defaults constructor fills them in from the masks.
        val localConstructor: Constructor<AppState> = constructorRef ?: AppState::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            ImmutableMap::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            BuildType::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            OperatingMode::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            DeviceOsType::class.java,
            String::class.java,
            String::class.java,
            DeviceClass::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            ScreenLogicalSize::class.java,
            ScreenOrientation::class.java,
            String::class.java,
            String::class.java,
            LaunchType::class.java,
            StartupLaunchType::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            DateISO8601::class.java,
            DateISO8601::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            List::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Boolean::class.javaObjectType,
            Location::class.java,
            Location::class.java,
            ImmutableList::class.java,
            ImmutableList::class.java,
            ImmutableList::class.java,
            ImmutableList::class.java,
            ImmutableList::class.java,
            Boolean::class.javaPrimitiveType,
            ImmutableList::class.java,
            ImmutableList::class.java,
            ImmutableList::class.java,
            Boolean::class.javaPrimitiveType,
            PersistentMap::class.java,
            PersistentMap::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            ImmutableList::class.java,
            String::class.java,
            ImmutableList::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            RadarSettings::class.java,
            OverrideParams::class.java,
            AppState.SmartRatingPrompt::class.java,
            AppState.LoginDrawerPrompt::class.java,
            ImmutableList::class.java,
            AdsState::class.java,
            AppState.Tooltips::class.java,
            ImmutableList::class.java,
            PersistentMap::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            OngoingNotificationData::class.java,
            NotificationSubscriptions::class.java,
            UUIDs::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            LocationSubscription::class.java,
            PersistentMap::class.java,
            AppState.RetroMode::class.java,
            AppState.ExperimentValues::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            ImmutableList::class.java,
            AirportModel::class.java,
            TripDetailsModel::class.java,
            PersistentMap::class.java,
            PersistentMap::class.java,
            PersistentMap::class.java,
            PersistentMap::class.java,
            PersistentMap::class.java,
            DateTimePickerParams::class.java,
            DateISO8601::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The lookup just above lists the 119 property types in options order, each in its exact
        // primitive or boxed form, followed by four Int masks and the marker class. A mismatch
        // makes getDeclaredConstructor throw. The arguments follow that same order, and the final
        // null fills the marker slot. A set bit makes AppState use its own default for that
        // parameter, so any null or placeholder passed for an absent name is ignored. Primitives
        // are boxed here and unboxed by newInstance.
        return localConstructor.newInstance(
            appId,
            isFirstTimeLaunch,
            isOnboardingCompleted,
            isLegacyAppUpgrade,
            hasSeenPremiumUpsell,
            enableLandingPageReset,
            consentPages,
            appType,
            pageKey,
            appVersion,
            appSemVersion,
            buildType,
            buildNumber,
            lastBuildNumber,
            operatingMode,
            experiment,
            adsMode,
            privacyRegime,
            geoIPCountry,
            geoIpRegion,
            advertisingConsent,
            locationConsent,
            saleOfDataConsent,
            sensitiveDataConsent,
            advertisingId,
            notificationConsent,
            deviceLanguage,
            deviceLocale,
            deviceOSType,
            deviceOSVersion,
            deviceManufacturer,
            deviceClass,
            deviceType,
            screenHeight,
            screenWidth,
            screenLogicalSize,
            screenOrientation,
            partner,
            attribution,
            launchType,
            startupLaunchType,
            launchCountAllTime,
            launchCountForVersion,
            dateFirstLaunched,
            dateLastLaunched,
            upsxUserId,
            isUserConnectedToVpn,
            upsxToken,
            upsxFriendlyName,
            upsxUserName,
            upsxIsRegistered,
            purchaseTokenCookies,
            upsxIsVideoAutoplayEnabled,
            upsxIsBreakingNewsAutoplayEnabled,
            upsxUnitsPreference,
            srpPercent,
            shouldShowSRP,
            currentLocation,
            viewedLocation,
            savedLocations,
            recentLocations,
            contentInterestIds,
            premiumSubscriptions,
            premiumSubscriptionProductIds,
            isSubscriptionReady,
            enabledFeatures,
            customizedActivities,
            weatherInterestIds,
            isOnboardingLocationDenied,
            notificationSelections,
            onboardingLocationSelections,
            interestSelectedWhileLoggedIn,
            uiRefreshId,
            invalidateCacheUUID,
            fcmToken,
            privacyPurposes,
            splashScreen,
            mockEva,
            isRadarLegendExpanded,
            isRadarOverlayToggleExpanded,
            hasInitializedRadarOverlayToggle,
            hasInitializedRadarLegend,
            radarSettings,
            overrideParams,
            smartRatingPrompt,
            loginDrawerPrompt,
            privacyConsentConflicts,
            adsState,
            tooltips,
            alwaysShowNotificationIds,
            travelTripIcaoCodes,
            theme,
            activityCreated,
            hasEverHadRoutines,
            hasPersistentStateStoreBeingCorrupted,
            ongoingNotificationData,
            subs,
            uuids,
            enableAdDebugMode,
            isGpsEnabled,
            is3decimalsFlagEnabled,
            locationSubscription,
            upsxSegmentMetrics,
            retroMode,
            experimentValues,
            noCache,
            skipResumeRefreshConfig,
            pillsOrder,
            airport,
            trip,
            airportsTrackedIcaoCodes,
            airportsSelectedDates,
            tripsTrackedIcaoCodes,
            tripsSelectedDates,
            filterableCodes,
            dateTimePickerParams,
            travelHubDriverDateDismissed,
            selectedLayoverIndex,
            travelFeatureLaunchCount,
            mask0,
            mask1,
            mask2,
            mask3,
            null
        )
    }

    /**
     * Writes every property of a non-null AppState as one JSON object, in options order and under
     * the names fromJson recognises. Each delegate adapter decides how its value is written. For
     * nullable properties, the writer's serializeNulls setting decides whether a null is written
     * or its name dropped. A dropped name is read back as AppState's default rather than as null.
     */
    override fun toJson(writer: JsonWriter, value_: AppState?) {
        if (value_ == null) {
            // Null is refused rather than written as JSON null. Callers that need to write nulls
            // wrap this adapter with nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // run makes name(), beginObject() and endObject() act on the writer, and passes it as this
        // to every delegate adapter, so all output goes to a single writer.
        writer.run {
            beginObject()
            // Each name string must match its options entry exactly. A name that fromJson does not
            // recognise is skipped on the next read, and that property then takes AppState's
            // default.
            name("appId")
            stringAdapter.toJson(this, value_.appId)
            name("isFirstTimeLaunch")
            booleanAdapter.toJson(this, value_.isFirstTimeLaunch)
            name("isOnboardingCompleted")
            booleanAdapter.toJson(this, value_.isOnboardingCompleted)
            name("isLegacyAppUpgrade")
            booleanAdapter.toJson(this, value_.isLegacyAppUpgrade)
            name("hasSeenPremiumUpsell")
            booleanAdapter.toJson(this, value_.hasSeenPremiumUpsell)
            name("enableLandingPageReset")
            booleanAdapter.toJson(this, value_.enableLandingPageReset)
            name("consentPages")
            immutableMapOfConsentPageStringAdapter.toJson(this, value_.consentPages)
            name("appType")
            stringAdapter.toJson(this, value_.appType)
            name("pageKey")
            stringAdapter.toJson(this, value_.pageKey)
            name("appVersion")
            stringAdapter.toJson(this, value_.appVersion)
            name("appSemVersion")
            stringAdapter.toJson(this, value_.appSemVersion)
            name("buildType")
            buildTypeAdapter.toJson(this, value_.buildType)
            name("buildNumber")
            // buildNumber and lastBuildNumber may be null and use the boxed Integer adapter, as
            // fromJson does.
            nullableIntAdapter.toJson(this, value_.buildNumber)
            name("lastBuildNumber")
            nullableIntAdapter.toJson(this, value_.lastBuildNumber)
            name("operatingMode")
            operatingModeAdapter.toJson(this, value_.operatingMode)
            name("experiment")
            stringAdapter.toJson(this, value_.experiment)
            name("adsMode")
            nullableStringAdapter.toJson(this, value_.adsMode)
            name("privacyRegime")
            stringAdapter.toJson(this, value_.privacyRegime)
            name("geoIPCountry")
            stringAdapter.toJson(this, value_.geoIPCountry)
            name("geoIpRegion")
            nullableStringAdapter.toJson(this, value_.geoIpRegion)
            name("advertisingConsent")
            nullableBooleanAdapter.toJson(this, value_.advertisingConsent)
            name("locationConsent")
            nullableBooleanAdapter.toJson(this, value_.locationConsent)
            name("saleOfDataConsent")
            nullableBooleanAdapter.toJson(this, value_.saleOfDataConsent)
            name("sensitiveDataConsent")
            nullableBooleanAdapter.toJson(this, value_.sensitiveDataConsent)
            name("advertisingId")
            nullableStringAdapter.toJson(this, value_.advertisingId)
            name("notificationConsent")
            booleanAdapter.toJson(this, value_.notificationConsent)
            name("deviceLanguage")
            stringAdapter.toJson(this, value_.deviceLanguage)
            name("deviceLocale")
            stringAdapter.toJson(this, value_.deviceLocale)
            name("deviceOSType")
            deviceOsTypeAdapter.toJson(this, value_.deviceOSType)
            name("deviceOSVersion")
            stringAdapter.toJson(this, value_.deviceOSVersion)
            name("deviceManufacturer")
            nullableStringAdapter.toJson(this, value_.deviceManufacturer)
            name("deviceClass")
            deviceClassAdapter.toJson(this, value_.deviceClass)
            name("deviceType")
            stringAdapter.toJson(this, value_.deviceType)
            name("screenHeight")
            intAdapter.toJson(this, value_.screenHeight)
            name("screenWidth")
            intAdapter.toJson(this, value_.screenWidth)
            name("screenLogicalSize")
            screenLogicalSizeAdapter.toJson(this, value_.screenLogicalSize)
            name("screenOrientation")
            screenOrientationAdapter.toJson(this, value_.screenOrientation)
            name("partner")
            nullableStringAdapter.toJson(this, value_.partner)
            name("attribution")
            nullableStringAdapter.toJson(this, value_.attribution)
            name("launchType")
            launchTypeAdapter.toJson(this, value_.launchType)
            name("startupLaunchType")
            startupLaunchTypeAdapter.toJson(this, value_.startupLaunchType)
            name("launchCountAllTime")
            intAdapter.toJson(this, value_.launchCountAllTime)
            name("launchCountForVersion")
            intAdapter.toJson(this, value_.launchCountForVersion)
            name("dateFirstLaunched")
            nullableDateISO8601Adapter.toJson(this, value_.dateFirstLaunched)
            name("dateLastLaunched")
            nullableDateISO8601Adapter.toJson(this, value_.dateLastLaunched)
            name("upsxUserId")
            stringAdapter.toJson(this, value_.upsxUserId)
            name("isUserConnectedToVpn")
            stringAdapter.toJson(this, value_.isUserConnectedToVpn)
            name("upsxToken")
            stringAdapter.toJson(this, value_.upsxToken)
            name("upsxFriendlyName")
            nullableStringAdapter.toJson(this, value_.upsxFriendlyName)
            name("upsxUserName")
            nullableStringAdapter.toJson(this, value_.upsxUserName)
            name("upsxIsRegistered")
            nullableBooleanAdapter.toJson(this, value_.upsxIsRegistered)
            name("purchaseTokenCookies")
            // purchaseTokenCookies is written from a plain List property with the List adapter,
            // not the ImmutableList one.
            nullableListOfStringAdapter.toJson(this, value_.purchaseTokenCookies)
            name("upsxIsVideoAutoplayEnabled")
            booleanAdapter.toJson(this, value_.upsxIsVideoAutoplayEnabled)
            name("upsxIsBreakingNewsAutoplayEnabled")
            booleanAdapter.toJson(this, value_.upsxIsBreakingNewsAutoplayEnabled)
            name("upsxUnitsPreference")
            stringAdapter.toJson(this, value_.upsxUnitsPreference)
            name("srpPercent")
            intAdapter.toJson(this, value_.srpPercent)
            name("shouldShowSRP")
            nullableBooleanAdapter.toJson(this, value_.shouldShowSRP)
            name("currentLocation")
            nullableLocationAdapter.toJson(this, value_.currentLocation)
            name("viewedLocation")
            nullableLocationAdapter.toJson(this, value_.viewedLocation)
            name("savedLocations")
            immutableListOfLocationAdapter.toJson(this, value_.savedLocations)
            name("recentLocations")
            immutableListOfLocationAdapter.toJson(this, value_.recentLocations)
            name("contentInterestIds")
            immutableListOfStringAdapter.toJson(this, value_.contentInterestIds)
            name("premiumSubscriptions")
            immutableListOfStringAdapter.toJson(this, value_.premiumSubscriptions)
            name("premiumSubscriptionProductIds")
            immutableListOfStringAdapter.toJson(this, value_.premiumSubscriptionProductIds)
            name("isSubscriptionReady")
            booleanAdapter.toJson(this, value_.isSubscriptionReady)
            name("enabledFeatures")
            immutableListOfStringAdapter.toJson(this, value_.enabledFeatures)
            name("customizedActivities")
            immutableListOfStringAdapter.toJson(this, value_.customizedActivities)
            name("weatherInterestIds")
            immutableListOfStringAdapter.toJson(this, value_.weatherInterestIds)
            name("isOnboardingLocationDenied")
            booleanAdapter.toJson(this, value_.isOnboardingLocationDenied)
            name("notificationSelections")
            persistentMapOfStringBooleanAdapter.toJson(this, value_.notificationSelections)
            name("onboardingLocationSelections")
            persistentMapOfStringLocationAdapter.toJson(
                this,
                value_.onboardingLocationSelections
            )
            name("interestSelectedWhileLoggedIn")
            booleanAdapter.toJson(this, value_.interestSelectedWhileLoggedIn)
            name("uiRefreshId")
            stringAdapter.toJson(this, value_.uiRefreshId)
            name("invalidateCacheUUID")
            stringAdapter.toJson(this, value_.invalidateCacheUUID)
            name("fcmToken")
            nullableStringAdapter.toJson(this, value_.fcmToken)
            name("privacyPurposes")
            immutableListOfPurposeAdapter.toJson(this, value_.privacyPurposes)
            name("splashScreen")
            nullableStringAdapter.toJson(this, value_.splashScreen)
            name("mockEva")
            immutableListOfStringAdapter.toJson(this, value_.mockEva)
            name("isRadarLegendExpanded")
            booleanAdapter.toJson(this, value_.isRadarLegendExpanded)
            name("isRadarOverlayToggleExpanded")
            booleanAdapter.toJson(this, value_.isRadarOverlayToggleExpanded)
            name("hasInitializedRadarOverlayToggle")
            booleanAdapter.toJson(this, value_.hasInitializedRadarOverlayToggle)
            name("hasInitializedRadarLegend")
            booleanAdapter.toJson(this, value_.hasInitializedRadarLegend)
            name("radarSettings")
            nullableRadarSettingsAdapter.toJson(this, value_.radarSettings)
            name("overrideParams")
            overrideParamsAdapter.toJson(this, value_.overrideParams)
            name("smartRatingPrompt")
            smartRatingPromptAdapter.toJson(this, value_.smartRatingPrompt)
            name("loginDrawerPrompt")
            loginDrawerPromptAdapter.toJson(this, value_.loginDrawerPrompt)
            // Written under the singular name that fromJson matches at index 86, taken from the
            // singular AppState property.
            name("privacyConsentConflict")
            immutableListOfPrivacyConsentConflictAdapter.toJson(this, value_.privacyConsentConflict)
            name("adsState")
            adsStateAdapter.toJson(this, value_.adsState)
            name("tooltips")
            tooltipsAdapter.toJson(this, value_.tooltips)
            name("alwaysShowNotificationIds")
            immutableListOfStringAdapter.toJson(this, value_.alwaysShowNotificationIds)
            name("travelTripIcaoCodes")
            persistentMapOfStringListOfStringAdapter.toJson(this, value_.travelTripIcaoCodes)
            name("theme")
            nullableStringAdapter.toJson(this, value_.theme)
            name("activityCreated")
            booleanAdapter.toJson(this, value_.activityCreated)
            name("hasEverHadRoutines")
            booleanAdapter.toJson(this, value_.hasEverHadRoutines)
            name("hasPersistentStateStoreBeingCorrupted")
            booleanAdapter.toJson(this, value_.hasPersistentStateStoreBeingCorrupted)
            name("ongoingNotificationData")
            ongoingNotificationDataAdapter.toJson(this, value_.ongoingNotificationData)
            // Written from the notifications property under "notifications", the name fromJson
            // stores into subs.
            name("notifications")
            nullableNotificationSubscriptionsAdapter.toJson(this, value_.notifications)
            name("uuids")
            uUIDsAdapter.toJson(this, value_.uuids)
            name("enableAdDebugMode")
            booleanAdapter.toJson(this, value_.enableAdDebugMode)
            // The long JSON name written here is the one fromJson matches at index 99.
            name("isGpsSensorOverrideForSduiCoordinatesEnabled")
            booleanAdapter.toJson(this, value_.isGpsSensorOverrideForSduiCoordinatesEnabled)
            name("is3decimalsAllowedForSduiData")
            booleanAdapter.toJson(this, value_.is3decimalsAllowedForSduiData)
            name("upsxLocationSubscription")
            locationSubscriptionAdapter.toJson(this, value_.upsxLocationSubscription)
            name("upsxSegmentMetrics")
            // Values are typed as Any, so the delegate picks how to write each value by its
            // runtime type.
            persistentMapOfStringNullableAnyAdapter.toJson(this, value_.upsxSegmentMetrics)
            name("retroMode")
            retroModeAdapter.toJson(this, value_.retroMode)
            name("experimentValues")
            experimentValuesAdapter.toJson(this, value_.experimentValues)
            name("noCache")
            booleanAdapter.toJson(this, value_.noCache)
            name("skipResumeRefreshConfig")
            booleanAdapter.toJson(this, value_.skipResumeRefreshConfig)
            name("pillsOrder")
            immutableListOfStringAdapter.toJson(this, value_.pillsOrder)
            name("airport")
            nullableAirportModelAdapter.toJson(this, value_.airport)
            name("trip")
            nullableTripDetailsModelAdapter.toJson(this, value_.trip)
            name("airportsTrackedIcaoCodes")
            persistentMapOfLongListOfStringAdapter.toJson(this, value_.airportsTrackedIcaoCodes)
            name("airportsSelectedDates")
            persistentMapOfLongListOfStringAdapter.toJson(this, value_.airportsSelectedDates)
            name("tripsTrackedIcaoCodes")
            persistentMapOfLongListOfStringAdapter.toJson(this, value_.tripsTrackedIcaoCodes)
            name("tripsSelectedDates")
            persistentMapOfLongListOfStringAdapter.toJson(this, value_.tripsSelectedDates)
            name("filterableCodes")
            persistentMapOfStringListOfStringAdapter.toJson(this, value_.filterableCodes)
            name("dateTimePickerParams")
            dateTimePickerParamsAdapter.toJson(this, value_.dateTimePickerParams)
            name("travelHubDriverDateDismissed")
            nullableDateISO8601Adapter.toJson(this, value_.travelHubDriverDateDismissed)
            name("selectedLayoverIndex")
            nullableStringAdapter.toJson(this, value_.selectedLayoverIndex)
            name("travelFeatureLaunchCount")
            intAdapter.toJson(this, value_.travelFeatureLaunchCount)
            // Closes the object. Because all 119 names are written, reading this output back
            // reaches the primary constructor directly unless the writer dropped null-valued
            // names.
            endObject()
        }
    }
}
