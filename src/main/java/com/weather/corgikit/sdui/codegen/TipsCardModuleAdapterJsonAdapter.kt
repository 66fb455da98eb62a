/*
 * Converts TipsCardModuleAdapter to and from JSON objects with Moshi, using one key per
 * constructor parameter. Reading walks the object once. It sends each known key through a delegate
 * adapter of the matching type and clears that key's bit in an integer mask. If every key was
 * seen, the class is built directly; otherwise the mask drives Kotlin's synthetic defaults
 * constructor, which is found once by reflection and cached in constructorRef. Writing emits all
 * keys but _nativeViewDatas in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor
import java.lang.reflect.ParameterizedType

class TipsCardModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TipsCardModuleAdapter>() {
    /**
     * Index order here is the contract for the when branches in fromJson: selectName returns 0 for
     * "_type" through 8 for "title", and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
            "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title")

    /**
     * Shared by every non-null String key, so a JSON null for any of them fails instead of
     * yielding null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "_type")

    /**
     * Used only for _analyticsName, where a JSON null is accepted and stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
            ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
            "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                    Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                            String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
                    emptySet(), "_nativeViewDatas")

    @Volatile
    private var constructorRef: Constructor<TipsCardModuleAdapter>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TipsCardModuleAdapter").append(')')
    }

    override fun fromJson(reader: JsonReader): TipsCardModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var title: String? = null
        // Bit i stands for option i. Starting at -1 sets all bits, and each key read clears its
        // own bit, so after parsing a set bit means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both name and value are consumed, so unknown keys, even ones holding nested
                    // objects or arrays, never disturb the loop.
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but null fails here with a JsonDataException naming
                    // the key; it does not fall back to a default.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                            "_type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                            "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                            "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit JSON null still clears bit 4, so null is passed on in place of
                    // the declared default.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.
                            fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // Example: reading all nine keys clears bits 0x01 through 0x100 and leaves 0xfffffe00.
        // Reading only _type and title leaves 0xfffffefe, which takes the reflective branch.
        if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TipsCardModuleAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas,
                title = title!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TipsCardModuleAdapter> = this.constructorRef ?:
                    TipsCardModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot. Parameters whose mask
            // bit is still set get their declared defaults, and the values passed in those slots
            // are ignored.
            return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName,
                    _analyticsEvents, _viewData, _nativeViewDatas, title, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TipsCardModuleAdapter?) {
        // A null input is rejected; wrapping the adapter with nullSafe() is the way to write a
        // null value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        // Names are written in options order, the nullable ones included; whether a null value
        // appears in the output is left to the writer's null handling.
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

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.endObject()
    }
}
