/*
 * Converts SubTabsFilter.Config between a three-property JSON object and the Kotlin class with
 * Moshi. fromJson records name, description and pageKey in a bitmask as each is read. If all three
 * appeared, it calls the constructor directly. Otherwise it passes the mask to a cached reflective
 * constructor so absent ones take defaults. toJson writes all three in order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class SubTabsFilter_ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SubTabsFilter.Config>() {
    /**
     * Indexes 0, 1 and 2 clear mask bits 0x1, 0x2 and 0x4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "pageKey")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "pageKey")

    @Volatile
    private var constructorRef: Constructor<SubTabsFilter.Config>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SubTabsFilter.Config").append(')') }

    override fun fromJson(reader: JsonReader): SubTabsFilter.Config {
        var name: String? = null
        var description: String? = null
        var pageKey: String? = null
        // One bit per parameter; a cleared bit means the value was read from JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // A JSON null pageKey throws, but an absent pageKey is not rejected here: its
                    // bit stays set and null goes to the reflective constructor.
                    pageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageKey", "pageKey", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared; e.g. JSON holding only pageKey leaves mask0 at
        // -5 and takes the reflective branch.
        if (mask0 == -8) {
            // Every parameter was present, so the constructor can be called directly.
            return SubTabsFilter.Config(
                name = name,
                description = description,
                pageKey = pageKey as String
            )
        } else {
            // Some values are missing; use the synthetic constructor so their defaults apply.
            val localConstructor: Constructor<SubTabsFilter.Config> = this.constructorRef
                    ?: SubTabsFilter.Config::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each set bit in mask0 makes the constructor use that parameter's default instead of
            // the null passed; the final null fills the marker parameter.
            return localConstructor.newInstance(
                name,
                description,
                pageKey,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SubTabsFilter.Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null name or description values go to the writer as null, and its serializeNulls setting
        // decides whether they are emitted.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("pageKey")
        stringAdapter.toJson(writer, value_.pageKey)
        writer.endObject()
    }
}
