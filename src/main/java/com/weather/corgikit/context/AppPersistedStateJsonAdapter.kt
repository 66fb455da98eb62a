/*
 * Converts an AppPersistedState to and from a JSON object with Moshi, one key per constructor
 * property. Moshi hands the class's adapters to the constructor once; they are then reused by
 * every fromJson and toJson call. fromJson reads keys in any order into local variables and
 * records each key it saw by clearing one bit in one of two masks. If every key was present it
 * calls the constructor directly. Otherwise it reflectively calls the Kotlin default-arguments
 * constructor with those masks, so properties whose keys were missing take their declared
 * defaults. toJson always writes every property in a fixed order.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.context.AppState.ExperimentValues
import com.weather.corgikit.context.AppState.LaunchType
import com.weather.corgikit.context.AppState.Location
import com.weather.corgikit.context.AppState.LoginDrawerPrompt
import com.weather.corgikit.context.AppState.OngoingNotificationData
import com.weather.corgikit.context.AppState.RetroMode
import com.weather.corgikit.context.AppState.SmartRatingPrompt
import com.weather.corgikit.context.AppState.Tooltips
import com.weather.corgikit.sdui.composer.sdui.OverrideParams
import com.weather.helios.AdsState
import com.weather.util.datetime.DateISO8601

import java.lang.reflect.Constructor

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap

/**
 * All adapters are resolved here, when Moshi builds this adapter, so a property type with no
 * registered adapter fails at construction rather than on the first read or write.
 */
@Suppress("unused")
public class AppPersistedStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppPersistedState>() {

    /**
     * The label shown when the adapter is printed or logged. It has no effect on parsing or
     * writing.
     */
    public override fun toString(): String = "GeneratedJsonAdapter(AppPersistedState)"
    /**
     * The position of each name in this list is the index that selectName returns, and fromJson's
     * when branches and mask bits depend on it. Index 0 maps to bit 0 of mask0, index 31 to bit 31
     * of mask0, and index 32 to bit 0 of mask1. Inserting or reordering a name means renumbering
     * every branch after it and updating the completeness check in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "launchType",
        "isOnboardingCompleted",
        "isLegacyAppUpgrade",
        "hasSeenPremiumUpsell",
        "launchCountAllTime",
        "launchCountForVersion",
        "dateFirstLaunched",
        "dateLastLaunched",
        "buildNumber",
        "lastBuildNumber",
        "customizedActivities",
        "userContentInterestIds",
        "userWeatherInterestIds",
        "notificationSelections",
        "onboardingLocationSelections",
        "interestSelectedWhileLoggedIn",
        "isOnboardingLocationDenied",
        "smartRatingPrompt",
        "loginDrawerPrompt",
        "fcmToken",
        "adsState",
        "upsxUnitsPreference",
        "alwaysShowNotificationIds",
        "ongoingNotificationData",
        "tooltips",
        "hasEverHadRoutines",
        "upsxIsRegistered",
        "upsxUserId",
        "upsxToken",
        "upsxFriendlyName",
        "upsxUserName",
        "purchaseTokenCookies",
        "hasBeenCorrupted",
        "overrideParams",
        "notifications",
        "uuids",
        "enableAdDebugMode",
        "isGpsSensorOverrideForSduiCoordinatesEnabled",
        "is3decimalsAllowedForSduiData",
        "upsxLocationSubscription",
        "enabledFeatures",
        "isRadarLegendExpanded",
        "advertisingId",
        "retroMode",
        "experimentValues",
    )

    /**
     * In each of these lookups, the third argument is only a property name that Moshi uses in its
     * error messages. The adapter itself is keyed by type, so a single adapter can serve several
     * properties.
     */
    private val launchTypeAdapter: JsonAdapter<LaunchType> =
        moshi.adapter(LaunchType::class.java, emptySet(), "launchType")

