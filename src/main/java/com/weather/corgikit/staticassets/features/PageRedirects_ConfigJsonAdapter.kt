/*
 * Converts PageRedirects.Config to and from a JSON object of four strings: original and redirect
 * must be present and non-null, while name and description may be null. Only description has a
 * default, so fromJson records whether it was seen in mask0. It uses the plain constructor when
 * description was seen, and otherwise a defaults constructor found by reflection and cached in
 * constructorRef.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PageRedirects_ConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageRedirects.Config>() {
    /**
     * The numbered branches in fromJson follow this order, so reordering the names changes which
     * property each index fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "original", "redirect",
            "description")

    /**
     * Serves both name and description; the String adapter below serves both original and
     * redirect, and rejects null for them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "original")

    @Volatile
    private var constructorRef: Constructor<PageRedirects.Config>? = null

    /**
     * 42 is the exact result length, 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PageRedirects.Config").append(')') }

    override fun fromJson(reader: JsonReader): PageRedirects.Config {
        var name: String? = null
        var original: String? = null
        var redirect: String? = null
        var description: String? = null
        // Bit 3 is cleared when "description" is present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> original = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("original", "original", reader)
                2 -> redirect = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("redirect", "redirect", reader)
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // Setting -9 (every bit but 0x8) is the same as clearing bit 3, because no
                    // other bit is ever cleared here; an explicit null still counts as present.
                    mask0 = -9
                }
            }
        }
        reader.endObject()
        // Reached only when description was seen; for example {"original":"a","redirect":"b"}
        // leaves mask0 at -1 and goes to the else branch.
        if (mask0 == -9) {
            return PageRedirects.Config(
                name = name,
                original = original ?: throw Util.missingProperty("original", "original", reader),
                redirect = redirect ?: throw Util.missingProperty("redirect", "redirect", reader),
                description = description
            )
        } else {
            // "description" is missing; use the synthetic defaults constructor.
            val localConstructor: Constructor<PageRedirects.Config> = this.constructorRef
                ?: PageRedirects.Config::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // mask0 is -1 here, so bit 3 tells the constructor to use description's default in
            // place of the null passed, and the last null fills the marker parameter.
            return localConstructor.newInstance(
                name,
                original ?: throw Util.missingProperty("original", "original", reader),
                redirect ?: throw Util.missingProperty("redirect", "redirect", reader),
                description,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws, and the fields are written in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: PageRedirects.Config?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("original")
        stringAdapter.toJson(writer, value.original)
        writer.name("redirect")
        stringAdapter.toJson(writer, value.redirect)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}
