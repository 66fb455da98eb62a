/*
 * Converts SevereAlertInstanceData to and from a JSON object with three nullable strings, skipping
 * unknown names. fromJson tracks only placeId and geocode in its mask, since only they have
 * defaults. When both appeared it calls the constructor directly; otherwise it uses the cached
 * reflective defaults constructor, so absent fields get their declared defaults. toJson always
 * writes all three fields, nulls included.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SevereAlertInstanceDataJsonAdapter(moshi: Moshi) : JsonAdapter<SevereAlertInstanceData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("placeId", "geocode", "severityLevel")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "placeId")

    @Volatile
    private var constructorRef: Constructor<SevereAlertInstanceData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SevereAlertInstanceData)"

    override fun fromJson(reader: JsonReader): SevereAlertInstanceData {
        var placeId: String? = null
        var geocode: String? = null
        var severityLevel: String? = null
        // Bits 0 and 1 stand for placeId and geocode. A present key clears its bit even when its
        // value is null, so an explicit null is kept.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    placeId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    geocode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // There is no mask bit here because severityLevel has no default, so when it
                    // is absent it stays null and is passed as null.
                    severityLevel = this.nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        if (mask0 == -4) {
            return SevereAlertInstanceData(placeId, geocode, severityLevel)
        }

        val localConstructor = this.constructorRef
            ?: SevereAlertInstanceData::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Example: with only severityLevel present, mask0 stays at -1, so bits 0 and 1 make the
        // constructor use the defaults for placeId and geocode.
        return localConstructor.newInstance(placeId, geocode, severityLevel, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SevereAlertInstanceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("placeId")
        this.nullableStringAdapter.toJson(writer, value_.placeId)
        writer.name("geocode")
        this.nullableStringAdapter.toJson(writer, value_.geocode)
        writer.name("severityLevel")
        this.nullableStringAdapter.toJson(writer, value_.severityLevel)
        writer.endObject()
    }
}
