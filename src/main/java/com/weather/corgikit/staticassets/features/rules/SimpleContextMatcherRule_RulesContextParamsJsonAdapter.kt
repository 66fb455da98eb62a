/*
 * Moshi adapter for RulesContextParams, a JSON object with 22 keys: sixteen string lists, a list
 * of Version, two ints and three booleans. Every key is nullable and none is required, so reading
 * never throws for a missing or null key. Each key that is read clears its own bit in mask0. When
 * all 22 are present the primary constructor runs. Otherwise the synthetic default-argument
 * constructor is found by reflection once, cached in constructorRef and handed the mask, so absent
 * keys take the class defaults. Writing emits all 22 names in the same order as options.
 */
package com.weather.corgikit.staticassets.features.rules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.rules.SimpleContextMatcherRule.RulesContextParams
import com.weather.util.android.Version
import java.lang.reflect.Constructor

class SimpleContextMatcherRule_RulesContextParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RulesContextParams>() {

    /**
     * This order fixes selectName's indices 0 to 21, the when branches, the mask bits and the
     * constructor parameter order. Adding a key means updating the locals, a new branch with the
     * next bit, the mask check, both constructor calls, the reflected type list and toJson
     * together.
     */
    private val options =
        JsonReader.Options.of(
            "useLogicalORAcrossProperties",
            "appId",
            "versions",
            "appType",
            "privacyRegime",
            "geoIPCountry",
            "environment",
            "deviceLanguage",
            "language",
            "orientation",
            "minScreenWidth",
            "maxScreenWidth",
            "viewedLocationAdminDistrictCode",
            "currentLocationAdminDistrictCode",
            "deviceLocale",
            "entitlements",
            "deviceClass",
            "upsxIsRegistered",
            "upsxUnitsPreference",
            "premiumSubscriptions",
            "hasSubscriptions",
            "evaCodes",
        )

