/*
 * Converts RoutinesNavbarConfig to and from a JSON object with Moshi. fromJson reads each known
 * field through one shared nullable String adapter and tracks in a bit mask which fields appeared.
 * It then picks either the plain constructor or Kotlin's default-filling constructor. toJson
 * writes both fields back out.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoutinesNavbarConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RoutinesNavbarConfig>() {
    /**
     * The position in this list is what selectName returns: 0 for title, 1 for rightBtn, and -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "rightBtn")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The reflective constructor is looked up once and cached here. Because the field is volatile,
     * other threads see the cached value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RoutinesNavbarConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RoutinesNavbarConfig)"

    override fun fromJson(reader: JsonReader): RoutinesNavbarConfig {
        var title: String? = null
        var rightBtn: String? = null
        // All bits start set, and reading a field clears its bit: bit 0 for title, bit 1 for
        // rightBtn. Any bit still set later means that parameter takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    rightBtn = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is binary ...11100, which is -4. This means both fields
        // were present, so the plain constructor is enough.
        if (mask == -4) {
            return RoutinesNavbarConfig(
                title = title,
                rightBtn = rightBtn,
            )
        }
        // When a field is missing, for example only title with mask -2, the synthetic constructor
        // receives the mask and fills rightBtn from its default.
        val localConstructor = this.constructorRef ?: RoutinesNavbarConfig::class.java
            .getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            .also { this.constructorRef = it }
        return localConstructor.newInstance(title, rightBtn, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: RoutinesNavbarConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written, and a null value is passed to nullableStringAdapter to
        // write.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("rightBtn")
        nullableStringAdapter.toJson(writer, value_.rightBtn)
        writer.endObject()
    }
}
