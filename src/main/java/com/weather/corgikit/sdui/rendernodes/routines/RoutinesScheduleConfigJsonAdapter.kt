/*
 * Converts RoutinesScheduleConfig to and from JSON objects with Moshi. fromJson matches keys by
 * index through options, clears one bit of a mask per field it reads, then calls the primary
 * constructor if all three appeared or a reflective defaults constructor otherwise. toJson writes
 * every field through the same nullable string adapter.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RoutinesScheduleConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<RoutinesScheduleConfig>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is title, 1 is
     * secondaryTitle and 2 is secondarySubTitle.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "secondaryTitle", "secondarySubTitle")

    /**
     * One nullable String adapter serves all three fields, so an explicit JSON null decodes to
     * null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<RoutinesScheduleConfig>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RoutinesScheduleConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): RoutinesScheduleConfig {
        // Starts with all bits set. Each field read clears its bit, so bits 0 to 2 that stay set
        // mark absent fields; with only title present, the mask ends as 0xfffffffe.
        var argFlags = -1
        var arg0: String? = null
        var arg1: String? = null
        var arg2: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    arg0 = nullableStringAdapter.fromJson(reader)
                    argFlags = argFlags and 1.inv()
                }
                1 -> {
                    arg1 = nullableStringAdapter.fromJson(reader)
                    argFlags = argFlags and 2.inv()
                }
                2 -> {
                    arg2 = nullableStringAdapter.fromJson(reader)
                    argFlags = argFlags and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // This equals -8, which means all three low bits were cleared and every field appeared.
        if (argFlags == 0xfffffff8.toInt()) {
            return RoutinesScheduleConfig(arg0, arg1, arg2)
        }
        // Some fields were absent: use the synthetic defaults constructor with the mask
        val ctor = this.constructorRef ?: RoutinesScheduleConfig::class.java.getDeclaredConstructor(
            kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
            kotlin.Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with their declared defaults,
        // and the trailing null fills the marker parameter.
        return ctor.newInstance(arg0, arg1, arg2, argFlags, null)
    }

    override fun toJson(writer: JsonWriter, value_: RoutinesScheduleConfig?) {
        if (value_ === null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("secondaryTitle")
        nullableStringAdapter.toJson(writer, value_.secondaryTitle)
        writer.name("secondarySubTitle")
        nullableStringAdapter.toJson(writer, value_.secondarySubTitle)
        writer.endObject()
    }
}
