/*
 * Reads and writes EndNotesModuleAdapter as a JSON object with Moshi. fromJson collects each known
 * key into a local, and records in a bitmask which defaulted parameters were present. If all of
 * them were present, it calls the constructor directly. Otherwise it calls the Kotlin defaults
 * constructor, which it looks up once by reflection and keeps in constructorRef. toJson writes all
 * nine properties back in a fixed order.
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

class EndNotesModuleAdapterJsonAdapter(moshi: Moshi): JsonAdapter<EndNotesModuleAdapter>() {
    /**
     * The order of these names fixes the index that selectName returns, so cases 0 to 8 in
     * fromJson depend on it, and reordering the names would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
        "_analyticsName", "_analyticsEvents", "_viewData", "title", "termsPrivacyAndDataRightsText",)
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")
    /**
     * This adapter is shared by _analyticsName, title and termsPrivacyAndDataRightsText.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(Types.newParameterizedType(kotlinx.collections.immutable.ImmutableMap::class.java,
            String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * The inner map's value type is given as plain String because Java reflection types carry no
     * nullability, so inner values may still come back null.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(
            ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                String::class.java
            )), emptySet(), "_viewData")

    /**
     * Volatile, so a constructor cached by one thread is seen by others. Concurrent first calls
     * may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<EndNotesModuleAdapter>? = null

    /**
     * The capacity 43 equals the length of the built string: 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("EndNotesModuleAdapter").append(')')
    }

    override fun fromJson(reader: JsonReader): EndNotesModuleAdapter {
        var _type_: String? = null
        var _id_: String? = null
        var _name_: String? = null
        var _impl_: String? = null
        var _analyticsName_: String? = null
        var _analyticsEvents_: ImmutableMap<String, Boolean>? = null
        var _viewData_: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var title_: String? = null
        var termsPrivacyAndDataRightsText_: String? = null
        // All 32 bits start set. Each of keys 0 to 6 clears its own bit (bit i for index i), and a
        // bit still set means that parameter was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a required string throws the exception built by
                    // Util.unexpectedNull. A missing key only leaves its bit set.
                    _type_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null here is kept and still clears the bit, so an explicit null
                    // replaces the default, while an absent key keeps it.
                    _analyticsName_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents_ = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData_ = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(
                        reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // title and the terms text clear no bit, so a missing key simply passes null.
                    title_ = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    termsPrivacyAndDataRightsText_ = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is the mask with bits 0 to 6 cleared, so every defaulted key appeared. For
        // example, with only the four required keys present, mask0 ends as 0xfffffff0, and bits 4
        // to 6 select the defaults for _analyticsName, _analyticsEvents and _viewData.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return EndNotesModuleAdapter(
                _type = _type_!!,
                _id = _id_!!,
                _name = _name_!!,
                _impl = _impl_!!,
                _analyticsName = _analyticsName_,
                _analyticsEvents = _analyticsEvents_,
                _viewData = (_viewData_ as ImmutableMap<String, ImmutableMap<String, String>>?),
                title = title_,
                termsPrivacyAndDataRightsText = termsPrivacyAndDataRightsText_
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val constructor: Constructor<EndNotesModuleAdapter>
                    = this.constructorRef ?:
                EndNotesModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java,
                    ImmutableMap::class.java, ImmutableMap::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments after the nine values are the mask, which tells the constructor which
            // defaults to apply, and null for the DefaultConstructorMarker slot.
            return constructor.newInstance(
                _type_,
                _id_,
                _name_,
                _impl_,
                _analyticsName_,
                _analyticsEvents_,
                _viewData_,
                title_,
                termsPrivacyAndDataRightsText_,
                mask0,
                null
            )
        }
    }

    /**
     * All nine names are always written in the same order. Whether null values appear in the
     * output is decided by the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: EndNotesModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("termsPrivacyAndDataRightsText")
        nullableStringAdapter.toJson(writer, value_.termsPrivacyAndDataRightsText)
        writer.endObject()

    }
}
