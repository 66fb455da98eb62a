/*
 * Converts Weather to and from a JSON object with one lineColor field. fromJson tracks in a
 * bitmask whether that field appeared. It then calls the constructor directly, or, when the field
 * is absent, a reflected default-filling constructor cached in constructorRef. toJson always
 * writes the field and rejects a null object.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherJsonAdapter(moshi: Moshi) : JsonAdapter<Weather>() {

    private val options: JsonReader.Options = JsonReader.Options.of("lineColor")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lineColor")

    /**
     * Volatile so a cached constructor is visible across threads; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Weather>? = null

    override fun fromJson(reader: JsonReader): Weather {
        var lineColor: String? = null
        // Bit 0 set means lineColor is still unread.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lineColor = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws instead of using the default.
                    if (lineColor == null) {
                        throw Util.unexpectedNull("lineColor", "lineColor", reader)
                    }
                    mask0 = mask0 and (1 shl 0).inv()
                }
            }
        }
        reader.endObject()
        // Clearing bit 0 of -1 gives -2, which happens exactly when lineColor was read.
        if (mask0 == -2) {
            // lineColor was provided; the constructor default was suppressed.
            return Weather(lineColor = lineColor as String)
        }
        // Slow path to grab the Kotlin-provided default value.
        var constructor = constructorRef
        if (constructor == null) {
            constructor = Weather::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
        }
        // mask0 is still -1 here, so bit 0 tells the constructor to use the default empty string
        // in place of null.
        return constructor.newInstance(lineColor, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Weather?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lineColor")
        stringAdapter.toJson(writer, value.lineColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Weather)"
}
