/*
 * Converts HorizontalVideoDriverModuleAdapter to and from a JSON object with eleven known keys,
 * using Moshi. fromJson reads each key into a local variable by its index in options and clears
 * that key's bit in a mask. If every key was seen, it calls the primary constructor directly.
 * Otherwise it calls Kotlin's default-arguments constructor through reflection and passes the
 * mask, so absent parameters take their defaults. toJson writes the fields in the same key order,
 * and constructorRef keeps the reflected constructor between calls.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

internal class HorizontalVideoDriverModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HorizontalVideoDriverModuleAdapter>() {

    /**
     * The order of these names fixes the index that selectName returns, and the when branches in
     * fromJson depend on it: index i is handled by branch i and clears mask bit i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type",
        "_id",
        "_name",
        "_impl",
        "_analyticsName",
        "_analyticsEvents",
        "_viewData",
        "videoListIdOverride",
        "title",
        "videoPageKey",
        "articlePageKey",
    )

    /**
     * The five required string keys share this adapter, and fromJson turns a null result from it
     * into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "_type",
    )

    /**
     * The three optional string keys share this adapter, and a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "_analyticsName",
    )

    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(
        Types.newParameterizedType(
            ImmutableMap::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
        ),
        emptySet(),
        "_analyticsEvents",
    )

    /**
     * The values of the inner maps are read as nullable strings.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(
        Types.newParameterizedType(
            ImmutableMap::class.java,
            String::class.java,
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                String::class.java,
            ),
        ),
        emptySet(),
        "_viewData",
    )

    /**
     * Caches the reflected constructor. Two threads may both look it up before either stores it,
     * and both get an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<HorizontalVideoDriverModuleAdapter>? = null

    override fun fromJson(reader: JsonReader): HorizontalVideoDriverModuleAdapter {
        // Starts with all bits set, and each key read clears its own bit. For example, reading
        // only "_type" and "title" clears bits 0 and 8, which leaves 0xfffffefe.
        var mask0 = -1
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var videoListIdOverride: String? = null
        var title: String? = null
        var videoPageKey: String? = null
        var articlePageKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Yields the matching index in options, or -1 for a key not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unknown key and its whole value, including nested objects and
                    // arrays.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required key throws the JsonDataException from
                    // unexpectedNull instead of storing null.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // For optional keys an explicit null still clears the bit. An absent key
                    // leaves the constructor default in place, while a present null passes null.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    videoListIdOverride = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // videoPageKey and articlePageKey are required in the same way as the first
                    // four keys.
                    videoPageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoPageKey", "videoPageKey", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    articlePageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articlePageKey", "articlePageKey", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 has exactly its low eleven bits clear, so it is equal only when all eleven
        // keys appeared and no defaults are needed.
        if (mask0 == 0xfffff800.toInt()) {
            return HorizontalVideoDriverModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                videoListIdOverride = videoListIdOverride,
                title = title,
                videoPageKey = videoPageKey as String,
                articlePageKey = articlePageKey as String,
            )
        } else {
            // Looks up the synthetic constructor that Kotlin generates for default arguments: the
            // eleven parameters followed by an Int bitmask and a DefaultConstructorMarker. It is
            // looked up only on the first such call and cached after that.
            val localConstructor: Constructor<HorizontalVideoDriverModuleAdapter> = this.constructorRef ?:
                HorizontalVideoDriverModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // In the mask, set bits mark the parameters that take their default, and null fills
            // the marker slot. With 0xfffff bits as in the 0xfffffefe example, only _type and
            // title come from the JSON, and the constructor supplies defaults for the rest.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                videoListIdOverride,
                title,
                videoPageKey,
                articlePageKey,
                mask0,
                null,
            )
        }
    }

    /**
     * Only accepts non-null values; nullSafe() is needed to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: HorizontalVideoDriverModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys go out in the same order as options, and nullable fields are passed to their
        // adapters even when null.
        writer.name("_type")
        stringAdapter.toJson(writer, value_._type)
        writer.name("_id")
        stringAdapter.toJson(writer, value_._id)
        writer.name("_name")
        stringAdapter.toJson(writer, value_._name)
        writer.name("_impl")
        stringAdapter.toJson(writer, value_._impl)
        writer.name("_analyticsName")
        nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents")
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
        writer.name("videoListIdOverride")
        nullableStringAdapter.toJson(writer, value_.videoListIdOverride)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("videoPageKey")
        stringAdapter.toJson(writer, value_.videoPageKey)
        writer.name("articlePageKey")
        stringAdapter.toJson(writer, value_.articlePageKey)
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(HorizontalVideoDriverModuleAdapter)", using 56 as the
     * builder's starting capacity.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("HorizontalVideoDriverModuleAdapter").append(')')
    }
}
