/*
 * Converts DateTimePickerParams to and from JSON with Moshi, reading only the "dates" object
 * through a Map<String, DatePickerParams> adapter and skipping other keys. A one-bit mask records
 * whether "dates" appeared, which chooses between the plain constructor and a cached reflective
 * call to the synthetic defaults constructor.
 */
package com.weather.corgikit.sdui.rendernodes.datetimepicker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DateTimePickerParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DateTimePickerParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dates")

    /**
     * Built from a parameterized Map type, so each map value is decoded by the adapter Moshi
     * supplies for DatePickerParams.
     */
    private val mapOfStringDatePickerParamsAdapter: JsonAdapter<Map<String, DatePickerParams>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            DatePickerParams::class.java), emptySet(), "dates")

    @Volatile
    private var constructorRef: Constructor<DateTimePickerParams>? = null

    /**
     * Capacity 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("DateTimePickerParams").append(')') }

    public override fun fromJson(reader: JsonReader): DateTimePickerParams {
        var dates: Map<String, DatePickerParams>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dates = mapOfStringDatePickerParamsAdapter.fromJson(reader)
                    // An explicit JSON null for dates is rejected, unlike an absent key, which
                    // falls back to the empty map default.
                    if (dates == null) {
                        throw Util.unexpectedNull("dates", "dates", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so dates was read and is non-null, which the !!
        // below relies on. For {} the mask stays -1 and the defaults constructor supplies
        // emptyMap().
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DateTimePickerParams(
                    dates = dates!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DateTimePickerParams> =
                this.constructorRef ?:
                    DateTimePickerParams::class.java.getDeclaredConstructor(Map::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Cached so later objects that lack dates skip the reflective lookup.
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                    dates,
                    mask0,
                    /* DefaultConstructorMarker */ null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: DateTimePickerParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The dates property is non-null, so the key is always written, as {} when the map is
        // empty.
        writer.beginObject()
        writer.name("dates")
        mapOfStringDatePickerParamsAdapter.toJson(writer, value_.dates)
        writer.endObject()
    }
}
