/*
 * Converts AirQuality to and from a JSON object with a single "chartTitle" string. fromJson reads
 * the object's names and uses a bit mask to record whether chartTitle was seen. It then builds the
 * instance through the plain constructor, or through Kotlin's defaults constructor when the field
 * was absent; that constructor is found by reflection and cached. toJson writes the one field back
 * out through the same String adapter.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AirQualityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AirQuality>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("chartTitle")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chartTitle")

    @Volatile
    private var constructorRef: Constructor<AirQuality>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AirQuality").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): AirQuality {
        reader.beginObject()
        var chartTitle: String? = null
        // All bits start set, and bit 0 is cleared only when chartTitle is read, so after the loop
        // -1 means "use the default" and -2 means "value given".
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chartTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chartTitle", "chartTitle", reader)
                    // Marks chartTitle as present so the default value is not used.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"chartTitle":"Ozone"} the mask is -1 and 0xfffffffe, which is -2, so the normal
        // constructor runs; for {} it stays -1 and the reflective path supplies the default.
        return if (mask0 == -2) {
            AirQuality(
                chartTitle = chartTitle as String
            )
        } else {
            // The lookup is cached after the first use; two threads may both look it up, but each
            // stores an equivalent Constructor, and @Volatile makes the stored one visible to
            // other threads.
            val localConstructor = this.constructorRef ?:
            AirQuality::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                chartTitle,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AirQuality?,
    ) {
        // A null value is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chartTitle")
        stringAdapter.toJson(writer, value_.chartTitle)
        writer.endObject()
    }
}