    /**
     * Shared by every non-null Boolean property. A JSON null for any of them reaches the
     * unexpectedNull throw in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isOnboardingCompleted")

    /**
     * Looked up with the primitive Int class, for counts that must never be null. The buildNumber
     * adapter below uses the boxed class so that null is allowed.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "launchCountAllTime")

    /**
     * Used for both launch dates. A JSON null is accepted and stored as-is, with no exception.
     */
    private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> =
        moshi.adapter(DateISO8601::class.java, emptySet(), "dateFirstLaunched")

    /**
     * Boxed Int, so buildNumber and lastBuildNumber can hold null, unlike the launch counts.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "buildNumber")

    /**
     * Moshi has no built-in adapter for ImmutableList, so this lookup only succeeds if the Moshi
     * instance was given one. The same adapter serves all five string-list properties.
     */
    private val immutableListOfStringAdapter: JsonAdapter<ImmutableList<String>> = moshi.adapter(
        Types.newParameterizedType(
            ImmutableList::class.java,
            String::class.java,
        ),
        emptySet(),
        "customizedActivities",
    )

    /**
     * The value type is the boxed Boolean, because map values are objects and cannot use the
     * primitive type.
     */
    private val persistentMapOfStringBooleanAdapter: JsonAdapter<PersistentMap<String, Boolean>> = moshi.adapter(
        Types.newParameterizedType(
            PersistentMap::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
        ),
        emptySet(),
        "notificationSelections",
    )

    /**
     * Decodes a JSON object whose keys are strings and whose values are Location objects, reusing
     * Moshi's Location adapter for each value.
     */
    private val persistentMapOfStringLocationAdapter: JsonAdapter<PersistentMap<String, Location>> = moshi.adapter(
        Types.newParameterizedType(
            PersistentMap::class.java,
            String::class.java,
            Location::class.java,
        ),
        emptySet(),
        "onboardingLocationSelections",
    )

    private val smartRatingPromptAdapter: JsonAdapter<SmartRatingPrompt> =
        moshi.adapter(SmartRatingPrompt::class.java, emptySet(), "smartRatingPrompt")

    private val loginDrawerPromptAdapter: JsonAdapter<LoginDrawerPrompt> =
        moshi.adapter(LoginDrawerPrompt::class.java, emptySet(), "loginDrawerPrompt")

    /**
     * Applies to the String properties that may be null. stringAdapter below resolves to the same
     * String type, but fromJson treats a null from it as an error, so the choice between the two
     * decides whether null is allowed.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fcmToken")

    private val adsStateAdapter: JsonAdapter<AdsState> =
        moshi.adapter(AdsState::class.java, emptySet(), "adsState")

    /**
     * Used for upsxUnitsPreference, upsxUserId and upsxToken. A JSON null for any of these makes
     * fromJson throw.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "upsxUnitsPreference")

    private val ongoingNotificationDataAdapter: JsonAdapter<OngoingNotificationData> =
        moshi.adapter(OngoingNotificationData::class.java, emptySet(), "ongoingNotificationData")

    private val tooltipsAdapter: JsonAdapter<Tooltips> =
        moshi.adapter(Tooltips::class.java, emptySet(), "tooltips")

    /**
     * Boxed Boolean, so upsxIsRegistered can be null, unlike the other flags that use
     * booleanAdapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "upsxIsRegistered")

    /**
     * A plain List, not ImmutableList, and nullable. This is the only collection property that
     * accepts null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "purchaseTokenCookies",
    )

    private val overrideParamsAdapter: JsonAdapter<OverrideParams> =
        moshi.adapter(OverrideParams::class.java, emptySet(), "overrideParams")

    /**
     * Serves the property named notifications. fromJson stores it in a local called
     * notificationSubscriptions, so the key, the local and the property name do not all match.
     */
    private val nullableNotificationSubscriptionsAdapter: JsonAdapter<NotificationSubscriptions?> =
        moshi.adapter(NotificationSubscriptions::class.java, emptySet(), "notifications")

