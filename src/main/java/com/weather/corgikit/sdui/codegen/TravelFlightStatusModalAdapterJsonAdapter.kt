/*
 * Converts TravelFlightStatusModalAdapter objects to and from JSON objects with Moshi, using the
 * nine keys listed in options. Reading fills local variables through child adapters that are
 * obtained once from the Moshi instance, and clears one bit of mask0 for each key it sees. The
 * final mask then picks either the plain constructor or a cached reflective constructor that fills
 * absent properties with their declared defaults. Writing emits every property name in a fixed
 * order through the same child adapters. The cached constructor is the only state kept between
 * calls.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

class TravelFlightStatusModalAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TravelFlightStatusModalAdapter>() {
    /**
     * The order here matters: selectName returns a key's position, and fromJson maps positions 0
     * to 8 to the properties and to mask bits 0 to 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
            "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "insightText")

    /**
     * Shared by the four required string keys _type, _id, _name and _impl; fromJson rejects a JSON
     * null for any of them after this adapter returns.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Shared by _analyticsName and insightText, which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * The inner map values are typed nullable here, so JSON nulls inside a _viewData entry are
     * read without error.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(), "_nativeViewDatas")

    @Volatile
    private var constructorRef: Constructor<TravelFlightStatusModalAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TravelFlightStatusModalAdapter)"

    override fun fromJson(reader: JsonReader): TravelFlightStatusModalAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var insightText: String? = null
        // Starts with all 32 bits set, and each key read clears its own bit, so any set bit among
        // the low nine marks an absent property. For example, if only _type and _id are present
        // the mask ends as 0xfffffffc, leaving bits 2 to 8 set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A missing key is allowed and left to the defaults, but an explicit JSON null
                    // throws a JsonDataException naming the property. If a key repeats, the later
                    // value replaces the earlier one.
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
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    insightText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == 0xfffffe00.toInt()) {
            TravelFlightStatusModalAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas,
                insightText = insightText
            )
        } else {
            // The parameter list mirrors the nine properties, then adds the Int default mask and
            // the marker Moshi supplies for Kotlin's default-argument constructor.
            val localConstructor: Constructor<TravelFlightStatusModalAdapter> = this.constructorRef ?:
            TravelFlightStatusModalAdapter::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ImmutableMap::class.java,
                ImmutableMap::class.java,
                ImmutableList::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // The constructor uses the declared default for each parameter whose mask bit is still
            // set, so absent required strings passed as null are replaced. With the 0xfffffffc
            // example, _name and every later property take their defaults.
            localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                _nativeViewDatas,
                insightText,
                mask0,
                null
            )
        }
    }

    /**
     * Null values are refused; callers who need null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TravelFlightStatusModalAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // All nine names are written in the same order as options, whether or not a value is null.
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

        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)

        writer.name("insightText")
        nullableStringAdapter.toJson(writer, value_.insightText)

        writer.endObject()
    }
}
