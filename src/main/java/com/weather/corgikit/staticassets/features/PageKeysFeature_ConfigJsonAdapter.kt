/*
 * Converts PageKeysFeature.Config between JSON and objects with Moshi, reading name, description
 * and a map from strings to string sets under pageKeys. As in the feature adapter, a bitmask
 * records which fields were present. With all three present the constructor is called directly,
 * and otherwise a cached default-argument constructor fills in the missing ones.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PageKeysFeature_ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PageKeysFeature.Config>() {
    /**
     * The position of each name here is the index that selectName returns, and it matches the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
        "pageKeys")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * pageKeys is non-null, and its JSON arrays are read as sets, so duplicate strings within one
     * array collapse.
     */
    private val mapOfStringSetOfStringAdapter: JsonAdapter<Map<String, Set<String>>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(Set::class.java, String::class.java)), emptySet(),
            "pageKeys")

    @Volatile
    private var constructorRef: Constructor<PageKeysFeature.Config>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PageKeysFeature.Config").append(')')
    }

    override fun fromJson(reader: JsonReader): PageKeysFeature.Config {
        var name: String? = null
        var description: String? = null
        @Suppress("PlatformExtensions")
        var pageKeys: Map<String, @kotlin.jvm.JvmSuppressWildcards Set<String>>? = null
        // Bits 0 to 2 stand for name, description and pageKeys. A set bit means that parameter
        // takes its constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    pageKeys = mapOfStringSetOfStringAdapter.fromJson(reader)
                    // An explicit JSON null for pageKeys fails here. A missing key only leaves bit
                    // 2 set, and the default applies.
                    if (pageKeys == null) {
                        throw Util.unexpectedNull("pageKeys", "pageKeys", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // All three properties were present: call the constructor directly
        if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PageKeysFeature.Config(
                name = name,
                description = description,
                pageKeys = pageKeys as Map<String, Set<String>>
            )
        } else {
            // The parameter types are the three declared ones followed by the int mask and the
            // marker, and they must match the constructor exactly or the lookup fails at runtime.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PageKeysFeature.Config> = this.constructorRef ?:
            PageKeysFeature.Config::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                name,
                description,
                pageKeys,
                mask0,
                null
            )
        }
    }

    /**
     * Null input throws instead of writing JSON null, and each of the three fields is always
     * written, in a fixed order.
     */
    override fun toJson(writer: JsonWriter, value_: PageKeysFeature.Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("pageKeys")
        mapOfStringSetOfStringAdapter.toJson(writer, value_.pageKeys)
        writer.endObject()
    }
}
