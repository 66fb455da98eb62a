/*
 * Reads and writes OutlookCardModuleAdapter as a JSON object through Moshi. The constructor asks
 * Moshi for one delegate adapter per distinct field type. fromJson walks the object once, matches
 * each key against the options table by position, and collects values in local variables. Keys
 * that are absent fall back to the same defaults the data class declares, but an explicit null on
 * a non-null field throws. toJson always writes all ten keys in the same fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap

class OutlookCardModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OutlookCardModuleAdapter>() {

    /**
     * The position of each name here is the branch number in fromJson's when, so reordering this
     * list without renumbering those branches would put values into the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "_type", "_id", "_name", "_impl",
        "_analyticsName", "_analyticsEvents", "_viewData",
        "title", "temperature", "description"
    )

    /**
     * One instance serves all six non-null String fields; Moshi uses the name argument only to
     * describe the field if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * java.lang.Boolean gives the boxed class, which is what a Kotlin Boolean becomes when used as
     * a generic argument.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                java.lang.Boolean::class.java
            ),
            emptySet(),
            "_analyticsEvents"
        )

    /**
     * Java Type objects carry no nullability, so the inner map's String? values are described with
     * plain String.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                    ImmutableMap::class.java,
                    String::class.java,
                    String::class.java
                )
            ),
            emptySet(),
            "_viewData"
        )

    override fun fromJson(reader: JsonReader): OutlookCardModuleAdapter {
        // Each local starts as null, so after the loop null means the key never appeared, and the
        // constructor call below can then apply the default.
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var title: String? = null
        var temperature: String? = null
        var description: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-null field throws a JsonDataException that names
                // the field and the reader path, instead of falling back to the default.
                0 -> _type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("_type", "_type", reader)
                1 -> _id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("_id", "_id", reader)
                2 -> _name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("_name", "_name", reader)
                3 -> _impl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                // Nullable fields take a JSON null as it is; a repeated key overwrites the earlier
                // value, here and in every other branch.
                4 -> _analyticsName = nullableStringAdapter.fromJson(reader)
                5 -> _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                6 -> _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                7 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                8 -> temperature = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("temperature", "temperature", reader)
                9 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                -1 -> {
                    // Unknown keys are discarded, the name and then its value, so extra keys do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"title":"Sunny"} gives _type "Module:Routine Outlook Card", _id and _name
        // "unknown", _impl "client", null analytics and view data, and empty temperature and
        // description.
        return OutlookCardModuleAdapter(
            _type = _type ?: "Module:Routine Outlook Card",
            _id = _id ?: "unknown",
            _name = _name ?: "unknown",
            _impl = _impl ?: "client",
            _analyticsName = _analyticsName,
            _analyticsEvents = _analyticsEvents,
            _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
            title = title ?: "",
            temperature = temperature ?: "",
            description = description ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value_: OutlookCardModuleAdapter?) {
        // A top-level null is rejected; callers who need null must wrap this adapter with
        // nullSafe().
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
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("temperature")
        stringAdapter.toJson(writer, value_.temperature)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * 46 only presizes the builder; the text identifies this adapter when it is printed.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OutlookCardModuleAdapter").append(')')
    }
}