    /**
     * Required: a JSON null for uuids is rejected in fromJson.
     */
    private val uUIDsAdapter: JsonAdapter<UUIDs> =
        moshi.adapter(UUIDs::class.java, emptySet(), "uuids")

    private val locationSubscriptionAdapter: JsonAdapter<LocationSubscription> =
        moshi.adapter(LocationSubscription::class.java, emptySet(), "upsxLocationSubscription")

    /**
     * Required: a null for retroMode throws in fromJson.
     */
    private val retroModeAdapter: JsonAdapter<RetroMode> =
        moshi.adapter(RetroMode::class.java, emptySet(), "retroMode")
    /**
     * Required, like retroMode. This is the last property, at index 44, which maps to bit 12 of
     * mask1.
     */
    private val experimentValuesAdapter: JsonAdapter<ExperimentValues> =
        moshi.adapter(ExperimentValues::class.java, emptySet(), "experimentValues")

    @Volatile
    private var constructorRef: Constructor<AppPersistedState>? = null

    /**
     * Reads one JSON object and builds an AppPersistedState. Required keys with a JSON null throw
     * the JsonDataException built by Util.unexpectedNull. Keys that are absent fall back to the
     * constructor defaults through the mask path at the end.
     */
    public override fun fromJson(reader: JsonReader): AppPersistedState {
        var launchType: LaunchType? = null
        // Primitive-typed parameters start as false or 0 rather than null, so that reflection can
        // unbox them when newInstance is called for a missing key. Because that key's mask bit
        // stays set, the constructor then ignores this value and uses the declared default.
        var isOnboardingCompleted: Boolean? = false
        var isLegacyAppUpgrade: Boolean? = false
        var hasSeenPremiumUpsell: Boolean? = false
        var launchCountAllTime: Int? = 0
        var launchCountForVersion: Int? = 0
        var dateFirstLaunched: DateISO8601? = null
        var dateLastLaunched: DateISO8601? = null
        var buildNumber: Int? = null
        var lastBuildNumber: Int? = null
        var customizedActivities: ImmutableList<String>? = null
        var userContentInterestIds: ImmutableList<String>? = null
        var userWeatherInterestIds: ImmutableList<String>? = null
        var notificationSelections: PersistentMap<String, Boolean>? = null
        var onboardingLocationSelections: PersistentMap<String, Location>? = null
        var interestSelectedWhileLoggedIn: Boolean? = false
        var isOnboardingLocationDenied: Boolean? = false
        var smartRatingPrompt: SmartRatingPrompt? = null
        var loginDrawerPrompt: LoginDrawerPrompt? = null
        var fcmToken: String? = null
        var adsState: AdsState? = null
        var upsxUnitsPreference: String? = null
        var alwaysShowNotificationIds: ImmutableList<String>? = null
        var ongoingNotificationData: OngoingNotificationData? = null
        var tooltips: Tooltips? = null
        var hasEverHadRoutines: Boolean? = false
        var upsxIsRegistered: Boolean? = null
        var upsxUserId: String? = null
        var upsxToken: String? = null
        var upsxFriendlyName: String? = null
        var upsxUserName: String? = null
        var purchaseTokenCookies: List<String>? = null
        var hasBeenCorrupted: Boolean? = false
        var overrideParams: OverrideParams? = null
        var notificationSubscriptions: NotificationSubscriptions? = null
        var uuids: UUIDs? = null
        var enableAdDebugMode: Boolean? = false
        var isGpsSensorOverrideForSduiCoordinatesEnabled: Boolean? = false
        var is3decimalsAllowedForSduiData: Boolean? = false
        var upsxLocationSubscription: LocationSubscription? = null
        var enabledFeatures: ImmutableList<String>? = null
        var isRadarLegendExpanded: Boolean? = false
        var advertisingId: String? = null
        var retroMode: RetroMode? = null
        var experimentValues: ExperimentValues? = null
        // All bits start set, meaning "not seen". Each recognised key clears its own bit. mask0
        // covers the first 32 options and mask1 covers the remaining 13. These exact int values
        // are handed to the default-arguments constructor, where a set bit means "use the
        // default".
        var mask0 = -1
        var mask1 = -1
        // Throws if the next token is not the start of an object, so a JSON array or a scalar at
        // this position fails immediately.
        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the next key against options without allocating a String. It returns the
            // key's index, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    // An unknown key is read past together with its whole value, including nested
                    // objects and arrays. This lets JSON written with extra keys still load.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The elvis throw turns a JSON null into a JsonDataException that names both
                    // the property and the JSON path. The mask bit is cleared only after a
                    // non-null value has been stored.
                    launchType = launchTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "launchType",
                        "launchType",
                        reader,
                    )
                    // 0xfffffffe has only bit 0 clear, so ANDing with it clears bit 0 (launchType)
                    // and leaves the other bits untouched. Each later branch uses the mask with
                    // only its own bit clear. If a key appears twice, the later value wins and the
                    // bit is simply cleared again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    isOnboardingCompleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isOnboardingCompleted",
                        "isOnboardingCompleted",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isLegacyAppUpgrade = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isLegacyAppUpgrade",
                        "isLegacyAppUpgrade",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    hasSeenPremiumUpsell = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasSeenPremiumUpsell",
                        "hasSeenPremiumUpsell",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    launchCountAllTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "launchCountAllTime",
                        "launchCountAllTime",
                        reader,
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    launchCountForVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "launchCountForVersion",
                        "launchCountForVersion",
                        reader,
                    )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // A nullable property: an explicit JSON null is stored and still clears the
                    // bit. A present null therefore overrides the constructor default, whereas an
                    // absent key keeps the default.
                    dateFirstLaunched = nullableDateISO8601Adapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    dateLastLaunched = nullableDateISO8601Adapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // Same rule for nullable Ints. With "buildNumber": null, buildNumber stays
                    // null and bit 8 is cleared (0xfffffeff).
                    buildNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    lastBuildNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    customizedActivities = immutableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "customizedActivities",
                        "customizedActivities",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    userContentInterestIds = immutableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userContentInterestIds",
                        "userContentInterestIds",
                        reader,
                    )
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    userWeatherInterestIds = immutableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userWeatherInterestIds",
                        "userWeatherInterestIds",
                        reader,
                    )
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    notificationSelections = persistentMapOfStringBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "notificationSelections",
                        "notificationSelections",
                        reader,
                    )
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    onboardingLocationSelections = persistentMapOfStringLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "onboardingLocationSelections",
                        "onboardingLocationSelections",
                        reader,
                    )
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    interestSelectedWhileLoggedIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "interestSelectedWhileLoggedIn",
                        "interestSelectedWhileLoggedIn",
                        reader,
                    )
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    isOnboardingLocationDenied = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isOnboardingLocationDenied",
                        "isOnboardingLocationDenied",
                        reader,
                    )
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    smartRatingPrompt = smartRatingPromptAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "smartRatingPrompt",
                        "smartRatingPrompt",
                        reader,
                    )
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    loginDrawerPrompt = loginDrawerPromptAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "loginDrawerPrompt",
                        "loginDrawerPrompt",
                        reader,
                    )
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    // An explicit null for fcmToken is kept as null. Only a missing key falls back
                    // to the default.
                    fcmToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    adsState = adsStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adsState",
                        "adsState",
                        reader,
                    )
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    upsxUnitsPreference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "upsxUnitsPreference",
                        "upsxUnitsPreference",
                        reader,
                    )
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    alwaysShowNotificationIds = immutableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "alwaysShowNotificationIds",
                        "alwaysShowNotificationIds",
                        reader,
                    )
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    ongoingNotificationData = ongoingNotificationDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ongoingNotificationData",
                        "ongoingNotificationData",
                        reader,
                    )
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    tooltips = tooltipsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tooltips",
                        "tooltips",
                        reader,
                    )
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    hasEverHadRoutines = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasEverHadRoutines",
                        "hasEverHadRoutines",
                        reader,
                    )
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    // Unlike the other flags, upsxIsRegistered accepts null, because it is read
                    // through the boxed-Boolean adapter.
                    upsxIsRegistered = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    // upsxUserId uses the non-null stringAdapter, so a JSON null here throws, even
                    // though upsxFriendlyName and upsxUserName accept null.
                    upsxUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "upsxUserId",
                        "upsxUserId",
                        reader,
                    )
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    upsxToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "upsxToken",
                        "upsxToken",
                        reader,
                    )
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    upsxFriendlyName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    upsxUserName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    purchaseTokenCookies = nullableListOfStringAdapter.fromJson(reader)
                    // Bit 31 is the sign bit. 0x7fffffff already fits in an Int, so it needs no
                    // toInt() call. After this branch, a fully populated object leaves mask0 at 0.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    hasBeenCorrupted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasBeenCorrupted",
                        "hasBeenCorrupted",
                        reader,
                    )
                    // Index 32 is the first option tracked in mask1, starting again at bit 0.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    overrideParams = overrideParamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "overrideParams",
                        "overrideParams",
                        reader,
                    )
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    // The JSON key is "notifications", and a null is accepted and stored.
                    notificationSubscriptions = nullableNotificationSubscriptionsAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    uuids = uUIDsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uuids",
                        "uuids",
                        reader,
                    )
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    enableAdDebugMode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enableAdDebugMode",
                        "enableAdDebugMode",
                        reader,
                    )
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    isGpsSensorOverrideForSduiCoordinatesEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isGpsSensorOverrideForSduiCoordinatesEnabled",
                        "isGpsSensorOverrideForSduiCoordinatesEnabled",
                        reader,
                    )
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    is3decimalsAllowedForSduiData = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "is3decimalsAllowedForSduiData",
                        "is3decimalsAllowedForSduiData",
                        reader,
                    )
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    upsxLocationSubscription = locationSubscriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "upsxLocationSubscription",
                        "upsxLocationSubscription",
                        reader,
                    )
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    enabledFeatures = immutableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enabledFeatures",
                        "enabledFeatures",
                        reader,
                    )
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    isRadarLegendExpanded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isRadarLegendExpanded",
                        "isRadarLegendExpanded",
                        reader,
                    )
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    advertisingId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    // Index 43 maps to bit 11 of mask1 (0xfffff7ff).
                    retroMode = retroModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("retroMode", "retroMode", reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    // Index 44 maps to bit 12 of mask1 (0xffffefff), the highest bit this adapter
                    // uses.
                    experimentValues = experimentValuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("experimentValues", "experimentValues", reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }

            }
        }
        // Consumes the closing brace. Parsing fails here if the object is malformed, before any
        // construction is attempted.
        reader.endObject()
        // True only when every one of the 45 keys was seen. mask0 is then 0, and mask1 has just
        // its low 13 bits cleared: -1 with bits 0 through 12 cleared is 0xffffe000. A single
        // missing key, even a nullable one such as fcmToken, sends construction to the reflective
        // path instead.
        if (mask0 == 0 && mask1 == 0xffffe000.toInt()) {

            // Each !! is safe at this point. A required property's bit is cleared only right after
            // a non-null value is stored, and this branch requires every bit to be cleared.
            return AppPersistedState(
                launchType = launchType!!,
                isOnboardingCompleted = isOnboardingCompleted!!,
                isLegacyAppUpgrade = isLegacyAppUpgrade!!,
                hasSeenPremiumUpsell = hasSeenPremiumUpsell!!,
                launchCountAllTime = launchCountAllTime!!,
                launchCountForVersion = launchCountForVersion!!,
                dateFirstLaunched = dateFirstLaunched,
                dateLastLaunched = dateLastLaunched,
                buildNumber = buildNumber,
                lastBuildNumber = lastBuildNumber,
                customizedActivities = customizedActivities!!,
                userContentInterestIds = userContentInterestIds!!,
                userWeatherInterestIds = userWeatherInterestIds!!,
                notificationSelections = notificationSelections!!,
                onboardingLocationSelections = onboardingLocationSelections!!,
                interestSelectedWhileLoggedIn = interestSelectedWhileLoggedIn!!,
                isOnboardingLocationDenied = isOnboardingLocationDenied!!,
                smartRatingPrompt = smartRatingPrompt!!,
                loginDrawerPrompt = loginDrawerPrompt!!,
                fcmToken = fcmToken,
                adsState = adsState!!,
                upsxUnitsPreference = upsxUnitsPreference!!,
                alwaysShowNotificationIds = alwaysShowNotificationIds!!,
                ongoingNotificationData = ongoingNotificationData!!,
                tooltips = tooltips!!,
                hasEverHadRoutines = hasEverHadRoutines!!,
                upsxIsRegistered = upsxIsRegistered,
                upsxUserId = upsxUserId!!,
                upsxToken = upsxToken!!,
                upsxFriendlyName = upsxFriendlyName,
                upsxUserName = upsxUserName,
                purchaseTokenCookies = purchaseTokenCookies,
                hasBeenCorrupted = hasBeenCorrupted!!,
                overrideParams = overrideParams!!,
                notifications = notificationSubscriptions,
                uuids = uuids!!,
                enableAdDebugMode = enableAdDebugMode!!,
                isGpsSensorOverrideForSduiCoordinatesEnabled = isGpsSensorOverrideForSduiCoordinatesEnabled!!,
                is3decimalsAllowedForSduiData = is3decimalsAllowedForSduiData!!,
                upsxLocationSubscription = upsxLocationSubscription!!,
                enabledFeatures = enabledFeatures!!,
                isRadarLegendExpanded = isRadarLegendExpanded!!,
                advertisingId = advertisingId,
                retroMode = retroMode!!,
                experimentValues = experimentValues!!,
            )
        } else {
            // Finds the Kotlin constructor that fills in default arguments. Its parameter list is
            // every property type in declaration order, then one Int mask per 32 parameters, then
            // the marker type. Primitive and boxed classes must match the property nullability
            // exactly, for example the primitive Int for launchCountAllTime and the boxed Int for
            // buildNumber. Otherwise the lookup throws NoSuchMethodException.
            val localConstructor: Constructor<AppPersistedState> = this.constructorRef ?: AppPersistedState::class.java.getDeclaredConstructor(
                LaunchType::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DateISO8601::class.java,
                DateISO8601::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                ImmutableList::class.java,
                ImmutableList::class.java,
                ImmutableList::class.java,
                PersistentMap::class.java,
                PersistentMap::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                SmartRatingPrompt::class.java,
                LoginDrawerPrompt::class.java,
                String::class.java,
                AdsState::class.java,
                String::class.java,
                ImmutableList::class.java,
                OngoingNotificationData::class.java,
                Tooltips::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Boolean::class.javaPrimitiveType,
                OverrideParams::class.java,
                NotificationSubscriptions::class.java,
                UUIDs::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                LocationSubscription::class.java,
                ImmutableList::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                RetroMode::class.java,
                ExperimentValues::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }

            // Arguments must follow the same order as the parameter types above. For every bit
            // still set in mask0 or mask1, the constructor discards the passed value and evaluates
            // that property's default. The final null fills the marker parameter.
            return localConstructor.newInstance(
                launchType,
                isOnboardingCompleted,
                isLegacyAppUpgrade,
                hasSeenPremiumUpsell,
                launchCountAllTime,
                launchCountForVersion,
                dateFirstLaunched,
                dateLastLaunched,
                buildNumber,
                lastBuildNumber,
                customizedActivities,
                userContentInterestIds,
                userWeatherInterestIds,
                notificationSelections,
                onboardingLocationSelections,
                interestSelectedWhileLoggedIn,
                isOnboardingLocationDenied,
                smartRatingPrompt,
                loginDrawerPrompt,
                fcmToken,
                adsState,
                upsxUnitsPreference,
                alwaysShowNotificationIds,
                ongoingNotificationData,
                tooltips,
                hasEverHadRoutines,
                upsxIsRegistered,
                upsxUserId,
                upsxToken,
                upsxFriendlyName,
                upsxUserName,
                purchaseTokenCookies,
                hasBeenCorrupted,
                overrideParams,
                notificationSubscriptions,
                uuids,
                enableAdDebugMode,
                isGpsSensorOverrideForSduiCoordinatesEnabled,
                is3decimalsAllowedForSduiData,
                upsxLocationSubscription,
                enabledFeatures,
                isRadarLegendExpanded,
                advertisingId,
                retroMode,
                experimentValues,
                mask0,
                mask1,
                null, // DefaultConstructorMarker
            )
        }
    }

    /**
     * Writes one JSON object holding every property, using the same adapters fromJson reads with,
     * so its output can be read back by fromJson.
     */
    public override fun toJson(writer: JsonWriter, value_: AppPersistedState?) {
        // This adapter does not accept a null object itself. Callers that need null support wrap
        // it with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, though fromJson does not depend on that
        // order.
        writer.beginObject()
        writer.name("launchType")
        launchTypeAdapter.toJson(writer, value_.launchType)

        writer.name("isOnboardingCompleted")
        booleanAdapter.toJson(writer, value_.isOnboardingCompleted)

        writer.name("isLegacyAppUpgrade")
        booleanAdapter.toJson(writer, value_.isLegacyAppUpgrade)

        writer.name("hasSeenPremiumUpsell")
        booleanAdapter.toJson(writer, value_.hasSeenPremiumUpsell)

        writer.name("launchCountAllTime")
        intAdapter.toJson(writer, value_.launchCountAllTime)

        writer.name("launchCountForVersion")
        intAdapter.toJson(writer, value_.launchCountForVersion)

        writer.name("dateFirstLaunched")
        // Nullable values go to adapters that accept null. Whether a null key appears in the
        // output also depends on the writer's serializeNulls setting. When it is off, the key is
        // dropped, and a later read applies the constructor default for it.
        nullableDateISO8601Adapter.toJson(writer, value_.dateFirstLaunched)

        writer.name("dateLastLaunched")
        nullableDateISO8601Adapter.toJson(writer, value_.dateLastLaunched)

        writer.name("buildNumber")
        nullableIntAdapter.toJson(writer, value_.buildNumber)

        writer.name("lastBuildNumber")
        nullableIntAdapter.toJson(writer, value_.lastBuildNumber)

        writer.name("customizedActivities")
        immutableListOfStringAdapter.toJson(writer, value_.customizedActivities)

        writer.name("userContentInterestIds")
        immutableListOfStringAdapter.toJson(writer, value_.userContentInterestIds)

        writer.name("userWeatherInterestIds")
        immutableListOfStringAdapter.toJson(writer, value_.userWeatherInterestIds)

        writer.name("notificationSelections")
        persistentMapOfStringBooleanAdapter.toJson(writer, value_.notificationSelections)

        writer.name("onboardingLocationSelections")
        persistentMapOfStringLocationAdapter.toJson(writer, value_.onboardingLocationSelections)

        writer.name("interestSelectedWhileLoggedIn")
        booleanAdapter.toJson(writer, value_.interestSelectedWhileLoggedIn)

        writer.name("isOnboardingLocationDenied")
        booleanAdapter.toJson(writer, value_.isOnboardingLocationDenied)

        writer.name("smartRatingPrompt")
        smartRatingPromptAdapter.toJson(writer, value_.smartRatingPrompt)

        writer.name("loginDrawerPrompt")
        loginDrawerPromptAdapter.toJson(writer, value_.loginDrawerPrompt)

        writer.name("fcmToken")
        nullableStringAdapter.toJson(writer, value_.fcmToken)

        writer.name("adsState")
        adsStateAdapter.toJson(writer, value_.adsState)

        writer.name("upsxUnitsPreference")
        // The property is non-null, so a null value cannot reach this adapter.
        stringAdapter.toJson(writer, value_.upsxUnitsPreference)

        writer.name("alwaysShowNotificationIds")
        immutableListOfStringAdapter.toJson(writer, value_.alwaysShowNotificationIds)

        writer.name("ongoingNotificationData")
        ongoingNotificationDataAdapter.toJson(writer, value_.ongoingNotificationData)

        writer.name("tooltips")
        tooltipsAdapter.toJson(writer, value_.tooltips)

        writer.name("hasEverHadRoutines")
        booleanAdapter.toJson(writer, value_.hasEverHadRoutines)

        writer.name("upsxIsRegistered")
        nullableBooleanAdapter.toJson(writer, value_.upsxIsRegistered)

        writer.name("upsxUserId")
        stringAdapter.toJson(writer, value_.upsxUserId)

        writer.name("upsxToken")
        stringAdapter.toJson(writer, value_.upsxToken)

        writer.name("upsxFriendlyName")
        nullableStringAdapter.toJson(writer, value_.upsxFriendlyName)

        writer.name("upsxUserName")
        nullableStringAdapter.toJson(writer, value_.upsxUserName)

        writer.name("purchaseTokenCookies")
        // Written through the plain List adapter, mirroring how fromJson reads it back.
        nullableListOfStringAdapter.toJson(writer, value_.purchaseTokenCookies)

        writer.name("hasBeenCorrupted")
        booleanAdapter.toJson(writer, value_.hasBeenCorrupted)

        writer.name("overrideParams")
        overrideParamsAdapter.toJson(writer, value_.overrideParams)

        writer.name("notifications")
        // The property notifications is written under the same key, "notifications", that options
        // index 34 expects.
        nullableNotificationSubscriptionsAdapter.toJson(writer, value_.notifications)

        writer.name("uuids")
        uUIDsAdapter.toJson(writer, value_.uuids)

        writer.name("enableAdDebugMode")
        booleanAdapter.toJson(writer, value_.enableAdDebugMode)

        writer.name("isGpsSensorOverrideForSduiCoordinatesEnabled")
        booleanAdapter.toJson(writer, value_.isGpsSensorOverrideForSduiCoordinatesEnabled)

        writer.name("is3decimalsAllowedForSduiData")
        booleanAdapter.toJson(writer, value_.is3decimalsAllowedForSduiData)

        writer.name("upsxLocationSubscription")
        locationSubscriptionAdapter.toJson(writer, value_.upsxLocationSubscription)

        writer.name("enabledFeatures")
        immutableListOfStringAdapter.toJson(writer, value_.enabledFeatures)

        writer.name("isRadarLegendExpanded")
        booleanAdapter.toJson(writer, value_.isRadarLegendExpanded)

        writer.name("advertisingId")
        nullableStringAdapter.toJson(writer, value_.advertisingId)

        writer.name("retroMode")
        retroModeAdapter.toJson(writer, value_.retroMode)

        writer.name("experimentValues")
        // The last property written. Its key matches the final entry in options.
        experimentValuesAdapter.toJson(writer, value_.experimentValues)

        // Closes the object. If any nested adapter threw, the writer is left mid-object.
        writer.endObject()
    }
}
