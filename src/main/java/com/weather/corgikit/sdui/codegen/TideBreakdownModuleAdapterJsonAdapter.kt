/*
 * Converts between JSON objects and TideBreakdownModuleAdapter instances with Moshi. fromJson
 * walks the object once and matches each name against a fixed option table. It keeps each value in
 * a local and records in a bitmask which of the first eight properties appeared. It then builds
 * the result either by calling the constructor directly or, when any of those eight is absent,
 * through a reflectively found constructor that also takes the mask. toJson writes all sixteen
 * properties in the option table's order, and both directions share the delegate adapters created
 * once from the supplied Moshi.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Apart from the cached constructor, every field is fixed at construction, so one instance can
 * serve both reads and writes for the life of its Moshi.
 */
public class TideBreakdownModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TideBreakdownModuleAdapter>() {
    /**
     * selectName returns a name's index in this table, so the branch numbers 0 to 15 in fromJson
     * depend on this exact order; inserting or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
        "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas",
        "todayTemperature", "keyFactorTitleText", "currentlyValueTitleText", "backgroundColor",
        "linesColor", "todayTemperatureBackgroundColor", "textColor", "title")

    /**
     * One adapter serves every required String property in both directions, not only "_type"; in
     * fromJson a null it returns is turned into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        setOf(), "_type")

    /**
     * Serves every optional String property, so an explicit JSON null simply yields null instead
     * of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
        ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), setOf(),
        "_analyticsEvents")

    /**
     * The nested parameterized type makes Moshi resolve an adapter for the inner String-to-String
     * maps as well as the outer map keyed by String.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            String::class.java)), setOf(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            setOf(), "_nativeViewDatas")

    @Volatile
    private var constructorRef: Constructor<TideBreakdownModuleAdapter>? = null

    public override fun toString(): String =
        "GeneratedJsonAdapter(TideBreakdownModuleAdapter)"

    public override fun fromJson(reader: JsonReader): TideBreakdownModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var todayTemperature: String? = null
        var keyFactorTitleText: String? = null
        var currentlyValueTitleText: String? = null
        var backgroundColor: String? = null
        var linesColor: String? = null
        var todayTemperatureBackgroundColor: String? = null
        var textColor: String? = null
        var title: String? = null
        // Starts with all 32 bits set, and options 0 to 7 each clear their own bit 0 to 7 when
        // read; for example, reading only _type and _id leaves -1 & 0xfffffffe & 0xfffffffd =
        // 0xfffffffc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null _type fails here with unexpectedNull, whereas an absent
                    // _type leaves bit 0 set so the constructor can supply a default.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
                        reader)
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
                    // An explicit null still clears bit 4, so the null is kept rather than
                    // replaced by the default value.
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
                    // Required with no mask bit: a null value throws unexpectedNull here, while
                    // absence is only detected after the loop, where missingProperty is thrown.
                    todayTemperature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "todayTemperature", "todayTemperature", reader)
                }
                9 -> {
                    keyFactorTitleText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "keyFactorTitleText", "keyFactorTitleText", reader)
                }
                10 -> {
                    currentlyValueTitleText = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("currentlyValueTitleText", "currentlyValueTitleText", reader)
                }
                11 -> {
                    backgroundColor = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                }
                12 -> {
                    // Optional with no mask bit, so an absent key and an explicit null both end as
                    // null and are passed to the constructor unchanged.
                    linesColor = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    todayTemperatureBackgroundColor = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    textColor = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value lets unknown properties pass without
                    // stopping the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value is 0xffffff00 only when bits 0 to 7 were all cleared, that is, when every
        // property tracked by the mask appeared; a repeated key clears the same bit again, and its
        // last value wins.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return TideBreakdownModuleAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = _viewData,
                _nativeViewDatas = _nativeViewDatas,
                todayTemperature = todayTemperature ?: throw Util.missingProperty("todayTemperature",
                    "todayTemperature", reader),
                keyFactorTitleText = keyFactorTitleText ?: throw
                Util.missingProperty("keyFactorTitleText", "keyFactorTitleText", reader),
                currentlyValueTitleText = currentlyValueTitleText ?: throw
                Util.missingProperty("currentlyValueTitleText", "currentlyValueTitleText", reader),
                backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
                    "backgroundColor", reader),
                linesColor = linesColor,
                todayTemperatureBackgroundColor = todayTemperatureBackgroundColor,
                textColor = textColor,
                title = title
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor which will apply defaults where needed
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TideBreakdownModuleAdapter> =
                this.constructorRef ?: TideBreakdownModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    ImmutableList::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Bits still set in mask0 mark which of the first eight arguments were absent, so
            // those nulls are not taken as real values; the final null fills the marker parameter.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                _nativeViewDatas,
                todayTemperature ?: throw Util.missingProperty("todayTemperature",
                    "todayTemperature", reader),
                keyFactorTitleText ?: throw
                Util.missingProperty("keyFactorTitleText", "keyFactorTitleText", reader),
                currentlyValueTitleText ?: throw
                Util.missingProperty("currentlyValueTitleText", "currentlyValueTitleText", reader),
                backgroundColor ?: throw Util.missingProperty("backgroundColor",
                    "backgroundColor", reader),
                linesColor,
                todayTemperatureBackgroundColor,
                textColor,
                title,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property, including nullable ones, under the same names fromJson reads, so its
     * output can be read back by this adapter.
     */
    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: TideBreakdownModuleAdapter?) {
        // Only the non-null value itself is handled here; a null instance is rejected before any
        // output begins, leaving the writer untouched.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
        // Each inner map is written through the delegate this adapter resolved for the nested
        // type.
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
            value_._viewData)
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("todayTemperature")
        stringAdapter.toJson(writer, value_.todayTemperature)
        writer.name("keyFactorTitleText")
        stringAdapter.toJson(writer, value_.keyFactorTitleText)
        writer.name("currentlyValueTitleText")
        stringAdapter.toJson(writer, value_.currentlyValueTitleText)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("linesColor")
        // Nulls go through the nullable adapter, so optional properties never fail the write.
        nullableStringAdapter.toJson(writer, value_.linesColor)
        writer.name("todayTemperatureBackgroundColor")
        nullableStringAdapter.toJson(writer, value_.todayTemperatureBackgroundColor)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value_.textColor)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
