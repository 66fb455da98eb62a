/*
 * Converts the routines endpoint JSON object to and from RoutinesEndpointResponse with Moshi.
 * fromJson reads keys in any order and matches each one against options by index. It decodes each
 * value with one of five delegate adapters, which are built once from the Moshi instance, and it
 * records in a bitmask which keys it has seen. When every key was seen it calls the primary
 * constructor; otherwise it calls the class's default-argument constructor through reflection,
 * cached in constructorRef, so missing properties get their declared defaults. toJson writes all
 * 22 keys in a fixed order through the same delegates.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineHealthFactors
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineTip
import java.lang.reflect.Constructor

/**
 * Instances keep no per-call state: each fromJson call holds its values in locals, and only
 * constructorRef is written after construction.
 */
class RoutinesEndpointResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RoutinesEndpointResponse>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson and the bit each one clears depend on this order; a new name must take the same
     * position in both, e.g. "tips" is index 19 and clears bit 0x00080000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "activityIndex", "narrative", "wxPhraseLong", "iconCode", "precipChance",
        "precipType", "relativeHumidityAvg", "windDirectionCardinal", "windSpeedMin",
        "windSpeedMax", "windSpeedAvg", "temperatureAvg", "temperatureMax",
        "temperatureMin", "temperatureFeelsLikeMax", "temperatureFeelsLikeMin",
        "temperatureFeelsLikeAvg", "temperatureDewPointAvg", "visibilityAvg",
        "tips", "healthFactors", "uvIndexMax"
    )

    /**
     * Default-argument constructor, looked up on the first decode that lacks a key and reused
     * afterwards; volatile so a reference written by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<RoutinesEndpointResponse>? = null

    /**
     * One shared instance reads and writes every Int? property, not just activityIndex.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "activityIndex")

    /**
     * Shared by all four String? properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "narrative")

    /**
     * Only visibilityAvg is decoded as a Double.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "visibilityAvg")

    /**
     * Built from a parameterized List<RoutineTip> type, so decoding of each element is delegated
     * to Moshi's adapter for RoutineTip.
     */
    private val nullableListOfRoutineTipAdapter: JsonAdapter<List<RoutineTip>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RoutineTip::class.java), emptySet(), "tips")

    private val nullableRoutineHealthFactorsAdapter: JsonAdapter<RoutineHealthFactors?> =
        moshi.adapter(RoutineHealthFactors::class.java, emptySet(), "healthFactors")

    /**
     * Reads one JSON object. A missing key leaves its local null and its mask bit set; a key with
     * JSON null clears the bit and passes null; a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): RoutinesEndpointResponse {
        reader.beginObject()

        var activityIndex: Int? = null
        var narrative: String? = null
        var wxPhraseLong: String? = null
        var iconCode: Int? = null
        var precipChance: Int? = null
        var precipType: String? = null
        var relativeHumidityAvg: Int? = null
        var windDirectionCardinal: String? = null
        var windSpeedMin: Int? = null
        var windSpeedMax: Int? = null
        var windSpeedAvg: Int? = null
        var temperatureAvg: Int? = null
        var temperatureMax: Int? = null
        var temperatureMin: Int? = null
        var temperatureFeelsLikeMax: Int? = null
        var temperatureFeelsLikeMin: Int? = null
        var temperatureFeelsLikeAvg: Int? = null
        var temperatureDewPointAvg: Int? = null
        var visibilityAvg: Double? = null
        var tips: List<RoutineTip>? = null
        var healthFactors: RoutineHealthFactors? = null
        var uvIndexMax: Int? = null
        // Starts with all 32 bits set; each of the low 22 bits belongs to one property in options
        // order and is cleared once that key is read.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Each branch clears bit n for option index n; e.g. index 0 clears 0x1, leaving
                // mask 0xfffffffe if only activityIndex has been seen.
                0 -> { activityIndex = nullableIntAdapter.fromJson(reader); mask = mask and 0x00000001.inv() }
                1 -> { narrative = nullableStringAdapter.fromJson(reader); mask = mask and 0x00000002.inv() }
                2 -> { wxPhraseLong = nullableStringAdapter.fromJson(reader); mask = mask and 0x00000004.inv() }
                3 -> { iconCode = nullableIntAdapter.fromJson(reader); mask = mask and 0x00000008.inv() }
                4 -> { precipChance = nullableIntAdapter.fromJson(reader); mask = mask and 0x00000010.inv() }
                5 -> { precipType = nullableStringAdapter.fromJson(reader); mask = mask and 0x00000020.inv() }
                6 -> { relativeHumidityAvg = nullableIntAdapter.fromJson(reader); mask = mask and 0x00000040.inv() }
                7 -> { windDirectionCardinal = nullableStringAdapter.fromJson(reader); mask = mask and 0x00000080.inv() }
                8 -> { windSpeedMin = nullableIntAdapter.fromJson(reader); mask = mask and 0x00000100.inv() }
                9 -> { windSpeedMax = nullableIntAdapter.fromJson(reader); mask = mask and 0x00000200.inv() }
                10 -> { windSpeedAvg = nullableIntAdapter.fromJson(reader); mask = mask and 0x00000400.inv() }
                11 -> { temperatureAvg = nullableIntAdapter.fromJson(reader); mask = mask and 0x00000800.inv() }
                12 -> { temperatureMax = nullableIntAdapter.fromJson(reader); mask = mask and 0x00001000.inv() }
                13 -> { temperatureMin = nullableIntAdapter.fromJson(reader); mask = mask and 0x00002000.inv() }
                14 -> { temperatureFeelsLikeMax = nullableIntAdapter.fromJson(reader); mask = mask and 0x00004000.inv() }
                15 -> { temperatureFeelsLikeMin = nullableIntAdapter.fromJson(reader); mask = mask and 0x00008000.inv() }
                16 -> { temperatureFeelsLikeAvg = nullableIntAdapter.fromJson(reader); mask = mask and 0x00010000.inv() }
                17 -> { temperatureDewPointAvg = nullableIntAdapter.fromJson(reader); mask = mask and 0x00020000.inv() }
                18 -> { visibilityAvg = nullableDoubleAdapter.fromJson(reader); mask = mask and 0x00040000.inv() }
                19 -> { tips = nullableListOfRoutineTipAdapter.fromJson(reader); mask = mask and 0x00080000.inv() }
                20 -> { healthFactors = nullableRoutineHealthFactorsAdapter.fromJson(reader); mask = mask and 0x00100000.inv() }
                21 -> { uvIndexMax = nullableIntAdapter.fromJson(reader); mask = mask and 0x00200000.inv() }
            }
        }

        // Reached only once hasNext reports no more names, so this consumes the closing brace.
        reader.endObject()

        // Every property was present, so no default values are needed.
        if (mask == 0xffc00000.toInt()) {
            // Every local is passed as read, including nulls, so no Kotlin default applies.
            return RoutinesEndpointResponse(
                activityIndex, narrative, wxPhraseLong, iconCode, precipChance,
                precipType, relativeHumidityAvg, windDirectionCardinal, windSpeedMin,
                windSpeedMax, windSpeedAvg, temperatureAvg, temperatureMax,
                temperatureMin, temperatureFeelsLikeMax, temperatureFeelsLikeMin,
                temperatureFeelsLikeAvg, temperatureDewPointAvg, visibilityAvg,
                tips, healthFactors, uvIndexMax
            )
        } else {
            // When some key was missing, the bits still set tell the synthetic constructor which
            // parameters to replace with their declared defaults; e.g. if only narrative is
            // absent, mask is 0xffc00002 and only narrative's default is used.
            var local = constructorRef
            if (local == null) {
                // Parameter types must match the primary constructor's 22 boxed types in order,
                // followed by the primitive int mask and the DefaultConstructorMarker, which is
                // the signature Kotlin emits for a constructor with default arguments.
                local = RoutinesEndpointResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    Double::class.javaObjectType, List::class.java, RoutineHealthFactors::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Concurrent first calls may each perform the lookup; the last write is kept.
                constructorRef = local
            }

            // Order matches the lookup above; the trailing null fills the marker parameter.
            val args = arrayOf<Any?>(
                activityIndex, narrative, wxPhraseLong, iconCode, precipChance,
                precipType, relativeHumidityAvg, windDirectionCardinal, windSpeedMin,
                windSpeedMax, windSpeedAvg, temperatureAvg, temperatureMax,
                temperatureMin, temperatureFeelsLikeMax, temperatureFeelsLikeMin,
                temperatureFeelsLikeAvg, temperatureDewPointAvg, visibilityAvg,
                tips, healthFactors, uvIndexMax, mask, null
            )
            // Reflection wraps any exception the constructor throws in InvocationTargetException.
            return local.newInstance(*args)
        }
    }

    /**
     * Throws on a null value rather than writing JSON null; callers that need null support wrap
     * this adapter with nullSafe(). Every key is written in options order through the delegate
     * that reads it, so a decoded response can be encoded back under the same names. Whether null
     * properties appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RoutinesEndpointResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("activityIndex")
        nullableIntAdapter.toJson(writer, value_.activityIndex)
        writer.name("narrative")
        nullableStringAdapter.toJson(writer, value_.narrative)
        writer.name("wxPhraseLong")
        nullableStringAdapter.toJson(writer, value_.wxPhraseLong)
        writer.name("iconCode")
        nullableIntAdapter.toJson(writer, value_.iconCode)
        writer.name("precipChance")
        nullableIntAdapter.toJson(writer, value_.precipChance)
        writer.name("precipType")
        nullableStringAdapter.toJson(writer, value_.precipType)
        writer.name("relativeHumidityAvg")
        nullableIntAdapter.toJson(writer, value_.humidityAvg)
        writer.name("windDirectionCardinal")
        nullableStringAdapter.toJson(writer, value_.windDirectionCardinal)
        writer.name("windSpeedMin")
        nullableIntAdapter.toJson(writer, value_.windSpeedMin)
        writer.name("windSpeedMax")
        nullableIntAdapter.toJson(writer, value_.windSpeedMax)
        writer.name("windSpeedAvg")
        nullableIntAdapter.toJson(writer, value_.windSpeedAvg)
        writer.name("temperatureAvg")
        nullableIntAdapter.toJson(writer, value_.temperatureAvg)
        writer.name("temperatureMax")
        nullableIntAdapter.toJson(writer, value_.temperatureMax)
        writer.name("temperatureMin")
        nullableIntAdapter.toJson(writer, value_.temperatureMin)
        writer.name("temperatureFeelsLikeMax")
        nullableIntAdapter.toJson(writer, value_.temperatureFeelsLikeMax)
        writer.name("temperatureFeelsLikeMin")
        nullableIntAdapter.toJson(writer, value_.temperatureFeelsLikeMin)
        writer.name("temperatureFeelsLikeAvg")
        nullableIntAdapter.toJson(writer, value_.temperatureFeelsLikeAvg)
        writer.name("temperatureDewPointAvg")
        nullableIntAdapter.toJson(writer, value_.temperatureDewPointAvg)
        writer.name("visibilityAvg")
        nullableDoubleAdapter.toJson(writer, value_.visibilityAvg)
        writer.name("tips")
        nullableListOfRoutineTipAdapter.toJson(writer, value_.tips)
        writer.name("healthFactors")
        nullableRoutineHealthFactorsAdapter.toJson(writer, value_.healthFactors)
        writer.name("uvIndexMax")
        nullableIntAdapter.toJson(writer, value_.uvIndexMax)
        writer.endObject()
    }

    /**
     * Returned when the adapter is printed, e.g. in logs or error text.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(RoutinesEndpointResponse)"
    }
}
