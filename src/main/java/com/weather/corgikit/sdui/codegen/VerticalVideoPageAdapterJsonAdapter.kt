/*
 * Converts VerticalVideoPageAdapter to and from JSON objects with Moshi. Reading matches each key
 * against a fixed option list and hands its value to an adapter built once per type. It also
 * records in a bit mask which of the ten keys were seen. When all ten appear the primary
 * constructor is called; otherwise a cached, reflectively found defaults constructor receives the
 * mask, so absent keys take their declared defaults.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

public class VerticalVideoPageAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerticalVideoPageAdapter>() {
    /**
     * Option indices 0 to 9 follow this order and must stay in step with the branches of fromJson
     * and with the mask bit 1 shl index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
            "_analyticsName", "_analyticsEvents", "_viewData", "videoNumberLimit", "sponsoredText",
            "videoCountUntilAds")

    /**
     * Serves the four non-null string keys; fromJson turns any null it yields into an exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "_analyticsName")

    /**
     * Boolean is taken as its boxed type because a parameterized map type needs a reference type
     * argument.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
            ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
            "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            String::class.java)), emptySet(), "_viewData")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "videoNumberLimit")

    @Volatile
    private var constructorRef: Constructor<VerticalVideoPageAdapter>? = null

    /**
     * Capacity 46 equals the result length: 20 for GeneratedJsonAdapter, 2 for the parentheses and
     * 24 for the class name.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter")
            append('(')
            append("VerticalVideoPageAdapter")
            append(')')
        }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): VerticalVideoPageAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var videoNumberLimit: Int? = null
        var sponsoredText: String? = null
        var videoCountUntilAds: Int? = null
        // All bits start set; each key read clears bit 1 shl its option index, so a bit still set
        // marks a key absent from the JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null key fails and names the key, whereas a
                    // missing key leaves the variable null and its mask bit set.
                    _type = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("_type", "_type", reader)

                    mask = mask and 1.inv()
                }

                1 -> {
                    _id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("_id", "_id", reader)

                    mask = mask and 2.inv()
                }

                2 -> {
                    _name = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("_name", "_name", reader)

                    mask = mask and 4.inv()
                }

                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("_impl", "_impl", reader)

                    mask = mask and 8.inv()
                }

                4 -> {
                    // Nullable keys accept JSON null and still clear their bit, so an explicit
                    // null is passed on rather than replaced by the default.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    _viewData =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    videoNumberLimit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    sponsoredText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    videoCountUntilAds = nullableIntAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unmatched key and skipValue
                    // consumes its whole value, nested objects included, so the next hasNext sees
                    // the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 has only bits 0 to 9 cleared, meaning all ten keys were present; if only _type was
        // missing, bit 0 stays set, mask is -1023 and the other branch runs.
        if (mask == -1024) {
            // All parameters with defaults are set, invoke the constructor directly
            return VerticalVideoPageAdapter(_type as String, _id as String, _name as String, _impl
                    as String, _analyticsName, _analyticsEvents, (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), videoNumberLimit,
                    sponsoredText, videoCountUntilAds)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VerticalVideoPageAdapter> =
                    this.constructorRef ?: VerticalVideoPageAdapter::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
                 }
            // No casts are needed here: the defaults constructor replaces every argument whose
            // mask bit is set, such as a null _type, with its declared default. The trailing null
            // fills the marker slot that follows the int mask.
            return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents,
                    _viewData, videoNumberLimit, sponsoredText, videoCountUntilAds, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VerticalVideoPageAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call in the reader's option order, and nullable values
        // reach their adapters even when null, so whether a null entry appears is left to the
        // writer.
        writer.beginObject()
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
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
                value_._viewData)

        writer.name("videoNumberLimit")
        nullableIntAdapter.toJson(writer, value_.videoNumberLimit)
        writer.name("sponsoredText")
        nullableStringAdapter.toJson(writer, value_.sponsoredText)
        writer.name("videoCountUntilAds")
        nullableIntAdapter.toJson(writer, value_.videoCountUntilAds)
        writer.endObject()
    }
}
