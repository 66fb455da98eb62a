/*
 * Converts ContextParams to and from a flat JSON object with Moshi, using one key per constructor
 * parameter. Reading matches each key against a fixed name table and decodes its value with a
 * per-type delegate adapter. It also clears one bit in a 36-bit presence mask split across two
 * ints. When every key was seen, the primary constructor is called directly. Otherwise the Kotlin
 * default-arguments constructor is found by reflection, cached, and called with the masks, so
 * absent keys take their declared defaults. Writing emits all 36 keys in the same fixed order
 * through the same adapters.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.context.AppState
import java.lang.reflect.Constructor

/**
 * Holds no per-call state apart from the cached constructor, so one instance can be reused across
 * many reads and writes; every delegate adapter is resolved from the given Moshi once, at
 * construction.
 */
class ContextParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContextParams>() {
    /**
     * Position in this table is the index selectName returns, and fromJson maps index n to
     * when-branch n and to presence bit n (bits 0-31 in mask0, then 32-35 as bits 0-3 of mask1);
     * reordering, adding or removing a name needs the branches, masks, full-presence check and
     * reflective parameter list changed in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "pageKey",
            "appId",
            "appType",
            "alertId",
            "videoId",
            "videoListId",
            "videoUrl",
            "articleId",
            "articleUrl",
            "stormId",
            "appVersion",
            "privacyRegime",
            "currentGeocode",
            "viewedPlaceId",
            "viewedGeocode",
            "savedPlaceIds",
            "recentPlaceIds",
            "savedGeocodes",
            "recentGeocodes",
            "deviceLanguage",
            "deviceLocale",
            "entitlements",
            "deviceOSType",
            "deviceDate",
            "deviceHour",
            "deviceClass",
            "upsxIsRegistered",
            "upsxUnitsPreference",
            "premiumSubscriptions",
            "enabledFeatures",
            "userInterests",
            "icaoCodes",
            "selectedPlaceId",
            "selectedGeocode",
            "selectedDates",
            "overrideParams",
        )
    /**
     * One String adapter serves every String field, not just pageKey; the name given here labels
     * Moshi's lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "pageKey",
        )
    /**
     * Shared by every List<String> field; the parameterized type gives Moshi the element type so
     * it can pick the right element adapter.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "savedPlaceIds",
        )
    /**
     * Typed non-null, yet fromJson still checks its result and rejects an explicit JSON null for
     * deviceOSType.
     */
    private val deviceOsTypeAdapter: JsonAdapter<AppState.DeviceOsType> =
        moshi.adapter(
            AppState.DeviceOsType::class.java,
            emptySet(),
            "deviceOSType",
        )
    /**
     * Uses the boxed Integer class so a JSON null for deviceHour can be read as Kotlin null
     * instead of requiring a primitive number.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "deviceHour",
        )
    /**
     * Like the OS type adapter, a null result from it is turned into an error in fromJson, because
     * deviceClass is non-nullable.
     */
    private val deviceClassAdapter: JsonAdapter<AppState.DeviceClass> =
        moshi.adapter(
            AppState.DeviceClass::class.java,
            emptySet(),
            "deviceClass",
        )
    /**
     * Boxed Boolean for the same reason as the Int adapter: upsxIsRegistered may be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "upsxIsRegistered",
        )
    /**
     * Reads the nested OverrideParams object; an explicit null is rejected in fromJson, while an
     * absent key leaves the value to the constructor's default.
     */
    private val overrideParamsAdapter: JsonAdapter<OverrideParams> =
        moshi.adapter(
            OverrideParams::class.java,
            emptySet(),
            "overrideParams",
        )

