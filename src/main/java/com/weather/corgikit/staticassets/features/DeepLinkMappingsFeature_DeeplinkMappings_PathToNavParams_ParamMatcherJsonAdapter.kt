/*
 * Reads and writes ParamMatcher as a JSON object with the keys key, regex and group. key and regex
 * are required strings: a JSON null throws unexpectedNull and an absent key throws missingProperty
 * after the object ends. group is an Int with a default, tracked by bit 2 of a mask; if it was
 * read the ordinary constructor is used, otherwise a reflectively found defaults constructor,
 * cached after the first call. toJson writes all three keys.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.ParamMatcher
import java.lang.reflect.Constructor

class DeepLinkMappingsFeature_DeeplinkMappings_PathToNavParams_ParamMatcherJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParamMatcher>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "regex", "group")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "key")

    /**
     * Asks for the primitive int adapter, matching the non-null Int property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "group")

    /**
     * Caches the reflective constructor; a race on the first call only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ParamMatcher>? = null

    /**
     * The capacity 91 is the exact length of the finished string.
     */
    override fun toString(): String = buildString(91) {
        append("GeneratedJsonAdapter(")
            .append("DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.ParamMatcher")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): ParamMatcher {
        // Each defaulted property read from JSON clears its bit; the rest fall back to constructor defaults.
        var constructorDefaultMask = -1
        var key: String? = null
        var regex: String? = null
        // 0 is a placeholder; when bit 2 stays set the defaults constructor ignores it and uses
        // the declared default.
        var group: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unmatched names stay unconsumed after selectName, so both name and value are
                    // skipped.
                    reader.skipValue()
                }
                0 -> key = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("key", "key", reader)
                1 -> regex = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("regex", "regex", reader)
                2 -> {
                    // A JSON null for group throws rather than giving the default.
                    group = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("group", "group", reader)
                    // Bit 2 stands for group, the third constructor parameter; bits 0 and 1 never
                    // change.
                    constructorDefaultMask = constructorDefaultMask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"key":"a","regex":"b","group":1} ends with 0xfffffffb and uses this branch;
        // the same object without group leaves -1 and takes the defaults path.
        return if (constructorDefaultMask == 0xfffffffb.toInt()) {
            ParamMatcher(
                key ?: throw Util.missingProperty("key", "key", reader),
                regex ?: throw Util.missingProperty("regex", "regex", reader), group
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ParamMatcher> =
                this.constructorRef ?: ParamMatcher::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The defaults constructor receives the placeholder group, the mask and a null marker;
            // missing key or regex still throw first.
            localConstructor.newInstance(
                key ?: throw Util.missingProperty("key", "key", reader),
                regex ?: throw Util.missingProperty("regex", "regex", reader), group, constructorDefaultMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ParamMatcher?) {
        if (value_ == null) {
            // Null values are rejected; a nullSafe wrapper is needed to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("regex")
        stringAdapter.toJson(writer, value_.regex)
        // group is written even when it holds its default, so reading the output back takes the
        // ordinary-constructor branch.
        writer.name("group")
        intAdapter.toJson(writer, value_.group)
        writer.endObject()
    }
}
