package com.weather.corgikit.context

import com.squareup.moshi.JsonClass
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.sdui.composer.sdui.OverrideParams
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimePickerParams
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.helios.AdsState
import com.weather.location.model.Locale
import com.weather.util.datetime.DateISO8601
import com.weather.util.enums.EnumConverter
import com.weather.util.location.roundCoordinates
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID

/**
 * The whole state of the app as one immutable value: what the app and device are, the user's
 * privacy choices and profile, the locations, and the flags the screens keep. AppStateRepository
 * holds the current value; changes are made with copy in AppStateRepository.update.
 *
 * The primary constructor lists the properties in the order of AppStateJsonAdapter (its options,
 * its direct constructor call and its reflective lookup of the defaults constructor), so that
 * order and the types must stay as they are.
 */
@Suppress("Detekt.LongParameterList")
@JsonClass(generateAdapter = true)
data class AppState(
    val appId: String = "",
    val isFirstTimeLaunch: Boolean = false,
    val isOnboardingCompleted: Boolean = false,
    val isLegacyAppUpgrade: Boolean = false,
    val hasSeenPremiumUpsell: Boolean = false,
    val enableLandingPageReset: Boolean = false,
    val consentPages: ImmutableMap<ConsentPage, String> = persistentMapOf(),
    val appType: String = "flagship",
    val pageKey: String = "",
    val appVersion: String = "",
    val appSemVersion: String = "",
    val buildType: BuildType = BuildType.Unknown,
    val buildNumber: Int? = null,
    val lastBuildNumber: Int? = null,
    val operatingMode: OperatingMode = OperatingMode.Unknown,
    val experiment: String = "",
    val adsMode: String? = null,
    val privacyRegime: String = "",
    val geoIPCountry: String = "",
    val geoIpRegion: String? = null,
    val advertisingConsent: Boolean? = null,
    val locationConsent: Boolean? = null,
    val saleOfDataConsent: Boolean? = null,
    val sensitiveDataConsent: Boolean? = null,
    val advertisingId: String? = null,
    val notificationConsent: Boolean = false,
    val deviceLanguage: String = "",
    val deviceLocale: String = "",
    val deviceOSType: DeviceOsType = DeviceOsType.Unknown,
    val deviceOSVersion: String = "",
    val deviceManufacturer: String? = null,
    val deviceClass: DeviceClass = DeviceClass.Unknown,
    val deviceType: String = "",
    val screenHeight: Int = -1,
    val screenWidth: Int = -1,
    val screenLogicalSize: ScreenLogicalSize = ScreenLogicalSize.Unknown,
    val screenOrientation: ScreenOrientation = ScreenOrientation.Unknown,
    val partner: String? = null,
    val attribution: String? = null,
    val launchType: LaunchType = LaunchType.FTL,
    val startupLaunchType: StartupLaunchType = StartupLaunchType.NotStarted,
    val launchCountAllTime: Int = 0,
    val launchCountForVersion: Int = 0,
    val dateFirstLaunched: DateISO8601? = null,
    val dateLastLaunched: DateISO8601? = null,
    val upsxUserId: String = "",
    val isUserConnectedToVpn: String = "",
    val upsxToken: String = "",
    val upsxFriendlyName: String? = null,
    val upsxUserName: String? = null,
    val upsxIsRegistered: Boolean? = false,
    val purchaseTokenCookies: List<String>? = null,
    val upsxIsVideoAutoplayEnabled: Boolean = true,
    val upsxIsBreakingNewsAutoplayEnabled: Boolean = true,
    val upsxUnitsPreference: String = "",
    val srpPercent: Int = 0,
    val shouldShowSRP: Boolean? = false,
    val currentLocation: Location? = null,
    val viewedLocation: Location? = null,
    val savedLocations: ImmutableList<Location> = persistentListOf(),
    val recentLocations: ImmutableList<Location> = persistentListOf(),
    val contentInterestIds: ImmutableList<String> = persistentListOf(),
    val premiumSubscriptions: ImmutableList<String> = persistentListOf(),
    val premiumSubscriptionProductIds: ImmutableList<String> = persistentListOf(),
    val isSubscriptionReady: Boolean = false,
    val enabledFeatures: ImmutableList<String> = persistentListOf(),
    val customizedActivities: ImmutableList<String> = persistentListOf(),
    val weatherInterestIds: ImmutableList<String> = persistentListOf(),
    val isOnboardingLocationDenied: Boolean = false,
    val notificationSelections: PersistentMap<String, Boolean> = persistentMapOf(),
    val onboardingLocationSelections: PersistentMap<String, Location> = persistentMapOf(),
    val interestSelectedWhileLoggedIn: Boolean = false,
    val uiRefreshId: String = UUID.randomUUID().toString(),
    val invalidateCacheUUID: String = UUID.randomUUID().toString(),
    val fcmToken: String? = null,
    val privacyPurposes: ImmutableList<Purpose> = persistentListOf(),
    val splashScreen: String? = null,
    val mockEva: ImmutableList<String> = persistentListOf(),
    val isRadarLegendExpanded: Boolean = true,
    val isRadarOverlayToggleExpanded: Boolean = false,
    val hasInitializedRadarOverlayToggle: Boolean = false,
    val hasInitializedRadarLegend: Boolean = false,
    val radarSettings: RadarSettings? = null,
    val overrideParams: OverrideParams = OverrideParams(),
    val smartRatingPrompt: SmartRatingPrompt = SmartRatingPrompt(),
    val loginDrawerPrompt: LoginDrawerPrompt = LoginDrawerPrompt(),
    val privacyConsentConflict: ImmutableList<PrivacyConsentConflict> = persistentListOf(),
    val adsState: AdsState = AdsState(),
    val tooltips: Tooltips = Tooltips(),
    val alwaysShowNotificationIds: ImmutableList<String> = persistentListOf(),
    val travelTripIcaoCodes: PersistentMap<String, List<String>> = persistentMapOf(),
    val theme: String? = null,
    val activityCreated: Boolean = false,
    val hasEverHadRoutines: Boolean = false,
    val hasPersistentStateStoreBeingCorrupted: Boolean = false,
    val ongoingNotificationData: OngoingNotificationData = OngoingNotificationData(),
    val notifications: NotificationSubscriptions? = null,
    val uuids: UUIDs = UUIDs(),
    val enableAdDebugMode: Boolean = false,
    val isGpsSensorOverrideForSduiCoordinatesEnabled: Boolean = false,
    val is3decimalsAllowedForSduiData: Boolean = false,
    val upsxLocationSubscription: LocationSubscription = LocationSubscription(),
    val upsxSegmentMetrics: PersistentMap<String, Any?> = persistentMapOf(),
    val retroMode: RetroMode = RetroMode(),
    val experimentValues: ExperimentValues = ExperimentValues(),
    val noCache: Boolean = false,
    val skipResumeRefreshConfig: Boolean = false,
    /** The user's order of the forecast pills (their ids), as the reorder list saved it. */
    val pillsOrder: ImmutableList<String> = persistentListOf(),
    // Travel: the airport or trip being entered (reserved before it is saved), the context params
    // of the tracked airports and trips (ICAO codes and selected dates, keyed by their saved ids),
    // the codes the airport search leaves out per trip type, the date/time picker's results by
    // key, when the travel hub driver was dismissed, the selected layover's index, and how many
    // times the travel carousel was shown (the travel explainer shows while it is low).
    val airport: AirportModel? = null,
    val trip: TripDetailsModel? = null,
    val airportsTrackedIcaoCodes: PersistentMap<Long, List<String>> = persistentMapOf(),
    val airportsSelectedDates: PersistentMap<Long, List<String>> = persistentMapOf(),
    val tripsTrackedIcaoCodes: PersistentMap<Long, List<String>> = persistentMapOf(),
    val tripsSelectedDates: PersistentMap<Long, List<String>> = persistentMapOf(),
    val filterableCodes: PersistentMap<String, List<String>> = persistentMapOf(),
    val dateTimePickerParams: DateTimePickerParams = DateTimePickerParams(),
    val travelHubDriverDateDismissed: DateISO8601? = null,
    val selectedLayoverIndex: String? = null,
    val travelFeatureLaunchCount: Int = 0,
) {
    /** Today's date on the device, as yyyy-MM-dd. */
    val deviceDate: String
        get() = LocalDate.now().toString()

    /** The hour of the day on the device, 0 to 23. */
    val deviceHour: Int
        get() = LocalTime.now().hour

    enum class ConsentPage(override val key: String) : EnumConverter<ConsentPage> {
        Location("location"),
        Advertising("advertising"),
        SaleOfData("saleOfData");

        override val default: ConsentPage
            get() = Location
    }

    enum class BuildType(override val key: String) : EnumConverter<BuildType> {
        Developer("developer"),
        Production("production"),
        Unknown("unknown");

        override val default: BuildType
            get() = Unknown
    }

    enum class OperatingMode(override val key: String) : EnumConverter<OperatingMode> {
        Normal("normal"),
        Debug("debug"),
        Unknown("unknown");

        override val default: OperatingMode
            get() = Unknown
    }

    enum class DeviceOsType(override val key: String) : EnumConverter<DeviceOsType> {
        Android("android"),
        Unknown("unknown");

        override val default: DeviceOsType
            get() = Unknown
    }

    enum class DeviceClass(override val key: String) : EnumConverter<DeviceClass> {
        Phone("phone"),
        Tablet("tablet"),
        Unknown("unknown");

        override val default: DeviceClass
            get() = Unknown
    }

    enum class ScreenLogicalSize(override val key: String) : EnumConverter<ScreenLogicalSize> {
        Regular("regular"),
        Kilo("kilo"),
        Giga("giga"),
        Unknown("unknown");

        override val default: ScreenLogicalSize
            get() = Unknown
    }

    enum class ScreenOrientation(override val key: String) : EnumConverter<ScreenOrientation> {
        Portrait("portrait"),
        Landscape("landscape"),
        Unknown("unknown");

        override val default: ScreenOrientation
            get() = Unknown
    }

    /**
     * How this launch relates to earlier ones: the first launch after install, the first after an
     * upgrade, or any other (cold) launch.
     */
    enum class LaunchType(override val key: String) : EnumConverter<LaunchType> {
        FTL("ftl"),
        Upgrade("upgrade"),
        Cold("cold");

        override val default: LaunchType
            get() = Cold
    }

    enum class StartupLaunchType(override val key: String) : EnumConverter<StartupLaunchType> {
        Cold("cold"),
        Warm("warm"),
        NotStarted("notStarted");

        override val default: StartupLaunchType
            get() = NotStarted
    }

    /**
     * The unit systems of the weather data; the key is the units parameter of the data requests
     * (e imperial, m metric, h hybrid), which is also what upsxUnitsPreference holds.
     */
    enum class UnitSystem(override val key: String) : EnumConverter<UnitSystem> {
        Imperial("e"),
        Metric("m"),
        Hybrid("h");

        override val default: UnitSystem
            get() = defaultSystem

        companion object {
            val defaultSystem: UnitSystem = Imperial

            /** The system whose key is [key], or null. */
            fun from(key: String?): UnitSystem? = entries.firstOrNull { it.key == key }

            /**
             * Accepts a key ("e", "m", "h") or a name ("Imperial", "Metric", "Hybrid"), in any
             * case; anything else gives the default system.
             */
            fun fromPrefsStringId(id: String?): UnitSystem {
                val value = id?.lowercase() ?: return defaultSystem
                return entries.firstOrNull { it.key == value || it.name.lowercase() == value }
                    ?: defaultSystem
            }
        }
    }

    /**
     * A place the user has: the device location, a saved or recent place, or an airport. latLng
     * holds the coordinates rounded to two decimals as "lat,lng"; the original ones are the
     * device's own coordinates before rounding.
     */
    @JsonClass(generateAdapter = true)
    data class Location(
        val isCurrent: Boolean = false,
        val nickname: String? = null,
        val placeId: String,
        val locId: String?,
        val address: String?,
        val city: String?,
        val postalCode: String? = null,
        val lat: Double,
        val lng: Double,
        val originalLat: Double = lat,
        val originalLng: Double = lng,
        val latLng: String,
        val originalLatLng: String =
            "${roundCoordinates(originalLat, 2)},${roundCoordinates(originalLng, 2)}",
        val adminDistrict: String?,
        val countryCode: String? = null,
        val country: String?,
        val adminDistrictCode: String? = null,
        val ianaTimeZone: String? = null,
        val displayName: String?,
        val type: String? = null,
        val locale: Locale? = null,
        val creationTime: Long,
        val tags: List<String> = emptyList(),
        val disputedArea: Boolean? = null,
        val iataCode: String? = null,
        val icaoCode: String? = null,
        val airportName: String? = null,
        val locationTags: List<String> = emptyList(),
    ) {
        /** The original coordinates rounded to three decimals, as "lat,lng". */
        val originalLatLng3precision: String
            get() = "${roundCoordinates(originalLat, 3)},${roundCoordinates(originalLng, 3)}"

        companion object {
            /** A placeholder for a place that is not known. */
            val UNKNOWN = Location(
                placeId = "",
                locId = null,
                address = null,
                city = null,
                lat = 0.0,
                lng = 0.0,
                latLng = "",
                adminDistrict = null,
                country = null,
                displayName = null,
                creationTime = 0L,
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class SmartRatingPrompt(
        val lastTimeUserClickedNoInMs: Long = 0L,
        val lastTimeUserClickedYesInMs: Long = 0L,
        val launchesSinceUserClickedYes: Long = 0L,
        val showNativeRatingPrompt: Boolean = false,
    )

    @JsonClass(generateAdapter = true)
    data class LoginDrawerPrompt(
        val lastShownInMs: Long = 0L,
        val dismissCount: Int = 0,
        val previouslyLoggedIn: Boolean? = null,
        val suppressUntil: Long = 0L,
        val lastUserType: String = "",
        val logoutPendingDrawer: Boolean = false,
        val logoutSessionId: Long = 0L,
    )

    @JsonClass(generateAdapter = true)
    data class PrivacyConsentConflict(
        val consentId: String = "",
        val modalKey: String = "",
    )

    @JsonClass(generateAdapter = true)
    data class Tooltips(
        val isTourDay0TooltipDisplayed: Boolean = false,
        val isSnowfallCarouselTooltipDisplayed: Boolean = false,
        val isSwipeOnboardingDisplayed: Boolean = false,
        val startCreatingHereTooltipDismissed: Boolean = false,
        val isYouHubTabTooltipDisplayed: Boolean = false,
        val isRetroMusicTooltipDisplayed: Boolean = false,
        val radarMapMenuTooltipSessionDisplayCount: Int = 0,
        val isRadarMapMenuTooltipHardDismissed: Boolean = false,
    )

    @JsonClass(generateAdapter = true)
    data class OngoingNotificationData(
        val location: Location? = null,
        val isEnabled: Boolean = false,
        val currentLocationSelected: Boolean = false,
    )

    @JsonClass(generateAdapter = true)
    data class RetroMode(
        val enabled: Boolean = false,
        val musicEnabled: Boolean = false,
        val hasSeenWelcomeModal: Boolean = false,
    )

    @JsonClass(generateAdapter = true)
    data class ForcedInstrumentation(
        val isInstrumentationAlreadyEnabled: Boolean = false,
        val userEmail: String = "",
        val forcedKey: String = "",
    )

    /**
     * Values that experiments hand to the app. It holds none at present (its adapter reads and
     * writes an empty object), so all instances are equal.
     */
    @JsonClass(generateAdapter = true)
    class ExperimentValues {
        override fun equals(other: Any?): Boolean = other is ExperimentValues

        override fun hashCode(): Int = 0

        override fun toString(): String = "ExperimentValues()"

        @JsonClass(generateAdapter = true)
        data class YouTabTitle(
            val titleTranslationKey: String? = null,
            val iconAssetId: String? = null,
        )
    }
}