    /**
     * Cached default-arguments constructor; volatile so a lookup made on one thread is visible to
     * later reads on others, and concurrent first calls may each look it up and store an
     * equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<ContextParams>? = null

    /**
     * Returns a fixed label naming the target type; 35 is the StringBuilder's starting capacity,
     * which fits that label exactly.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("ContextParams").append(')') }

    /**
     * Expects the reader to be positioned at a JSON object, and the reader throws if it is not.
     * Every local starts null, and because a present key may also decode to null, presence is
     * tracked only by the masks, not by the locals.
     */
    override fun fromJson(reader: JsonReader): ContextParams {
        reader.beginObject()
        var pageKey: String? = null
        var appId: String? = null
        var appType: String? = null
        var alertId: String? = null
        var videoId: String? = null
        var videoListId: String? = null
        var videoUrl: String? = null
        var articleId: String? = null
        var articleUrl: String? = null
        var stormId: String? = null
        var appVersion: String? = null
        var privacyRegime: String? = null
        var currentGeocode: String? = null
        var viewedPlaceId: String? = null
        var viewedGeocode: String? = null
        var savedPlaceIds: List<String>? = null
        var recentPlaceIds: List<String>? = null
        var savedGeocodes: List<String>? = null
        var recentGeocodes: List<String>? = null
        var deviceLanguage: String? = null
        var deviceLocale: String? = null
        var entitlements: List<String>? = null
        var deviceOSType: AppState.DeviceOsType? = null
        var deviceDate: String? = null
        var deviceHour: Int? = null
        var deviceClass: AppState.DeviceClass? = null
        var upsxIsRegistered: Boolean? = null
        var upsxUnitsPreference: String? = null
        var premiumSubscriptions: List<String>? = null
        var enabledFeatures: List<String>? = null
        var userInterests: List<String>? = null
        var icaoCodes: List<String>? = null
        var selectedPlaceId: String? = null
        var selectedGeocode: String? = null
        var selectedDates: List<String>? = null
        var overrideParams: OverrideParams? = null
        // Both masks start with every bit set, meaning use the default, and reading key n clears
        // its bit. Example: an object holding only pageKey (index 0) and deviceOSType (index 22)
        // leaves mask0 as -1 with bits 0 and 22 cleared, i.e. 0xffbffffe, and mask1 at -1, so just
        // those two values are taken from the input and all others get defaults.
        var mask0 = -1
        var mask1 = -1
        while (reader.hasNext()) {
            // A key repeated in the input is decoded again and overwrites the earlier value; its
            // bit is already clear, so the mask does not change.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped to keep the reader at the next
                    // name, and skipValue also steps over nested objects or arrays.
                    reader.skipValue()
                }

                0 -> {
                    pageKey = nullableStringAdapter.fromJson(reader)
                    // A present key clears its bit even when its value is JSON null, so an
                    // explicit null replaces the default with null instead of falling back to it.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    appId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    appType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    alertId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    videoId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    videoListId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    articleId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    articleUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    stormId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    appVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    privacyRegime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    currentGeocode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    viewedPlaceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    viewedGeocode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    savedPlaceIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    recentPlaceIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    savedGeocodes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    recentGeocodes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    deviceLanguage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    deviceLocale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    entitlements = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    // A JSON null would leave deviceOSType null and break the non-null cast in the
                    // direct path, so it is rejected with a JsonDataException naming the property
                    // and the reader's path.
                    deviceOSType =
                        deviceOsTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deviceOSType",
                                "deviceOSType",
                                reader,
                            )

                    // The bit is cleared only after a non-null value is stored, so a cleared bit
                    // 22 guarantees deviceOSType is non-null.
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    deviceDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    deviceHour = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    deviceClass =
                        deviceClassAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deviceClass",
                                "deviceClass",
                                reader,
                            )

                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    upsxIsRegistered = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    upsxUnitsPreference = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    premiumSubscriptions = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    enabledFeatures = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    userInterests = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                31 -> {
                    icaoCodes = nullableListOfStringAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, so this mask is already a valid Int literal and
                    // needs no toInt conversion; after this key mask0 is exhausted, and keys with
                    // index above 31 use mask1.
                    mask0 = mask0 and 0x7fffffff
                }