    /**
     * One adapter per value type is shared by every key of that type; this one serves
     * useLogicalORAcrossProperties, upsxIsRegistered and hasSubscriptions.
     */
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "useLogicalORAcrossProperties")
    /**
     * Serves all sixteen List<String> keys, from appId through evaCodes.
     */
    private val nullableListOfStringAdapter =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "appId"
        )
    /**
     * Only the versions key uses this; each element is decoded by the Version adapter Moshi
     * provides.
     */
    private val nullableListOfVersionAdapter =
        moshi.adapter<List<Version>?>(
            Types.newParameterizedType(
                List::class.java,
                Version::class.java
            ), emptySet(), "versions"
        )
    /**
     * Serves minScreenWidth and maxScreenWidth, read as boxed Int so that null is accepted.
     */
    private val nullableIntAdapter =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "minScreenWidth")

    /**
     * Stays null until the first read that is missing at least one key, and that lookup is then
     * reused.
     */
    @Volatile
    private var constructorRef:
            Constructor<RulesContextParams>? = null

    override fun toString(): String =
        buildString(65) {
            append("GeneratedJsonAdapter(")
            append("SimpleContextMatcherRule.RulesContextParams")
            append(')')
        }

    override fun fromJson(reader: JsonReader): RulesContextParams {
        var useLogicalORAcrossProperties: Boolean? = null
        var appId: List<String>? = null
        var versions: List<Version>? = null
        var appType: List<String>? = null
        var privacyRegime: List<String>? = null
        var geoIPCountry: List<String>? = null
        var environment: List<String>? = null
        var deviceLanguage: List<String>? = null
        var language: List<String>? = null
        var orientation: List<String>? = null
        var minScreenWidth: Int? = null
        var maxScreenWidth: Int? = null
        var viewedLocationAdminDistrictCode: List<String>? = null
        var currentLocationAdminDistrictCode: List<String>? = null
        var deviceLocale: List<String>? = null
        var entitlements: List<String>? = null
        var deviceClass: List<String>? = null
        var upsxIsRegistered: Boolean? = null
        var upsxUnitsPreference: List<String>? = null
        var premiumSubscriptions: List<String>? = null
        var hasSubscriptions: Boolean? = null
        var evaCodes: List<String>? = null
        // Starts with all 32 bits set; branch n clears bit n, so after the loop any set bit among
        // 0 to 21 marks a key that never appeared. All 22 bits fit in this single Int.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their entire value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is stored and still clears the bit, so the constructor receives
                    // null rather than its default for that key.
                    useLogicalORAcrossProperties = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    appId = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    versions = nullableListOfVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    appType = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    privacyRegime = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    geoIPCountry = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    environment = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    deviceLanguage = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    language = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    orientation = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    minScreenWidth = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    maxScreenWidth = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }

                12 -> {
                    viewedLocationAdminDistrictCode = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }

                13 -> {
                    currentLocationAdminDistrictCode = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }

                14 -> {
                    deviceLocale = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }

                15 -> {
                    entitlements = nullableListOfStringAdapter.fromJson(reader)
                    // From bit 15 on, each mask is written as the already-inverted constant;
                    // 0xFFFF7FFF equals 0x00008000.inv(), so the effect is the same as in the
                    // earlier branches.
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    deviceClass = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    upsxIsRegistered = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    upsxUnitsPreference = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    premiumSubscriptions = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    hasSubscriptions = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    evaCodes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFC00000 has bits 0 to 21 clear, meaning every key was read. If only appId and
        // versions arrive, mask0 is -1 with bits 1 and 2 cleared, which is 0xFFFFFFF9, so the
        // reflective branch runs and the other 20 parameters take defaults.
        return if (mask0 == 0xFFC00000.toInt()) {
            // The arguments are positional, so their order must match the constructor's parameter
            // order exactly; swapping two lists of the same type would still compile.
            RulesContextParams(
                useLogicalORAcrossProperties,
                appId,
                versions,
                appType,
                privacyRegime,
                geoIPCountry,
                environment,
                deviceLanguage,
                language,
                orientation,
                minScreenWidth,
                maxScreenWidth,
                viewedLocationAdminDistrictCode,
                currentLocationAdminDistrictCode,
                deviceLocale,
                entitlements,
                deviceClass,
                upsxIsRegistered,
                upsxUnitsPreference,
                premiumSubscriptions,
                hasSubscriptions,
                evaCodes,
            )
        } else {
            // Looks up the synthetic constructor: the 22 parameter types, using boxed
            // java.lang.Boolean and Integer because the fields are nullable, then the Int mask and
            // the marker class. A type or order mismatch makes the first partial read throw
            // NoSuchMethodException.
            val localConstructor: Constructor<RulesContextParams> =
                this.constructorRef
                    ?: RulesContextParams::class.java.getDeclaredConstructor(
                        java.lang.Boolean::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        java.lang.Integer::class.java,
                        java.lang.Integer::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        java.lang.Boolean::class.java,
                        List::class.java,
                        List::class.java,
                        java.lang.Boolean::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                    .also { this.constructorRef = it }
            // Locals for absent keys are still null; the set bits in mask0 make the constructor
            // use defaults in their place, and the trailing null fills the marker slot.
            localConstructor.newInstance(
                useLogicalORAcrossProperties,
                appId,
                versions,
                appType,
                privacyRegime,
                geoIPCountry,
                environment,
                deviceLanguage,
                language,
                orientation,
                minScreenWidth,
                maxScreenWidth,
                viewedLocationAdminDistrictCode,
                currentLocationAdminDistrictCode,
                deviceLocale,
                entitlements,
                deviceClass,
                upsxIsRegistered,
                upsxUnitsPreference,
                premiumSubscriptions,
                hasSubscriptions,
                evaCodes,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RulesContextParams?) {
        if (value_ == null) {
            // Only non-null params can be written; nullable use needs the adapter wrapped with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null. If the writer drops nulls, reading this
        // output back finds those keys absent and takes the default path, so those fields get the
        // class defaults rather than null.
        writer.beginObject()
        writer.name("useLogicalORAcrossProperties")
        nullableBooleanAdapter.toJson(writer, value_.useLogicalORAcrossProperties)
        writer.name("appId")
        nullableListOfStringAdapter.toJson(writer, value_.appId)
        writer.name("versions")
        nullableListOfVersionAdapter.toJson(writer, value_.versions)
        writer.name("appType")
        nullableListOfStringAdapter.toJson(writer, value_.appType)
        writer.name("privacyRegime")
        nullableListOfStringAdapter.toJson(writer, value_.privacyRegime)
        writer.name("geoIPCountry")
        nullableListOfStringAdapter.toJson(writer, value_.geoIPCountry)
        writer.name("environment")
        nullableListOfStringAdapter.toJson(writer, value_.environment)
        writer.name("deviceLanguage")
        nullableListOfStringAdapter.toJson(writer, value_.deviceLanguage)
        writer.name("language")
        nullableListOfStringAdapter.toJson(writer, value_.language)
        writer.name("orientation")
        nullableListOfStringAdapter.toJson(writer, value_.orientation)
        writer.name("minScreenWidth")
        nullableIntAdapter.toJson(writer, value_.minScreenWidth)
        writer.name("maxScreenWidth")
        nullableIntAdapter.toJson(writer, value_.maxScreenWidth)
        writer.name("viewedLocationAdminDistrictCode")
        nullableListOfStringAdapter.toJson(writer, value_.viewedLocationAdminDistrictCode)
        writer.name("currentLocationAdminDistrictCode")
        nullableListOfStringAdapter.toJson(writer, value_.currentLocationAdminDistrictCode)
        writer.name("deviceLocale")
        nullableListOfStringAdapter.toJson(writer, value_.deviceLocale)
        writer.name("entitlements")
        nullableListOfStringAdapter.toJson(writer, value_.entitlements)
        writer.name("deviceClass")
        nullableListOfStringAdapter.toJson(writer, value_.deviceClass)
        writer.name("upsxIsRegistered")
        nullableBooleanAdapter.toJson(writer, value_.upsxIsRegistered)
        writer.name("upsxUnitsPreference")
        nullableListOfStringAdapter.toJson(writer, value_.upsxUnitsPreference)
        writer.name("premiumSubscriptions")
        nullableListOfStringAdapter.toJson(writer, value_.premiumSubscriptions)
        writer.name("hasSubscriptions")
        nullableBooleanAdapter.toJson(writer, value_.hasSubscriptions)
        writer.name("evaCodes")
        // The order of the written keys does not matter for reading, because selectName matches
        // keys by name rather than by position.
        nullableListOfStringAdapter.toJson(writer, value_.evaCodes)
        writer.endObject()
    }
}
