/*
 * Converts GolfIndex12Hour to and from JSON. fromJson matches each key against options, reads its
 * value with one of three list adapters obtained from the Moshi instance, and records in a bitmask
 * which keys it saw. If all seven keys appeared, it calls the primary constructor; otherwise it
 * calls the cached default-arguments constructor, so absent keys get their empty-list defaults.
 * toJson writes the seven keys in a fixed order using the same adapters.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import java.lang.reflect.Constructor

class GolfIndex12HourJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GolfIndex12Hour>() {
    /**
     * The key order here fixes the indices that selectName returns, and the when branches in
     * fromJson match them one to one, so reordering one side without the other puts values in the
     * wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "fcstValid",
            "fcstValidLocal",
            "dayInd",
            "num",
            "daypartName",
            "golfCategory",
            "golfIndex",
        )

    /**
     * Shared by fcstValid, num and golfIndex; likewise the String adapter below serves dayIndex,
     * daypartName and golfCategory.
     */
    private val nullableListOfNullableIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Integer::class.javaObjectType),
            emptySet(),
            "fcstValid",
        )

    private val nullableListOfNullableDateISO8601Adapter: JsonAdapter<List<DateISO8601>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DateISO8601::class.java),
            emptySet(),
            "fcstValidLocal",
        )

    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "dayIndex",
        )

    /**
     * Looked up on the first fromJson call that needs defaults, then reused; two concurrent first
     * calls may each look it up and store the same constructor.
     */
    @Volatile private var constructorRef: Constructor<GolfIndex12Hour>? = null

    override fun toString(): String = buildString(capacity = 37) {
        append("GeneratedJsonAdapter(").append("GolfIndex12Hour").append(')')
    }

    override fun fromJson(reader: JsonReader): GolfIndex12Hour {
        // Starts with every bit set; bit n is cleared once the key at options index n is read, so
        // a bit still set marks a missing key.
        var localMask = -1
        var fcstValid: List<Int>? = null
        var fcstValidLocal: List<DateISO8601>? = null
        var dayIndex: List<String>? = null
        var num: List<Int>? = null
        var daypartName: List<String>? = null
        var golfCategory: List<String>? = null
        var golfIndex: List<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its whole value are skipped so the
                    // reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null reads as null and still clears the bit, so the field
                    // ends up null rather than an empty list.
                    fcstValid = nullableListOfNullableIntAdapter.fromJson(reader)
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    fcstValidLocal = nullableListOfNullableDateISO8601Adapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    dayIndex = nullableListOfNullableStringAdapter.fromJson(reader)
                    localMask = localMask and 4.inv()
                }
                3 -> {
                    num = nullableListOfNullableIntAdapter.fromJson(reader)
                    localMask = localMask and 8.inv()
                }
                4 -> {
                    daypartName = nullableListOfNullableStringAdapter.fromJson(reader)
                    localMask = localMask and 16.inv()
                }
                5 -> {
                    golfCategory = nullableListOfNullableStringAdapter.fromJson(reader)
                    localMask = localMask and 32.inv()
                }
                6 -> {
                    golfIndex = nullableListOfNullableIntAdapter.fromJson(reader)
                    localMask = localMask and 64.inv()
                }
            }
        }
        reader.endObject()

        // The constant is -1 with its low seven bits cleared, meaning every key arrived and no
        // defaults are needed; for example, with only fcstValid and golfIndex present the mask is
        // 0xFFFFFFBE and the code below runs instead.
        if (localMask == 0xFFFFFF80.toInt()) {
            return GolfIndex12Hour(
                fcstValid = fcstValid,
                fcstValidLocal = fcstValidLocal,
                dayIndex = dayIndex,
                num = num,
                daypartName = daypartName,
                golfCategory = golfCategory,
                golfIndex = golfIndex,
            )
        }

        // Kotlin's default-arguments constructor takes the seven values, the mask and a marker;
        // for each set bit it ignores the null passed in and uses the declared default.
        val constructor = this.constructorRef ?: GolfIndex12Hour::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }

        return constructor.newInstance(
            fcstValid,
            fcstValidLocal,
            dayIndex,
            num,
            daypartName,
            golfCategory,
            golfIndex,
            localMask,
            null,
        )
    }

    /**
     * Writes all seven keys in options order with the adapters fromJson uses, writing dayIndex
     * back under the key dayInd.
     */
    override fun toJson(writer: JsonWriter, value_: GolfIndex12Hour?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fcstValid")
        this.nullableListOfNullableIntAdapter.toJson(writer, value_.fcstValid)
        writer.name("fcstValidLocal")
        this.nullableListOfNullableDateISO8601Adapter.toJson(writer, value_.fcstValidLocal)
        writer.name("dayInd")
        this.nullableListOfNullableStringAdapter.toJson(writer, value_.dayIndex)
        writer.name("num")
        this.nullableListOfNullableIntAdapter.toJson(writer, value_.num)
        writer.name("daypartName")
        this.nullableListOfNullableStringAdapter.toJson(writer, value_.daypartName)
        writer.name("golfCategory")
        this.nullableListOfNullableStringAdapter.toJson(writer, value_.golfCategory)
        writer.name("golfIndex")
        this.nullableListOfNullableIntAdapter.toJson(writer, value_.golfIndex)
        writer.endObject()
    }
}
