/*
 * Converts RevCatPaywallRoutingFeature.Config to and from a three-key JSON object with Moshi.
 * fromJson records in a bit mask which of name, description and interceptPageKeys appeared. When
 * all three appeared it calls the primary constructor; otherwise it uses a cached default-argument
 * constructor, so absent keys take the class defaults. interceptPageKeys may be absent but never
 * null. toJson writes all three keys.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RevCatPaywallRoutingFeature_ConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RevCatPaywallRoutingFeature.Config>() {
    /**
     * The indices 0 to 2 returned by selectName line up with mask bits 0x1, 0x2 and 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "interceptPageKeys")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * Non-null list adapter; it returns null for an explicit JSON null, and fromJson rejects that
     * null.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "interceptPageKeys",
        )

    /**
     * Cached after the first reflective lookup; volatile so the cached value is visible across
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<RevCatPaywallRoutingFeature.Config>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RevCatPaywallRoutingFeature.Config)"

    override fun fromJson(reader: JsonReader): RevCatPaywallRoutingFeature.Config {
        reader.beginObject()
        // A cleared bit marks a defaulted parameter that was present in the JSON.
        var mask = -1

        var arg0: String? = null
        var arg1: String? = null
        var arg2: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    arg0 = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null overrides the
                    // default for name.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    arg1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    arg2 = listOfStringAdapter.fromJson(reader)
                    // An explicit null is an error, unlike an absent key, which falls back to the
                    // default.
                    if (arg2 == null) throw Util.unexpectedNull("interceptPageKeys", "interceptPageKeys", reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()

        // 0xfffffff8 has the low three bits cleared, meaning every key appeared;
        // {"interceptPageKeys":["a"]} leaves mask at 0xfffffffb and takes the else branch, with
        // name and description defaulted.
        if (mask == 0xfffffff8.toInt()) {
            // The cast holds because bit 0x4 is cleared only after the null check on arg2.
            return RevCatPaywallRoutingFeature.Config(
                arg0,
                arg1,
                arg2 as List<String>,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                RevCatPaywallRoutingFeature.Config::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,

                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            // Absent keys pass null with their bits still set, so the constructor substitutes
            // defaults; the final null fills the marker argument.
            return localConstructor.newInstance(
                arg0,
                arg1,
                arg2,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RevCatPaywallRoutingFeature.Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("interceptPageKeys")
        listOfStringAdapter.toJson(writer, value_.interceptPageKeys)
        writer.endObject()
    }
}
