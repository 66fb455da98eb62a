/*
 * Converts SkinHealthModuleAdapter objects to and from JSON objects with Moshi. Reading walks the
 * object's keys once and matches each against a fixed name table. Each value is decoded with one
 * of four delegate adapters. A bit mask records which of the seven defaulted properties were
 * present. After the object closes, the mask decides between calling the constructor directly and
 * reflectively calling Kotlin's synthetic defaults constructor, whose lookup is cached across
 * calls. Writing emits all sixteen properties in one fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

/**
 * Built once per Moshi instance, and every delegate adapter is resolved here. A type Moshi cannot
 * handle therefore fails when this adapter is created rather than on the first read.
 */
class SkinHealthModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SkinHealthModuleAdapter>() {
    /**
     * The position of a key in this table is the index selectName returns, so it must stay aligned
     * with the branches in fromJson. A key not in the table yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id",
            "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
            "todayTemperature", "keyFactorTitleText", "currentlyValueTitleText",
            "backgroundColor", "linesColor", "todayTemperatureBackgroundColor",
            "todayTemperatureTextColor", "textColor", "title")

    /**
     * One instance serves every non-null String property, and the trailing name is only the first
     * field that uses it. The elvis throws in fromJson turn a null result into an error naming the
     * field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "_type")

    /**
     * Shared by every nullable String property, so a JSON null is stored as null rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean is requested as its boxed type because map values must be objects.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter<ImmutableMap<String,
            Boolean>?>(Types.newParameterizedType(ImmutableMap::class.java,
            String::class.java, Boolean::class.javaObjectType),
            emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            String::class.java)), emptySet(), "_viewData")

    @Volatile
    private var constructorRef: Constructor<SkinHealthModuleAdapter>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SkinHealthModuleAdapter").append(')')
    }

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. A required
     * property fails with unexpectedNull on an explicit null and with missingProperty when absent.
     */
    override fun fromJson(reader: JsonReader): SkinHealthModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var todayTemperature: String? = null
        var keyFactorTitleText: String? = null
        var currentlyValueTitleText: String? = null
        var backgroundColor: String? = null
        var linesColor: String? = null
        var todayTemperatureBackgroundColor: String? = null
        var todayTemperatureTextColor: String? = null
        var textColor: String? = null
        var title: String? = null
        // All bits start set. Bit i is cleared when property i (0 to 6, _type through _viewData)
        // is read, so any bit still set tells the defaults constructor to use that property's
        // default.
        var mask0 = -1
        // Throws if the next token is not the start of an object, for example a JSON array or
        // null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _type = stringAdapter.fromJson(reader) ?: 
                        throw Util.unexpectedNull("_type", "_type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: 
                        throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: 
                        throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: 
                        throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit JSON null still clears the bit, so null is passed to the
                    // constructor instead of the default.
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
                // Properties 7 and up never touch the mask. The non-null ones must be present, and
                // the nullable ones stay null when absent.
                7 -> 
                    todayTemperature = stringAdapter.fromJson(reader) ?: 
                        throw Util.unexpectedNull("todayTemperature", "todayTemperature", reader)
                8 -> 
                    keyFactorTitleText = stringAdapter.fromJson(reader) ?: 
                        throw Util.unexpectedNull("keyFactorTitleText", "keyFactorTitleText", reader)
                9 -> 
                    currentlyValueTitleText = stringAdapter.fromJson(reader) ?: 
                        throw Util.unexpectedNull("currentlyValueTitleText", "currentlyValueTitleText", reader)
                10 -> 
                    backgroundColor = stringAdapter.fromJson(reader) ?: 
                        throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                11 -> linesColor = nullableStringAdapter.fromJson(reader)
                12 -> todayTemperatureBackgroundColor = nullableStringAdapter.fromJson(reader)
                13 -> todayTemperatureTextColor = nullableStringAdapter.fromJson(reader)
                14 -> textColor = nullableStringAdapter.fromJson(reader)
                15 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed along with the name, or the next selectName would
                    // be positioned on the value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds only when bits 0 to 6 are all cleared, because -1 with its seven low bits
        // cleared is 0xffffff80. If only _type and _id were read, mask0 is 0xfffffffc and the
        // reflective path runs instead.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SkinHealthModuleAdapter(_type!!, _id!!, _name!!, _impl!!, _analyticsName,
                    _analyticsEvents, (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), todayTemperature ?: throw Util.missingProperty("todayTemperature", "todayTemperature", reader), keyFactorTitleText ?: throw Util.missingProperty("keyFactorTitleText", "keyFactorTitleText",
                    reader), currentlyValueTitleText ?: throw Util.missingProperty("currentlyValueTitleText", "currentlyValueTitleText", reader), backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor",
                    reader), linesColor, todayTemperatureBackgroundColor, todayTemperatureTextColor, textColor, title)
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<SkinHealthModuleAdapter> =
                this.constructorRef ?:
                SkinHealthModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                ImmutableMap::class.java, ImmutableMap::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stored after the first lookup so later reads skip getDeclaredConstructor.
                    this.constructorRef = it
        }
        // The mask and a null marker fill the two trailing synthetic parameters. Required
        // properties are still checked for presence before the call, so a missing one throws
        // missingProperty rather than a reflection error.
        return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName,
                _analyticsEvents, _viewData, todayTemperature ?: throw Util.missingProperty("todayTemperature", "todayTemperature", reader), keyFactorTitleText ?: throw Util.missingProperty("keyFactorTitleText", "keyFactorTitleText",
                reader), currentlyValueTitleText ?: throw Util.missingProperty("currentlyValueTitleText", "currentlyValueTitleText", reader), backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor",
                reader), linesColor, todayTemperatureBackgroundColor, todayTemperatureTextColor, textColor, title,
                mask0,
                null)
    }

    /**
     * Throws on a null value instead of writing JSON null. Every property is written in table
     * order, and null-valued nullable ones are left to the writer's own null handling.
     */
    override fun toJson(writer: JsonWriter, value_: SkinHealthModuleAdapter?) {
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
        writer.name("todayTemperature")
        stringAdapter.toJson(writer, value_.todayTemperature)
        writer.name("keyFactorTitleText")
        stringAdapter.toJson(writer, value_.keyFactorTitleText)
        writer.name("currentlyValueTitleText")
        stringAdapter.toJson(writer, value_.currentlyValueTitleText)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("linesColor")
        nullableStringAdapter.toJson(writer, value_.linesColor)
        writer.name("todayTemperatureBackgroundColor")
        nullableStringAdapter.toJson(writer, value_.todayTemperatureBackgroundColor)
        writer.name("todayTemperatureTextColor")
        nullableStringAdapter.toJson(writer, value_.todayTemperatureTextColor)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value_.textColor)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
