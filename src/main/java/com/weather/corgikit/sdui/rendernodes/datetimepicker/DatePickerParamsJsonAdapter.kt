/*
 * Converts DatePickerParams to and from JSON objects with Moshi. fromJson reads the four known
 * keys through per-type child adapters, skips any other key, and records in a bitmask which keys
 * appeared. It then calls the plain constructor when all four were present, or otherwise the
 * Kotlin synthetic defaults constructor, looked up once by reflection and cached in
 * constructorRef. toJson always writes all four keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.datetimepicker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time
import java.lang.reflect.Constructor

public class DatePickerParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DatePickerParams>() {
    /**
     * Index order here matches the when branches in fromJson: 0 start, 1 end, 2 time, 3 type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("selectedStartDateMillis",
            "selectedEndDateMillis", "time", "type")

    /**
     * The boxed Long type makes this a Long? adapter that can carry null, and both millisecond
     * fields share it.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "selectedStartDateMillis")

    private val nullableTimeAdapter: JsonAdapter<Time?> =
            moshi.adapter(Time::class.java, emptySet(), "time")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Filled lazily on the first object with a missing key; volatile so other threads see the
     * cached constructor, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DatePickerParams>? = null

    /**
     * Capacity 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("DatePickerParams").append(')') }

    @Suppress("LongMethod")
    public override fun fromJson(reader: JsonReader): DatePickerParams {
        var selectedStartDateMillis: Long? = null
        var selectedEndDateMillis: Long? = null
        var time: Time? = null
        var type: String? = null
        // Starts with all bits set; each key found clears its bit, and any bit still set tells the
        // defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    selectedStartDateMillis = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    selectedEndDateMillis = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    time = nullableTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means the low four bits were all cleared, so every key was present. Example:
        // JSON with only "type" leaves mask0 at 0xfffffff7, which takes the reflective path with
        // the other three fields defaulted to null.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DatePickerParams(
                    selectedStartDateMillis = selectedStartDateMillis,
                    selectedEndDateMillis = selectedEndDateMillis,
                    time = time,
                    type = type,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DatePickerParams> =
                this.constructorRef ?:
                    DatePickerParams::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                        Long::class.javaObjectType, Time::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the DefaultConstructorMarker slot that the synthetic
            // constructor requires.
            return localConstructor.newInstance(
                    selectedStartDateMillis,
                    selectedEndDateMillis,
                    time,
                    type,
                    mask0,
                    null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: DatePickerParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still passed to the child adapters; whether they appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("selectedStartDateMillis")
        nullableLongAdapter.toJson(writer, value_.selectedStartDateMillis)
        writer.name("selectedEndDateMillis")
        nullableLongAdapter.toJson(writer, value_.selectedEndDateMillis)
        writer.name("time")
        nullableTimeAdapter.toJson(writer, value_.time)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
