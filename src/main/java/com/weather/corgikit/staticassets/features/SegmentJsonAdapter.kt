/*
 * Converts JSON objects with id, title, icon and cmqs members to and from Segment values using
 * Moshi. fromJson reads members in any order, requires id and title to be present and non-null,
 * and records in a bit mask which of icon and cmqs appeared. When both appeared it calls the
 * constructor directly. Otherwise it calls the Kotlin defaults constructor, cached in
 * constructorRef, so that absent members get their declared defaults. toJson writes all four
 * members in a fixed order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SegmentJsonAdapter(moshi: Moshi) : JsonAdapter<Segment>() {
    /**
     * selectName returns positions in this order, and the when branches below depend on it: 0 id,
     * 1 title, 2 icon, 3 cmqs.
     */
    private val options = JsonReader.Options.of("id", "title", "icon", "cmqs")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "icon")

    @Volatile
    private var constructorRef: Constructor<Segment>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Segment)"

    override fun fromJson(reader: JsonReader): Segment {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var icon: String? = null
        var cmqs: String? = null
        // Each cleared bit marks an optional field that was present in the JSON.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once, while an absent id is reported only after
                // endObject, through missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // kept as null instead of falling back to the default.
                    mask = mask and 4.inv()
                }
                3 -> {
                    cmqs = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value must be skipped before the loop can move on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -13 is -1 with bits 4 and 8 cleared, which means icon and cmqs were both present and no
        // default is needed.
        if (mask == -13) {
            return Segment(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    title ?: throw Util.missingProperty("title", "title", reader),
                    icon,
                    cmqs
            )
        }
        // Missing optional fields fall back to the constructor defaults.
        val localConstructor: Constructor<Segment> = this.constructorRef
                ?: Segment::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Bits still set in mask tell the Kotlin defaults constructor which parameters take their
        // defaults. For example, with only icon present the mask is -5, so cmqs takes its default.
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                icon,
                cmqs,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Segment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        // A null icon or cmqs is emitted or dropped according to the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("cmqs")
        nullableStringAdapter.toJson(writer, value_.cmqs)
        writer.endObject()
    }
}
