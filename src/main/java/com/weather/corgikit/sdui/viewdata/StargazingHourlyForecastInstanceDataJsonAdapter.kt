/*
 * Converts StargazingHourlyForecastInstanceData to and from JSON with Moshi, handing each list to
 * a list adapter taken from the Moshi instance at construction. Decoding accepts the names in any
 * order, fills six locals and records in a bit mask which names appeared. If all six appeared, the
 * primary constructor is called; otherwise a reflective constructor that applies the Kotlin
 * default values for the unread ones is looked up and cached. Encoding writes all six names in a
 * fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList
import java.lang.reflect.Constructor

class StargazingHourlyForecastInstanceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StargazingHourlyForecastInstanceData>() {

    /**
     * The order of names here fixes the index that selectName returns, and the when branches in
     * fromJson match it: 0 is stargazingCategory and 5 is validTimeLocal.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stargazingCategory",
        "stargazingIndex", "dayOfWeek", "dayOrNight", "validTimeUtc", "validTimeLocal")

    /**
     * One adapter serves stargazingCategory, dayOfWeek and dayOrNight, since all three are lists
     * of nullable strings; the last argument only names a property for error reporting.
     */
    private val nullableImmutableListOfNullableStringAdapter:
            JsonAdapter<ImmutableList<String?>?> = moshi.adapter(Types.newParameterizedType(
            ImmutableList::class.java, String::class.java), emptySet(), "stargazingCategory")

    /**
     * Int::class.javaObjectType asks for boxed Integer elements, so a JSON null inside the list
     * can be held.
     */
    private val nullableImmutableListOfNullableIntAdapter:
            JsonAdapter<ImmutableList<Int?>?> = moshi.adapter(Types.newParameterizedType(
            ImmutableList::class.java, Int::class.javaObjectType), emptySet(), "stargazingIndex")

    private val nullableImmutableListOfNullableLongAdapter:
            JsonAdapter<ImmutableList<Long?>?> = moshi.adapter(Types.newParameterizedType(
            ImmutableList::class.java, Long::class.javaObjectType), emptySet(), "validTimeUtc")

    private val nullableImmutableListOfNullableDateISO8601Adapter:
            JsonAdapter<ImmutableList<DateISO8601?>?> = moshi.adapter(Types.newParameterizedType(
            ImmutableList::class.java, DateISO8601::class.java), emptySet(), "validTimeLocal")

    /**
     * Cached by the first decode that lacks a property, so later decodes skip the reflective
     * lookup; volatile so other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<StargazingHourlyForecastInstanceData>? = null

    /**
     * Capacity 58 is the exact result length: 21 for the prefix, 36 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("StargazingHourlyForecastInstanceData").append(')')
    }

    override fun fromJson(reader: JsonReader): StargazingHourlyForecastInstanceData {
        var stargazingCategory: ImmutableList<String?>? = null
        var stargazingIndex: ImmutableList<Int?>? = null
        var dayOfWeek: ImmutableList<String?>? = null
        var dayOrNight: ImmutableList<String?>? = null
        var validTimeUtc: ImmutableList<Long?>? = null
        var validTimeLocal: ImmutableList<DateISO8601?>? = null
        // One bit per property; a bit is cleared once that property has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name yields -1 and is skipped together with its value; a name seen twice
            // is decoded twice and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    stargazingCategory = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null keeps the property
                    // null rather than falling back to the empty-list default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    stargazingIndex = nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    dayOfWeek = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    dayOrNight = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    validTimeUtc = nullableImmutableListOfNullableLongAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    validTimeLocal = nullableImmutableListOfNullableDateISO8601Adapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // All properties present: call the primary constructor directly
        return if (mask == 0xffffffc0.toInt()) {
            StargazingHourlyForecastInstanceData(
                stargazingCategory = stargazingCategory,
                stargazingIndex = stargazingIndex,
                dayOfWeek = dayOfWeek,
                dayOrNight = dayOrNight,
                validTimeUtc = validTimeUtc,
                validTimeLocal = validTimeLocal
            )
        } else {
            // Some properties missing: use the synthetic defaults constructor with the mask
            val localConstructor: Constructor<StargazingHourlyForecastInstanceData> =
                this.constructorRef ?: StargazingHourlyForecastInstanceData::class.java.getDeclaredConstructor(ImmutableList::class.java
                    as Class<*>, ImmutableList::class.java as Class<*>, ImmutableList::class.java
                    as Class<*>, ImmutableList::class.java as Class<*>, ImmutableList::class.java
                    as Class<*>, ImmutableList::class.java as Class<*>, Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the lookup's parameter order: the six values, then the mask,
            // whose set bits make the constructor substitute declared defaults for those
            // positions, then null for the marker parameter.
            localConstructor.newInstance(stargazingCategory,
                stargazingIndex,
                dayOfWeek,
                dayOrNight,
                validTimeUtc,
                validTimeLocal,
                mask,
                null)
        }
    }

    /**
     * Every property is written in the same order as options, null ones included; a null top-level
     * value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: StargazingHourlyForecastInstanceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("stargazingCategory")
            nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.stargazingCategory)
            writer.name("stargazingIndex")
            nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.stargazingIndex)
            writer.name("dayOfWeek")
            nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.dayOfWeek)
            writer.name("dayOrNight")
            nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.dayOrNight)
            writer.name("validTimeUtc")
            nullableImmutableListOfNullableLongAdapter.toJson(writer, value_.validTimeUtc)
            writer.name("validTimeLocal")
            nullableImmutableListOfNullableDateISO8601Adapter.toJson(writer, value_.validTimeLocal)
            writer.endObject()
        }
    }
}
