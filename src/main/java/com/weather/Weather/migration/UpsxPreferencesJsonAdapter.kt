/*
 * Reads and writes UpsxPreferences as a JSON object with one optional "unit" key. fromJson scans
 * the fields, skips unknown ones and records in a bitmask which constructor parameters were
 * supplied. toJson always writes the unit key, even when its value is null. When unit is absent,
 * the constructor that applies default arguments is found by reflection once and then reused.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpsxPreferencesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpsxPreferences>() {
    private val options: JsonReader.Options = JsonReader.Options.of("unit")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "unit")

    @Volatile
    private var constructorRef: Constructor<UpsxPreferences>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UpsxPreferences)"

    override fun fromJson(reader: JsonReader): UpsxPreferences {
        var unit: String? = null
        // Every bit starts set, meaning "use the default". Reading unit clears bit 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    unit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Only a cleared bit 0 matches: {"unit":null} gives -2 and calls the plain constructor
        // with an explicit null, while {} leaves -1.
        return if (mask0 == 0xfffffffe.toInt()) {
            UpsxPreferences(
                unit = unit
            )
        } else {
            val localConstructor: Constructor<UpsxPreferences> = this.constructorRef ?:
                UpsxPreferences::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // A set bit tells this constructor to use the declared default for that parameter, so
            // the unit passed here is ignored. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                unit,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpsxPreferences?) {
        if (value_ == null) {
            // Null values are rejected here. Wrapping the adapter with nullSafe() handles them
            // before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }

}
