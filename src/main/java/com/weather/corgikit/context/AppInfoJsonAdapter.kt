/*
 * Converts AppInfo objects to and from JSON objects with Moshi, giving each of the 29 properties
 * to an adapter for its type. Reading walks the object one key at a time and matches each name
 * against a single fixed list. It stores the value in a local and clears that key's bit in a
 * 32-bit mask; unknown keys are skipped. When the object closes, a mask with all 29 bits cleared
 * leads to a direct constructor call. Any bit still set leads to a reflective constructor that
 * takes the mask, so Kotlin can supply defaults for the properties that were not read. Writing
 * emits every property in the same order as the name list.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimePickerParams
import kotlinx.collections.immutable.ImmutableList
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * All adapters are resolved once from the given Moshi instance while this object is built. Each
 * read and write then reuses them instead of looking up types again.
 */
public class AppInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppInfo>() {
    /**
     * selectName returns a name's index in this list, or -1 when it matches none. The when
     * branches in fromJson and the mask bit each branch clears both follow this order, so index i
     * clears bit i (1 shl i). Adding or reordering a name means renumbering the branches and their
     * mask constants together. The bit for index i is also the constructor's default bit, so
     * parameter order must match too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appId", "appType", "appVersion",
            "appSemVersion", "buildNumber", "buildType", "operatingMode", "deviceLanguage", "deviceLocale",
            "deviceOSVersion", "deviceOSType", "deviceManufacturer", "deviceType", "deviceClass",
            "screenOrientation", "screenHeight", "screenWidth", "screenLogicalSize", "adsMode",
            "enableAdDebugMode", "experiment", "partner", "attribution", "srpPercent", "shouldShowSRP",
            "premiumSubscriptions", "isSubscriptionReady", "refreshToken", "dateTimePickerParams")

    /**
     * Shared by every String property that rejects null. The last argument is only the property
     * name Moshi reports if it cannot build this adapter, so it names the first property of this
     * type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appId")

    /**
     * Boxed Int type, so a JSON null for buildNumber is read as null rather than rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "buildNumber")

    /**
     * Enum-typed adapters like this one and the four below each serve a single property. Each
     * branch that uses them still throws on an explicit null.
     */
    private val buildTypeAdapter: JsonAdapter<AppState.BuildType> = moshi.adapter(AppState.BuildType::class.java, emptySet(), "buildType")

    private val operatingModeAdapter: JsonAdapter<AppState.OperatingMode> =
            moshi.adapter(AppState.OperatingMode::class.java, emptySet(), "operatingMode")

    private val deviceOsTypeAdapter: JsonAdapter<AppState.DeviceOsType> =
            moshi.adapter(AppState.DeviceOsType::class.java, emptySet(), "deviceOSType")