                32 -> {
                    selectedPlaceId = nullableStringAdapter.fromJson(reader)
                    // Indices 32 and up restart at bit 0 of mask1: index 32 clears bit 0, 33 bit
                    // 1, 34 bit 2 and 35 bit 3.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                33 -> {
                    selectedGeocode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                34 -> {
                    selectedDates = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                35 -> {
                    overrideParams =
                        overrideParamsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "overrideParams",
                                "overrideParams",
                                reader,
                            )

                    // Only bits 0-3 of mask1 are ever cleared; bits 4-31 stay set throughout.
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
            }
        }
        // Consumes the closing brace; without it a caller reading an enclosing structure would be
        // left inside this object.
        reader.endObject()
        // Full-presence test: mask0 == 0 means all 32 low-indexed keys were read, and mask1 ==
        // 0xfffffff0 means its four used bits are clear while the unused upper bits stay set. Only
        // then may the plain constructor be called, because the casts below rely on the three
        // non-null values having been read.
        if (mask0 == 0 && mask1 == 0xfffffff0.toInt()) {
            // Every parameter with a default was present, so the primary constructor can be called directly.
            @Suppress("UNCHECKED_CAST")
            return ContextParams(
                pageKey = pageKey,
                appId = appId,
                appType = appType,
                alertId = alertId,
                videoId = videoId,
                videoListId = videoListId,
                videoUrl = videoUrl,
                articleId = articleId,
                articleUrl = articleUrl,
                stormId = stormId,
                appVersion = appVersion,
                privacyRegime = privacyRegime,
                currentGeocode = currentGeocode,
                viewedPlaceId = viewedPlaceId,
                viewedGeocode = viewedGeocode,
                savedPlaceIds = savedPlaceIds,
                recentPlaceIds = recentPlaceIds,
                savedGeocodes = savedGeocodes,
                recentGeocodes = recentGeocodes,
                deviceLanguage = deviceLanguage,
                deviceLocale = deviceLocale,
                entitlements = entitlements,
                deviceOSType = deviceOSType as AppState.DeviceOsType,
                deviceDate = deviceDate,
                deviceHour = deviceHour,
                deviceClass = deviceClass as AppState.DeviceClass,
                upsxIsRegistered = upsxIsRegistered,
                upsxUnitsPreference = upsxUnitsPreference,
                premiumSubscriptions = premiumSubscriptions,
                enabledFeatures = enabledFeatures,
                userInterests = userInterests,
                icaoCodes = icaoCodes,
                selectedPlaceId = selectedPlaceId,
                selectedGeocode = selectedGeocode,
                selectedDates = selectedDates,
                overrideParams = overrideParams as OverrideParams,
            )
        } else {
            // Fallback when any key was missing. The parameter list mirrors the ContextParams
            // constructor in order, followed by the two Int masks and Kotlin's default-constructor
            // marker. getDeclaredConstructor throws NoSuchMethodException if ContextParams changes
            // and this list does not.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ContextParams> =
                this.constructorRef ?: ContextParams::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        AppState.DeviceOsType::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        AppState.DeviceClass::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        OverrideParams::class.java,
                        Int::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        // Stores the found constructor so reflection runs at most once per adapter
                        // instance, apart from concurrent first calls.
                        this.constructorRef = it
                    }
            // Arguments follow the same order; a set mask bit tells the constructor to ignore the
            // passed value and compute that parameter's default, and the trailing null fills the
            // marker slot. Example: with deviceClass absent, bit 25 of mask0 stays set and the
            // null deviceClass local is replaced by its default.
            return localConstructor.newInstance(
                pageKey,
                appId,
                appType,
                alertId,
                videoId,
                videoListId,
                videoUrl,
                articleId,
                articleUrl,
                stormId,
                appVersion,
                privacyRegime,
                currentGeocode,
                viewedPlaceId,
                viewedGeocode,
                savedPlaceIds,
                recentPlaceIds,
                savedGeocodes,
                recentGeocodes,
                deviceLanguage,
                deviceLocale,
                entitlements,
                deviceOSType,
                deviceDate,
                deviceHour,
                deviceClass,
                upsxIsRegistered,
                upsxUnitsPreference,
                premiumSubscriptions,
                enabledFeatures,
                userInterests,
                icaoCodes,
                selectedPlaceId,
                selectedGeocode,
                selectedDates,
                overrideParams,
                mask0,
                mask1,
                null,
            )
        }
    }

    /**
     * Nullable properties holding null are written as JSON null. Whether the key appears at all
     * depends on the writer's serializeNulls setting, and an omitted key is read back by fromJson
     * as absent, so it takes the constructor default rather than null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ContextParams?,
    ) {
        // A null object is refused rather than written as JSON null; callers that need that must
        // use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageKey")
        nullableStringAdapter.toJson(writer, value_.pageKey)
        writer.name("appId")
        nullableStringAdapter.toJson(writer, value_.appId)
        writer.name("appType")
        nullableStringAdapter.toJson(writer, value_.appType)
        writer.name("alertId")
        nullableStringAdapter.toJson(writer, value_.alertId)
        writer.name("videoId")
        nullableStringAdapter.toJson(writer, value_.videoId)
        writer.name("videoListId")
        nullableStringAdapter.toJson(writer, value_.videoListId)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("articleId")
        nullableStringAdapter.toJson(writer, value_.articleId)
        writer.name("articleUrl")
        nullableStringAdapter.toJson(writer, value_.articleUrl)
        writer.name("stormId")
        nullableStringAdapter.toJson(writer, value_.stormId)
        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value_.appVersion)
        writer.name("privacyRegime")
        nullableStringAdapter.toJson(writer, value_.privacyRegime)
        writer.name("currentGeocode")
        nullableStringAdapter.toJson(writer, value_.currentGeocode)
        writer.name("viewedPlaceId")
        nullableStringAdapter.toJson(writer, value_.viewedPlaceId)
        writer.name("viewedGeocode")
        nullableStringAdapter.toJson(writer, value_.viewedGeocode)
        writer.name("savedPlaceIds")
        nullableListOfStringAdapter.toJson(writer, value_.savedPlaceIds)
        writer.name("recentPlaceIds")
        nullableListOfStringAdapter.toJson(writer, value_.recentPlaceIds)
        writer.name("savedGeocodes")
        nullableListOfStringAdapter.toJson(writer, value_.savedGeocodes)
        writer.name("recentGeocodes")
        nullableListOfStringAdapter.toJson(writer, value_.recentGeocodes)
        writer.name("deviceLanguage")
        nullableStringAdapter.toJson(writer, value_.deviceLanguage)
        writer.name("deviceLocale")
        nullableStringAdapter.toJson(writer, value_.deviceLocale)
        writer.name("entitlements")
        nullableListOfStringAdapter.toJson(writer, value_.entitlements)
        writer.name("deviceOSType")
        // The enum adapters decide how deviceOSType and deviceClass are spelled in JSON, and
        // fromJson reads them back through the same adapters.
        deviceOsTypeAdapter.toJson(writer, value_.deviceOSType)
        writer.name("deviceDate")
        nullableStringAdapter.toJson(writer, value_.deviceDate)
        writer.name("deviceHour")
        nullableIntAdapter.toJson(writer, value_.deviceHour)
        writer.name("deviceClass")
        deviceClassAdapter.toJson(writer, value_.deviceClass)
        writer.name("upsxIsRegistered")
        nullableBooleanAdapter.toJson(writer, value_.upsxIsRegistered)
        writer.name("upsxUnitsPreference")
        nullableStringAdapter.toJson(writer, value_.upsxUnitsPreference)
        writer.name("premiumSubscriptions")
        nullableListOfStringAdapter.toJson(writer, value_.premiumSubscriptions)
        writer.name("enabledFeatures")
        nullableListOfStringAdapter.toJson(writer, value_.enabledFeatures)
        writer.name("userInterests")
        nullableListOfStringAdapter.toJson(writer, value_.userInterests)
        writer.name("icaoCodes")
        nullableListOfStringAdapter.toJson(writer, value_.icaoCodes)
        writer.name("selectedPlaceId")
        nullableStringAdapter.toJson(writer, value_.selectedPlaceId)
        writer.name("selectedGeocode")
        nullableStringAdapter.toJson(writer, value_.selectedGeocode)
        writer.name("selectedDates")
        nullableListOfStringAdapter.toJson(writer, value_.selectedDates)
        writer.name("overrideParams")
        // overrideParams is written as a nested object by its own adapter, matching the nested
        // read in fromJson.
        overrideParamsAdapter.toJson(writer, value_.overrideParams)
        writer.endObject()
    }
}
