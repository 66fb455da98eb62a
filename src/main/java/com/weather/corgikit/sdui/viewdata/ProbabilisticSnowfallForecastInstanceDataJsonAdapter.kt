/*
 * Converts ProbabilisticSnowfallForecastInstanceData to and from JSON objects with Moshi. The
 * constructor asks the Moshi instance for one delegate adapter per value type, and properties of
 * the same type share one delegate. fromJson matches each incoming key to its position in a fixed
 * name table, hands the value to the matching delegate, and builds the data class once the object
 * closes. toJson writes the fourteen names in declaration order, each followed by its delegate's
 * output. isAligned is the only property whose absence makes reading fail.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProbabilisticSnowfallForecastInstanceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProbabilisticSnowfallForecastInstanceData>() {
    /**
     * Each name's position here is the index that the when branches in fromJson match on, so
     * reordering or inserting a name shifts every later index and sends values to the wrong
     * property unless the branches are renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bins", "expirationTimeUtc",
        "insightTranslationKey", "isAligned", "isToday", "nextHours", "percentile", "qpfSnow",
        "snowProbabilisticCalculatedValue", "snowProbabilisticExceedThresholds", "snowRange",
        "timeSpanName", "validTimeLocal", "validTimeUtc")

    private val nullableBinsAdapter: JsonAdapter<Bins?> = moshi.adapter(
        Bins::class.java, setOf(), "bins")

    /**
     * Requests the boxed Long type so the delegate's result can be null. Both expirationTimeUtc
     * and validTimeUtc are read and written through this one delegate.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, setOf(),
        "expirationTimeUtc")

    /**
     * Reused for insightTranslationKey, snowRange and validTimeLocal.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
        "insightTranslationKey")

    /**
     * Non-null Boolean delegate for isAligned, the one property the data class declares as
     * non-nullable.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(), "isAligned")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, setOf(), "isToday")

    private val nullableNextHoursAdapter: JsonAdapter<NextHours?> = moshi.adapter(
        NextHours::class.java, setOf(), "nextHours")

    private val nullablePercentileAdapter: JsonAdapter<Percentile?> = moshi.adapter(
        Percentile::class.java, setOf(), "percentile")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, setOf(), "qpfSnow")

    /**
     * Shared by snowProbabilisticCalculatedValue and timeSpanName.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
        "snowProbabilisticCalculatedValue")

    private val nullableSnowProbabilisticExceedThresholdsAdapter:
            JsonAdapter<SnowProbabilisticExceedThresholds?> = moshi.adapter(
            SnowProbabilisticExceedThresholds::class.java, setOf(), "snowProbabilisticExceedThresholds")

    /**
     * The capacity of 63 is the exact length of the result: 21 characters of prefix, 41 of class
     * name and one closing parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("ProbabilisticSnowfallForecastInstanceData")
        append(')')
    }

    /**
     * Every local starts as null, so a key that never appears leaves its property null. If a key
     * occurs twice, the later value overwrites the earlier one. isAligned is held as nullable here
     * only so that its absence can be detected after the loop.
     */
    override fun fromJson(reader: JsonReader): ProbabilisticSnowfallForecastInstanceData {
        var bins: Bins? = null
        var expirationTimeUtc: Long? = null
        var insightTranslationKey: String? = null
        var isAligned: Boolean? = null
        var isToday: Boolean? = null
        var nextHours: NextHours? = null
        var percentile: Percentile? = null
        var qpfSnow: Double? = null
        var snowProbabilisticCalculatedValue: Int? = null
        var snowProbabilisticExceedThresholds: SnowProbabilisticExceedThresholds? = null
        var snowRange: String? = null
        var timeSpanName: Int? = null
        var validTimeLocal: String? = null
        var validTimeUtc: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any name that is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> bins = nullableBinsAdapter.fromJson(reader)
                1 -> expirationTimeUtc = nullableLongAdapter.fromJson(reader)
                2 -> insightTranslationKey = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for isAligned stops reading with the exception built by
                // Util.unexpectedNull, which names the property and the reader's position.
                3 -> isAligned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAligned",
                    "isAligned", reader)
                4 -> isToday = nullableBooleanAdapter.fromJson(reader)
                5 -> nextHours = nullableNextHoursAdapter.fromJson(reader)
                6 -> percentile = nullablePercentileAdapter.fromJson(reader)
                7 -> qpfSnow = nullableDoubleAdapter.fromJson(reader)
                8 -> snowProbabilisticCalculatedValue = nullableIntAdapter.fromJson(reader)
                9 -> snowProbabilisticExceedThresholds =
                        nullableSnowProbabilisticExceedThresholdsAdapter.fromJson(reader)
                10 -> snowRange = nullableStringAdapter.fromJson(reader)
                11 -> timeSpanName = nullableIntAdapter.fromJson(reader)
                12 -> validTimeLocal = nullableStringAdapter.fromJson(reader)
                13 -> validTimeUtc = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key has both its name and its value skipped. For example,
                    // "extra": {"a": 1} is consumed whole, and the reader moves on to the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object only after every key has been consumed. An empty object {} reaches
        // this point without setting isAligned.
        reader.endObject()
        return ProbabilisticSnowfallForecastInstanceData(
            bins = bins,
            expirationTimeUtc = expirationTimeUtc,
            insightTranslationKey = insightTranslationKey,
            isAligned = isAligned ?: throw Util.missingProperty("isAligned", "isAligned", reader),
            isToday = isToday,
            nextHours = nextHours,
            percentile = percentile,
            qpfSnow = qpfSnow,
            snowProbabilisticCalculatedValue = snowProbabilisticCalculatedValue,
            snowProbabilisticExceedThresholds = snowProbabilisticExceedThresholds,
            snowRange = snowRange,
            timeSpanName = timeSpanName,
            validTimeLocal = validTimeLocal,
            validTimeUtc = validTimeUtc
        )
    }

    /**
     * A null top-level value is rejected outright instead of being written. Callers that need
     * nulls must wrap this adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: ProbabilisticSnowfallForecastInstanceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are emitted in this fixed order whatever order they had when read. Nested objects
        // such as bins and percentile are serialized entirely by their own delegates.
        writer.beginObject()
        writer.name("bins")
        nullableBinsAdapter.toJson(writer, value_.bins)
        writer.name("expirationTimeUtc")
        nullableLongAdapter.toJson(writer, value_.expirationTimeUtc)
        writer.name("insightTranslationKey")
        nullableStringAdapter.toJson(writer, value_.insightTranslationKey)
        writer.name("isAligned")
        booleanAdapter.toJson(writer, value_.isAligned)
        writer.name("isToday")
        nullableBooleanAdapter.toJson(writer, value_.isToday)
        writer.name("nextHours")
        nullableNextHoursAdapter.toJson(writer, value_.nextHours)
        writer.name("percentile")
        nullablePercentileAdapter.toJson(writer, value_.percentile)
        writer.name("qpfSnow")
        nullableDoubleAdapter.toJson(writer, value_.qpfSnow)
        writer.name("snowProbabilisticCalculatedValue")
        nullableIntAdapter.toJson(writer, value_.snowProbabilisticCalculatedValue)
        writer.name("snowProbabilisticExceedThresholds")
        nullableSnowProbabilisticExceedThresholdsAdapter.toJson(writer,
            value_.snowProbabilisticExceedThresholds)
        writer.name("snowRange")
        nullableStringAdapter.toJson(writer, value_.snowRange)
        writer.name("timeSpanName")
        nullableIntAdapter.toJson(writer, value_.timeSpanName)
        writer.name("validTimeLocal")
        nullableStringAdapter.toJson(writer, value_.validTimeLocal)
        writer.name("validTimeUtc")
        nullableLongAdapter.toJson(writer, value_.validTimeUtc)
        writer.endObject()
    }
}
