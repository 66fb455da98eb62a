/*
 * Converts SunMoonGraphModuleAdapter to and from JSON with Moshi. fromJson matches each key
 * against a fixed name table and decodes its value with a delegate adapter for that property's
 * type. It records in a bitmask which defaultable properties it saw, then calls the plain
 * constructor when all of them were seen, or the default-filling constructor with that mask
 * otherwise. The delegate adapters are looked up once, when this adapter is built, and the
 * reflective constructor is cached after its first use.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.sunmoon.EmptyDataTexts
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonGraphType
import kotlinx.collections.immutable.ImmutableMap
import java.io.IOException
import java.lang.reflect.Constructor

class SunMoonGraphModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SunMoonGraphModuleAdapter>() {
    /**
     * The order of these names fixes the index that selectName returns, so each when branch in
     * fromJson must keep the same position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
            "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "graphType",
            "emptyDataTexts")

    /**
     * One adapter serves all four non-null String properties; a JSON null for any of them is
     * rejected in fromJson rather than replaced by the default.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean is taken as its boxed Java type because type arguments of a parameterized type
     * cannot be primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            String::class.java)), emptySet(), "_viewData")

    private val sunMoonGraphTypeAdapter: JsonAdapter<SunMoonGraphType> =
            moshi.adapter(SunMoonGraphType::class.java, emptySet(), "graphType")

    private val emptyDataTextsAdapter: JsonAdapter<EmptyDataTexts> =
            moshi.adapter(EmptyDataTexts::class.java, emptySet(), "emptyDataTexts")

    /**
     * Volatile so that a constructor found by one thread is seen by others; a race only repeats
     * the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SunMoonGraphModuleAdapter>? = null

    /**
     * The capacity 47 is exactly the length of the returned text.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SunMoonGraphModuleAdapter").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SunMoonGraphModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var graphType: SunMoonGraphType? = null
        var emptyDataTexts: EmptyDataTexts? = null
        // Starts with all 32 bits set; each of the seven defaultable properties clears its own bit
        // when its key appears, from 1 for _type up to 64 for _viewData.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                            "_type", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id",
                            "_id", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                            "_name", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                            "_impl", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    // An explicit JSON null is kept and still clears the bit, so the default is
                    // not applied for this key.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    _viewData =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    // graphType and emptyDataTexts clear no bit: they have no default and are
                    // checked for absence after the loop.
                    graphType = sunMoonGraphTypeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("graphType", "graphType", reader)

                }
                8 -> {
                    emptyDataTexts = emptyDataTextsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("emptyDataTexts", "emptyDataTexts", reader)

                }
            }
        }
        reader.endObject()
        // All seven defaultable properties were present in the JSON
        if (mask0 == 0xffffff80.toInt()) {
            // Example: if every key was read, mask0 is 0xffffff80 and this path runs; a missing
            // graphType or emptyDataTexts still throws missingProperty here.
            return SunMoonGraphModuleAdapter(
                    _type = _type as String,
                    _id = _id as String,
                    _name = _name as String,
                    _impl = _impl as String,
                    _analyticsName = _analyticsName,
                    _analyticsEvents = _analyticsEvents,
                    _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                    graphType = graphType ?: throw Util.missingProperty("graphType", "graphType",
                            reader),
                    emptyDataTexts = emptyDataTexts ?: throw Util.missingProperty("emptyDataTexts",
                            "emptyDataTexts", reader)
            )
        } else {
            // Reached when any defaultable key was absent; for example, a missing _impl leaves bit
            // 8 set, giving 0xffffff88. This constructor takes the mask plus a marker argument,
            // and Kotlin fills in the default for each parameter whose bit is set, so the null
            // locals passed for absent keys are replaced.
            @Suppress("LocalVariableName")
            val localConstructor: Constructor<SunMoonGraphModuleAdapter> = this.constructorRef ?: SunMoonGraphModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, SunMoonGraphType::class.java, EmptyDataTexts::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The argument order must match the parameter list given to getDeclaredConstructor
            // above.
            return localConstructor.newInstance(
                    _type,
                    _id,
                    _name,
                    _impl,
                    _analyticsName,
                    _analyticsEvents,
                    _viewData,
                    graphType ?: throw Util.missingProperty("graphType", "graphType", reader),
                    emptyDataTexts ?: throw Util.missingProperty("emptyDataTexts", "emptyDataTexts",
                            reader),
                    mask0,
                    null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SunMoonGraphModuleAdapter?) {
        // Null values are refused here; callers that want null output must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options table, so the output key order is
        // always fixed.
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
        writer.name("graphType")
        sunMoonGraphTypeAdapter.toJson(writer, value_.graphType)
        writer.name("emptyDataTexts")
        emptyDataTextsAdapter.toJson(writer, value_.emptyDataTexts)
        writer.endObject()
    }
}
