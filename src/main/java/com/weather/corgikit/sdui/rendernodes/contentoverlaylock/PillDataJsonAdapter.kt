/*
 * Converts PillData to and from a JSON object with the keys id, title and icon, reading each one
 * through a single shared nullable String adapter. fromJson records in a bit mask which keys
 * appeared. It then chooses between the plain constructor and Kotlin's defaults constructor, which
 * it finds by reflection once and caches for later calls. toJson writes the three keys in a fixed
 * order and refuses a null value.
 */
package com.weather.corgikit.sdui.rendernodes.contentoverlaylock

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PillDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PillData>() {
    /**
     * The order of these names sets the indices 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "icon")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Volatile, so a constructor cached by one thread is seen by the others; two first calls that
     * race may each look it up, and the later store wins.
     */
    @Volatile
    private var constructorRef: Constructor<PillData>? = null

    override fun fromJson(reader: JsonReader): PillData {
        var id: String? = null
        var title: String? = null
        var icon: String? = null
        // Starts with every bit set, and each key found clears its own bit, so a bit still set
        // tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties present: call the primary constructor directly
        return if (mask0 == 0xfffffff8.toInt()) {
            PillData(
                id = id,
                title = title,
                icon = icon,
            )
        } else {
            // For example, if only title is present the mask is 0xfffffffd, with bits 0 and 2
            // still set, so id and icon take their defaults.
            val localConstructor: Constructor<PillData> =
                constructorRef ?: PillData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }
            localConstructor.newInstance(
                id,
                title,
                icon,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: PillData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PillData)"
}
