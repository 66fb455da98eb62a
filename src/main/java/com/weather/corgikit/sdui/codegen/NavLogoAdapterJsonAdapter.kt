/*
 * Converts NavLogoAdapter to and from JSON objects with Moshi. fromJson reads the object's keys
 * and matches each one by its position in options. It passes each value to a typed delegate
 * adapter and clears one bit of mask0 for every key it finds. At the end, the mask decides whether
 * the primary constructor or the reflective defaults constructor builds the result. toJson always
 * writes all seven keys in a fixed order. The only state shared across calls is the delegate
 * adapters and the cached constructor.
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

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "REDUNDANT_PROJECTION")
class NavLogoAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavLogoAdapter>() {
    /**
     * The index of each name here is the case number returned by selectName in fromJson, and the
     * bit cleared in mask0, so reordering it breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type",
        "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "_analyticsName")
    /**
     * The map adapters resolve ImmutableMap through whatever factory the supplied Moshi instance
     * has registered.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
            moshi.adapter(Types.newParameterizedType(
        kotlinx.collections.immutable.ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(Types.newParameterizedType(
                kotlinx.collections.immutable.ImmutableMap::class.java, String::class.java,
                    Types.newParameterizedType(
                        kotlinx.collections.immutable.ImmutableMap::class.java,
                        String::class.java, String::class.java)), emptySet(), "_viewData")

    @Volatile
    private var constructorRef: Constructor<NavLogoAdapter>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("NavLogoAdapter").append(')')
    }

    override fun fromJson(reader: JsonReader): NavLogoAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        // Starts with every bit set; bit n is cleared when the key at options index n is read, so
        // a set bit marks a property that takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the four non-null strings throws rather than falling
                    // back to the default; only an absent key gets the default.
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
                    // An explicit null for a nullable property is kept and still clears its bit.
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
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 means bits 0 to 6 are all cleared, so every key was present and the casts
        // below cannot fail. For example, an object with only _type and _id leaves mask0 at
        // 0xfffffffc, which takes the else branch.
        return if (mask0 == 0xffffff80.toInt()) {
            NavLogoAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
            )
        } else {
            // Looks up the Kotlin defaults constructor: the seven properties, then the int mask
            // and the marker type that Moshi's Util supplies.
            val localConstructor: Constructor<NavLogoAdapter> = this.constructorRef ?:
                NavLogoAdapter::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                    String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Properties whose mask bit is still set are passed as null here and replaced by their
            // declared defaults. In the 0xfffffffc example, _name and _impl become "unknown" and
            // "client".
            localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected outright; callers needing null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NavLogoAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are written even when their values are null, and the nullable delegates
        // decide how a null is written.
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
        writer.endObject()
    }
}