    /**
     * Serves deviceManufacturer, adsMode, partner and attribution. These are the only String
     * branches that accept null without throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceManufacturer")

    private val deviceClassAdapter: JsonAdapter<AppState.DeviceClass> =
            moshi.adapter(AppState.DeviceClass::class.java, emptySet(), "deviceClass")

    private val screenOrientationAdapter: JsonAdapter<AppState.ScreenOrientation> =
            moshi.adapter(AppState.ScreenOrientation::class.java, emptySet(), "screenOrientation")

    /**
     * Primitive Int adapter for screenHeight, screenWidth and srpPercent. A JSON null in any of
     * those keys makes the calling branch throw.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "screenHeight")

    private val screenLogicalSizeAdapter: JsonAdapter<AppState.ScreenLogicalSize> =
            moshi.adapter(AppState.ScreenLogicalSize::class.java, emptySet(), "screenLogicalSize")

    /**
     * Serves enableAdDebugMode, shouldShowSRP and isSubscriptionReady. An explicit null in any of
     * them throws.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enableAdDebugMode")

    /**
     * Builds the parameterized type ImmutableList<String>, so Moshi looks up an adapter for that
     * exact generic type rather than a raw list.
     */
    private val immutableListOfStringAdapter: JsonAdapter<ImmutableList<String>> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(), "premiumSubscriptions")

    private val dateTimePickerParamsAdapter: JsonAdapter<DateTimePickerParams> =
            moshi.adapter(DateTimePickerParams::class.java, emptySet(), "dateTimePickerParams")

    @Volatile
    private var constructorRef: Constructor<AppInfo>? = null

    /**
     * Returns the fixed label GeneratedJsonAdapter(AppInfo). The 29 passed to buildString is the
     * builder's starting capacity and equals the label's length: 21 + 7 + 1.
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("AppInfo").append(')')
    }

    /**
     * Reads exactly one JSON object into an AppInfo. A missing key is not an error at this stage;
     * it only leaves its bit set for the default path. A repeated key overwrites the earlier local
     * and clears the same bit again, so the last occurrence wins.
     */
    public override fun fromJson(reader: JsonReader): AppInfo {
        var deviceLocale: String? = null
        var deviceClass: AppState.DeviceClass? = null
        var premiumSubscriptions: ImmutableList<String>? = null
        var refreshToken: String? = null
        var appId: String? = null
        var experiment: String? = null
        var appType: String? = null
        var appVersion: String? = null
        var deviceManufacturer: String? = null
        var screenLogicalSize: AppState.ScreenLogicalSize? = null
        // The six primitive parameters start at false or 0 instead of null: this flag,
        // screenHeight, screenWidth, srpPercent, shouldShowSRP and isSubscriptionReady. The
        // reflective call unboxes them into primitive slots, which a null would fail, even when
        // the mask says to use the default.
        var enableAdDebugMode: Boolean? = false
        var buildType: AppState.BuildType? = null
        var dateTimePickerParams: DateTimePickerParams? = null
        var screenHeight: Int? = 0
        var adsMode: String? = null
        var partner: String? = null
        var deviceType: String? = null
        var attribution: String? = null
        var appSemVersion: String? = null
        // Boxed and nullable like its adapter, so null is a valid final value both when the key is
        // absent and when it is explicitly null.
        var buildNumber: Int? = null
        var operatingMode: AppState.OperatingMode? = null
        var srpPercent: Int? = 0
        var deviceOSVersion: String? = null
        var shouldShowSRP: Boolean? = false
        var deviceOSType: AppState.DeviceOsType? = null
        var isSubscriptionReady: Boolean? = false
        var deviceLanguage: String? = null
        var screenWidth: Int? = 0
        var screenOrientation: AppState.ScreenOrientation? = null
        // All 32 bits set. Bits 0 to 28 are cleared as their keys are read; bits 29 to 31 are
        // never touched.
        var mask0 = 0xffffffff.toInt()

        // Consumes the opening brace; a non-object token here makes the reader throw before any
        // field is parsed.
        reader.beginObject()
        while (reader.hasNext()) {
            // Each index from 0 to 28 reads one value with its property's adapter. Unmatched names
            // fall to -1.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed, name and value, so the reader stays aligned on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    appId = this.stringAdapter.fromJson(reader)
                    // An explicit null for a property that rejects null fails with the reader's
                    // path. The same check follows in every non-null branch below.
                    if (appId == null) {
                        throw Util.unexpectedNull("appId", "appId", reader)
                    }
                    // Clears bit 0. Each branch clears bit i for option index i; for example,
                    // index 5 (buildType) clears 0x20 through 0xffffffdf.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    appType = this.stringAdapter.fromJson(reader)
                    if (appType == null) {
                        throw Util.unexpectedNull("appType", "appType", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    appVersion = this.stringAdapter.fromJson(reader)
                    if (appVersion == null) {
                        throw Util.unexpectedNull("appVersion", "appVersion",
                                reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    appSemVersion = this.stringAdapter.fromJson(reader)
                    if (appSemVersion == null) {
                        throw Util.unexpectedNull("appSemVersion", "appSemVersion", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    // No null check here. An explicit null counts as a read value, so bit 4 is
                    // cleared and the constructor receives null rather than its default.
                    buildNumber = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    buildType = this.buildTypeAdapter.fromJson(reader)
                    if (buildType == null) {
                        throw Util.unexpectedNull("buildType", "buildType", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    operatingMode = this.operatingModeAdapter.fromJson(reader)
                    if (operatingMode == null) {
                        throw Util.unexpectedNull("operatingMode", "operatingMode", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    deviceLanguage = this.stringAdapter.fromJson(reader)
                    if (deviceLanguage == null) {
                        throw Util.unexpectedNull("deviceLanguage", "deviceLanguage",
                                reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    deviceLocale = this.stringAdapter.fromJson(reader)
                    if (deviceLocale == null) {
                        throw Util.unexpectedNull("deviceLocale", "deviceLocale", reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    deviceOSVersion = this.stringAdapter.fromJson(reader)
                    if (deviceOSVersion == null) {
                        throw Util.unexpectedNull("deviceOSVersion", "deviceOSVersion", reader)
                    }
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    deviceOSType = this.deviceOsTypeAdapter.fromJson(reader)
                    if (deviceOSType == null) {
                        throw Util.unexpectedNull("deviceOSType", "deviceOSType", reader)
                    }
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    // Same rule as buildNumber: a JSON null is stored as null and clears bit 11,
                    // which suppresses any default.
                    deviceManufacturer = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    deviceType = this.stringAdapter.fromJson(reader)
                    if (deviceType == null) {
                        throw Util.unexpectedNull("deviceType", "deviceType", reader)
                    }
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    deviceClass = this.deviceClassAdapter.fromJson(reader)
                    if (deviceClass == null) {
                        throw Util.unexpectedNull("deviceClass", "deviceClass", reader)
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    screenOrientation = this.screenOrientationAdapter.fromJson(reader)
                    if (screenOrientation == null) {
                        throw Util.unexpectedNull("screenOrientation", "screenOrientation", reader)
                    }
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    // The adapter is primitive, so a null result can only come from an explicit
                    // JSON null; the check below turns it into a located error.
                    screenHeight = this.intAdapter.fromJson(reader)
                    if (screenHeight == null) {
                        throw Util.unexpectedNull("screenHeight", "screenHeight", reader)
                    }
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    screenWidth = this.intAdapter.fromJson(reader)
                    if (screenWidth == null) {
                        throw Util.unexpectedNull("screenWidth", "screenWidth", reader)
                    }
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    screenLogicalSize = this.screenLogicalSizeAdapter.fromJson(reader)
                    if (screenLogicalSize == null) {
                        throw Util.unexpectedNull("screenLogicalSize", "screenLogicalSize",
                                reader)
                    }
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    adsMode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    enableAdDebugMode = this.booleanAdapter.fromJson(reader)
                    // Overwrites the false placeholder only with a real boolean. A null value
                    // throws before the bit is cleared.
                    if (enableAdDebugMode == null) {
                        throw Util.unexpectedNull("enableAdDebugMode", "enableAdDebugMode", reader)
                    }

                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    experiment = this.stringAdapter.fromJson(reader)
                    if (experiment == null) {
                        throw Util.unexpectedNull("experiment", "experiment", reader)
                    }
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    partner = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    attribution = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    srpPercent = this.intAdapter.fromJson(reader)
                    if (srpPercent == null) {
                        throw Util.unexpectedNull("srpPercent", "srpPercent", reader)
                    }
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    shouldShowSRP = this.booleanAdapter.fromJson(reader)
                    if (shouldShowSRP == null) {
                        throw Util.unexpectedNull("shouldShowSRP", "shouldShowSRP", reader)
                    }
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    // The list's elements are read by the String adapter inside the list adapter.
                    // A null entry is handled there, while a null list fails on the check below.
                    premiumSubscriptions = this.immutableListOfStringAdapter.fromJson(reader)
                    if (premiumSubscriptions == null) {
                        throw Util.unexpectedNull("premiumSubscriptions", "premiumSubscriptions",
                                reader)
                    }
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    isSubscriptionReady = this.booleanAdapter.fromJson(reader)
                    if (isSubscriptionReady == null) {
                        throw Util.unexpectedNull("isSubscriptionReady", "isSubscriptionReady",
                                reader)
                    }
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    refreshToken = this.stringAdapter.fromJson(reader)
                    if (refreshToken == null) {
                        throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                    }
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    // Bit 28 is the highest bit any key clears, leaving bits 29 to 31 set in every
                    // mask that reaches the end check.
                    dateTimePickerParams = this.dateTimePickerParamsAdapter.fromJson(reader)
                    if (dateTimePickerParams == null) {
                        throw Util.unexpectedNull("dateTimePickerParams", "dateTimePickerParams",
                                reader)
                    }
                    mask0 = mask0 and 0xefffffff.toInt()
                }
            }
        }
        // Consumes the closing brace after hasNext reports no more names, leaving the reader after
        // this object.
        reader.endObject()
        // This is true only when bits 0 to 28 are all cleared, meaning every one of the 29 keys
        // appeared. Each !! below is then backed by a branch that either assigned a value or
        // threw. Example: an object missing only buildType keeps bit 5 set, so mask0 is 0xe0000020
        // and the reflective branch runs.
        if (mask0 == 0xe0000000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AppInfo(
                appId = appId!!,
                appType = appType!!,
                appVersion = appVersion!!,
                appSemVersion = appSemVersion!!,
                buildNumber = buildNumber,
                buildType = buildType!!,
                operatingMode = operatingMode!!,
                deviceLanguage = deviceLanguage!!,
                deviceLocale = deviceLocale!!,
                deviceOSVersion = deviceOSVersion!!,
                deviceOSType = deviceOSType!!,
                deviceManufacturer = deviceManufacturer,
                deviceType = deviceType!!,
                deviceClass = deviceClass!!,
                screenOrientation = screenOrientation!!,
                screenHeight = screenHeight!!,
                screenWidth = screenWidth!!,
                screenLogicalSize = screenLogicalSize!!,
                adsMode = adsMode,
                enableAdDebugMode = enableAdDebugMode!!,
                experiment = experiment!!,
                partner = partner,
                attribution = attribution,
                srpPercent = srpPercent!!,
                shouldShowSRP = shouldShowSRP!!,
                premiumSubscriptions = premiumSubscriptions!!,
                isSubscriptionReady = isSubscriptionReady!!,
                refreshToken = refreshToken!!,
                dateTimePickerParams = dateTimePickerParams!!,
            )
        } else {
            // At least one parameter has its default's bit set, use the resolved constructor
            val localConstructor: Constructor<AppInfo> = this.constructorRef ?:
                    AppInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    AppState.BuildType::class.java,
                    AppState.OperatingMode::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    AppState.DeviceOsType::class.java,
                    String::class.java,
                    String::class.java,
                    AppState.DeviceClass::class.java,
                    AppState.ScreenOrientation::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    AppState.ScreenLogicalSize::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    ImmutableList::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    DateTimePickerParams::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
            }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter. For each set bit, Kotlin uses that parameter's default and ignores
            // the placeholder passed for it (null, 0 or false). An exception thrown inside the
            // constructor reaches the caller wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                appId,
                appType,
                appVersion,
                appSemVersion,
                buildNumber,
                buildType,
                operatingMode,
                deviceLanguage,
                deviceLocale,
                deviceOSVersion,
                deviceOSType,
                deviceManufacturer,
                deviceType,
                deviceClass,
                screenOrientation,
                screenHeight,
                screenWidth,
                screenLogicalSize,
                adsMode,
                enableAdDebugMode,
                experiment,
                partner,
                attribution,
                srpPercent,
                shouldShowSRP,
                premiumSubscriptions,
                isSubscriptionReady,
                refreshToken,
                dateTimePickerParams,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every AppInfo property as one JSON object, using the same adapters and name order as
     * fromJson.
     */
    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: AppInfo?) {
        // Rejects a null root value; Moshi's nullSafe() wrapper is the way to allow one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written unconditionally. With a writer that keeps null values, reading
        // this output back clears all 29 bits and takes the direct-constructor path.
        writer.beginObject()
        writer.name("appId")
        this.stringAdapter.toJson(writer, value_.appId)
        writer.name("appType")
        this.stringAdapter.toJson(writer, value_.appType)
        writer.name("appVersion")
        this.stringAdapter.toJson(writer, value_.appVersion)
        writer.name("appSemVersion")
        this.stringAdapter.toJson(writer, value_.appSemVersion)
        writer.name("buildNumber")
        // A null buildNumber is passed on to the writer as a JSON null through the nullable
        // adapter.
        this.nullableIntAdapter.toJson(writer, value_.buildNumber)
        writer.name("buildType")
        this.buildTypeAdapter.toJson(writer, value_.buildType)
        writer.name("operatingMode")
        this.operatingModeAdapter.toJson(writer, value_.operatingMode)
        writer.name("deviceLanguage")
        this.stringAdapter.toJson(writer, value_.deviceLanguage)
        writer.name("deviceLocale")
        this.stringAdapter.toJson(writer, value_.deviceLocale)
        writer.name("deviceOSVersion")
        this.stringAdapter.toJson(writer, value_.deviceOSVersion)
        writer.name("deviceOSType")
        this.deviceOsTypeAdapter.toJson(writer, value_.deviceOSType)
        writer.name("deviceManufacturer")
        // deviceManufacturer, adsMode, partner and attribution go through the nullable adapter, so
        // null values reach the writer instead of throwing.
        this.nullableStringAdapter.toJson(writer, value_.deviceManufacturer)
        writer.name("deviceType")
        this.stringAdapter.toJson(writer, value_.deviceType)
        writer.name("deviceClass")
        this.deviceClassAdapter.toJson(writer, value_.deviceClass)
        writer.name("screenOrientation")
        this.screenOrientationAdapter.toJson(writer, value_.screenOrientation)
        writer.name("screenHeight")
        // Primitive Int values are boxed for this adapter call; they are never null, since AppInfo
        // holds them as non-null ints.
        this.intAdapter.toJson(writer, value_.screenHeight)
        writer.name("screenWidth")
        this.intAdapter.toJson(writer, value_.screenWidth)
        writer.name("screenLogicalSize")
        this.screenLogicalSizeAdapter.toJson(writer, value_.screenLogicalSize)
        writer.name("adsMode")
        this.nullableStringAdapter.toJson(writer, value_.adsMode)
        writer.name("enableAdDebugMode")
        this.booleanAdapter.toJson(writer, value_.enableAdDebugMode)
        writer.name("experiment")
        this.stringAdapter.toJson(writer, value_.experiment)
        writer.name("partner")
        this.nullableStringAdapter.toJson(writer, value_.partner)
        writer.name("attribution")
        this.nullableStringAdapter.toJson(writer, value_.attribution)
        writer.name("srpPercent")
        this.intAdapter.toJson(writer, value_.srpPercent)
        writer.name("shouldShowSRP")
        this.booleanAdapter.toJson(writer, value_.shouldShowSRP)
        writer.name("premiumSubscriptions")
        // The list adapter writes a JSON array, with each element written by the String adapter.
        this.immutableListOfStringAdapter.toJson(writer, value_.premiumSubscriptions)
        writer.name("isSubscriptionReady")
        this.booleanAdapter.toJson(writer, value_.isSubscriptionReady)
        writer.name("refreshToken")
        this.stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("dateTimePickerParams")
        // The last property written; its position matches index 28 in the name list.
        this.dateTimePickerParamsAdapter.toJson(writer, value_.dateTimePickerParams)
        // Closes the object opened above; beginObject and endObject must stay paired to keep the
        // writer's nesting consistent.
        writer.endObject()
    }
}
