/*
 * Converts BreathingIndex12hourData to and from a JSON object, accepting keys in any order and
 * ignoring unknown ones. Three shared list adapters, one per element type, handle every field in
 * both directions. While reading, one bit per field records which keys appeared, and that mask
 * picks how the object is built. The reflected default-argument constructor is looked up once and
 * kept in constructorRef. Writing always emits all seven keys in a fixed order.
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

/**
 * Adapter for [BreathingIndex12hourData].
 *
 * Uses the all-args constructor when every field is present in the JSON, and
 * otherwise the synthetic constructor with a bitmask so that default values apply.
 */
class BreathingIndex12hourDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<BreathingIndex12hourData>() {

    /**
     * selectName returns the position in this list (0 to 6), so the order must match both the when
     * branches in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fcstValid",
        "fcstValidLocal",
        "dayInd",
        "num",
        "daypartName",
        "breathingIndex",
        "breathingCategory",
    )

    /**
     * One adapter serves fcstValid, num and breathingIndex; javaObjectType requests boxed Integer
     * elements, since a List cannot hold primitive int.
     */
    private val nullableListOfNullableIntAdapter =
        moshi.adapter<List<Int>?>(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "fcstValid",
        )
    private val nullableListOfNullableDateISO8601Adapter =
        moshi.adapter<List<DateISO8601>?>(
            Types.newParameterizedType(List::class.java, DateISO8601::class.java),
            emptySet(),
            "fcstValidLocal",
        )
    private val nullableListOfNullableStringAdapter =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "dayInd",
        )

    // for caching generated constructor for the data class
    @Volatile
    private var constructorRef: Constructor<BreathingIndex12hourData>? = null

    override fun fromJson(reader: JsonReader): BreathingIndex12hourData {
        reader.beginObject()
        // Starts with every bit set, and reading field i clears bit 1 shl i, so a bit still set
        // later means that key never appeared. A key present with JSON null still clears its bit,
        // which leaves the field null instead of the empty-list default.
        var mask0 = -1
        var fcstValid: List<Int>? = null
        var fcstValidLocal: List<DateISO8601>? = null
        var dayInd: List<String>? = null
        var num: List<Int>? = null
        var daypartName: List<String>? = null
        var breathingIndex: List<Int>? = null
        var breathingCategory: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its whole value, so the reader
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fcstValid = nullableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    fcstValidLocal = nullableListOfNullableDateISO8601Adapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    dayInd = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    num = nullableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    daypartName = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    breathingIndex = nullableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    breathingCategory = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFF80 is a Long literal that becomes Int -128, which is -1 with exactly the low
        // seven bits cleared, so every key appeared. Example: if only fcstValid and num arrive,
        // the mask is 0xFFFFFFF6, the fallback runs, and the synthetic constructor gives the other
        // five fields their emptyList defaults.
        if (mask0 == 0xFFFFFF80.toInt()) {
            // fast path: use all-args constructor if all fields present
            return BreathingIndex12hourData(
                fcstValid,
                fcstValidLocal,
                dayInd,
                num,
                daypartName,
                breathingIndex,
                breathingCategory,
            )
        }

        // The parameter types mirror Kotlin's default-argument constructor: the seven properties,
        // then the Int mask, then the marker type, whose slot is filled by the trailing null
        // below. Concurrent first calls may each do the lookup and store the same constructor.
        val localConstructor =
            constructorRef ?: BreathingIndex12hourData::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

        // fallback: use synthetic constructor (in case of default parameters)
        return localConstructor.newInstance(
            fcstValid,
            fcstValidLocal,
            dayInd,
            num,
            daypartName,
            breathingIndex,
            breathingCategory,
            mask0,
            null,
        )
    }

    /**
     * A null list is passed to its adapter unchanged; whether it becomes JSON null or the key is
     * dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BreathingIndex12hourData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fcstValid")
        nullableListOfNullableIntAdapter.toJson(writer, value_.fcstValid)
        writer.name("fcstValidLocal")
        nullableListOfNullableDateISO8601Adapter.toJson(writer, value_.fcstValidLocal)
        writer.name("dayInd")
        nullableListOfNullableStringAdapter.toJson(writer, value_.dayInd)
        writer.name("num")
        nullableListOfNullableIntAdapter.toJson(writer, value_.num)
        writer.name("daypartName")
        nullableListOfNullableStringAdapter.toJson(writer, value_.daypartName)
        writer.name("breathingIndex")
        nullableListOfNullableIntAdapter.toJson(writer, value_.breathingIndex)
        writer.name("breathingCategory")
        nullableListOfNullableStringAdapter.toJson(writer, value_.breathingCategory)
        writer.endObject()
    }

    /**
     * The 46 equals the exact length of the resulting text,
     * GeneratedJsonAdapter(BreathingIndex12hourData).
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("BreathingIndex12hourData").append(')')
        }
}
