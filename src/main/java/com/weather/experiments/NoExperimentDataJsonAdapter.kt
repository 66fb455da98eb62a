/*
 * Reads and writes NoExperimentData as a JSON object with one "type" string field. fromJson
 * matches each name against the options table, decodes "type" through the shared String adapter,
 * skips unknown names, and records in a bit mask whether "type" was seen. If it was seen, the
 * primary constructor is called directly. Otherwise a constructor that takes the mask and a marker
 * argument is looked up by reflection, cached in constructorRef, and called so that Kotlin
 * defaults fill the missing parameter.
 */
package com.weather.experiments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [NoExperimentData]
 */
class NoExperimentDataJsonAdapter(moshi: Moshi) : JsonAdapter<NoExperimentData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<NoExperimentData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NoExperimentData)"

    override fun fromJson(reader: JsonReader): NoExperimentData {
        var type: String? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clearing bit 0 marks "type" as supplied, so the mask goes from -1 to -2.
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -2 means "type" was read and is non-null, which makes the non-null assertion hold and no
        // defaults are needed.
        if (mask == -2) {
            return NoExperimentData(type!!)
        }

        // Concurrent callers may both resolve the constructor; each stores the same result, so the
        // cache stays consistent.
        var ctor = constructorRef
        if (ctor == null) {
            ctor = NoExperimentData::class.java.getDeclaredConstructor(
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = ctor
        }
        return ctor.newInstance(type, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: NoExperimentData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
