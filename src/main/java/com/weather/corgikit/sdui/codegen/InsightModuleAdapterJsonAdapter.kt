/*
 * Converts JSON objects to and from InsightModuleAdapter values with Moshi. Field names are
 * matched against one prebuilt options table, and each value is read by a delegate adapter for its
 * type. A bit mask records which defaulted fields were present. When all seven defaulted fields
 * appear, fromJson calls the primary constructor directly; otherwise it looks up, caches and calls
 * the Kotlin defaults constructor by reflection. toJson writes every field in declaration order
 * through the same delegates.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.insight.InsightStyle
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

public class InsightModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InsightModuleAdapter>() {
    /**
     * Order matters: selectName returns the position in this list, and the when branches in
     * fromJson and mask bits 0 to 6 are keyed to indices 0 to 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
        "_analyticsName", "_analyticsEvents", "_viewData", "types", "boldText", "insightText", "style",
        "onTapActions")

    /**
     * One shared delegate serves all non-null String fields (_type, _id, _name, _impl, boldText);
     * the last argument only names a field for error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "_type")
    /**
     * Shared by _analyticsName and insightText, and may return null for a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "_analyticsName")
    /**
     * Boolean uses the boxed object type because a generic map value can't be primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
        JsonAdapter<kotlinx.collections.immutable.ImmutableMap<String, Boolean>?> =
        moshi.adapter(Types.newParameterizedType(kotlinx.collections.immutable.ImmutableMap::class.java, String::class.java,
        Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")
    /**
     * Builds a nested parameterized type so each inner object is read as a map of String to
     * nullable String.
     */
    private val
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<kotlinx.collections.immutable.ImmutableMap<String,
        kotlinx.collections.immutable.ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(kotlinx.collections.immutable.ImmutableMap::class.java, String::class.java, Types.newParameterizedType(kotlinx.collections.immutable.ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")
    private val nullableImmutableListOfStringAdapter:
        JsonAdapter<kotlinx.collections.immutable.ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(kotlinx.collections.immutable.ImmutableList::class.java, String::class.java), emptySet(), "types")

    private val nullableInsightStyleAdapter: JsonAdapter<InsightStyle?> =
        moshi.adapter(InsightStyle::class.java, emptySet(), "style")
    private val nullableImmutableListOfActionAdapter:
        JsonAdapter<kotlinx.collections.immutable.ImmutableList<com.weather.corgikit.sdui.actions.Action>?> =
        moshi.adapter(Types.newParameterizedType(kotlinx.collections.immutable.ImmutableList::class.java,
        com.weather.corgikit.sdui.actions.Action::class.java), emptySet(), "onTapActions")

    /**
     * The 42-character builder capacity is exactly the length of the result.
     */
    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("InsightModuleAdapter").append(')')
    }

    @Volatile
    private var constructorRef:
        Constructor<InsightModuleAdapter>? = null


    public override fun fromJson(reader: JsonReader): InsightModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: kotlinx.collections.immutable.ImmutableMap<String, Boolean>? = null
        var _viewData: kotlinx.collections.immutable.ImmutableMap<String,
            kotlinx.collections.immutable.ImmutableMap<String, String?>>? = null
        var types: kotlinx.collections.immutable.ImmutableList<String>? = null
        var boldText: String? = null
        var insightText: String? = null
        var style: InsightStyle? = null
        var onTapActions: kotlinx.collections.immutable.ImmutableList<com.weather.corgikit.sdui.actions.Action>? = null
        // Bit i stays set while the field at options index i (0 to 6) is absent and is cleared
        // when that field is read, so the remaining set bits tell the defaults constructor which
        // values to fill in.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped along with their values, so extra JSON keys never
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _type = stringAdapter.fromJson(reader)
                    if (_type == null) {
                        // An explicit JSON null for a non-null field fails here, while an absent
                        // key falls back to its default.
                        throw Util.unexpectedNull("_type", "_type", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader)
                    if (_id == null) {
                        throw Util.unexpectedNull("_id", "_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader)
                    if (_name == null) {
                        throw Util.unexpectedNull("_name", "_name", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader)
                    if (_impl == null) {
                        throw Util.unexpectedNull("_impl", "_impl", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // Reading even a JSON null clears the bit, so an explicit null replaces the
                    // default instead of leaving it to the constructor.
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
                // No mask bit: these fields have no default, so an absent key leaves the local
                // null and null is passed to the constructor.
                7 -> types = nullableImmutableListOfStringAdapter.fromJson(reader)
                8 -> {
                    // boldText has no default: a JSON null fails here with unexpectedNull, and a
                    // missing key fails with missingProperty when the object is built.
                    boldText = stringAdapter.fromJson(reader)
                    if (boldText == null) {
                        throw Util.unexpectedNull("boldText", "boldText", reader)
                    }
                }
                9 -> insightText = nullableStringAdapter.fromJson(reader)
                10 -> style = nullableInsightStyleAdapter.fromJson(reader)
                11 -> onTapActions = nullableImmutableListOfActionAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // 0xffffff80 means bits 0 to 6 are all cleared, so every defaulted field was read and the
        // direct constructor is enough. Example: if only _analyticsName is absent, bit 4 stays
        // set, mask0 is 0xffffff90, and the reflective path is taken.
        if (mask0 == 0xffffff80.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return InsightModuleAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                types = types,
                boldText = boldText ?: throw Util.missingProperty("boldText", "boldText", reader),
                insightText = insightText,
                style = style,
                onTapActions = onTapActions,
            )
        }
        // The parameter list mirrors the twelve properties, then adds the Int mask and the default
        // constructor marker that the Kotlin defaults constructor takes.
        val localConstructor: Constructor<InsightModuleAdapter> =
            this.constructorRef ?:
                InsightModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    kotlinx.collections.immutable.ImmutableMap::class.java, kotlinx.collections.immutable.ImmutableMap::class.java,
                    kotlinx.collections.immutable.ImmutableList::class.java, String::class.java, String::class.java,
                    InsightStyle::class.java, kotlinx.collections.immutable.ImmutableList::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
               }
        // Passing mask0 makes the constructor substitute defaults for each set bit among the
        // defaulted parameters, and the trailing null fills the marker slot. boldText is checked
        // here as well, because this path skips the earlier return.
        return localConstructor.newInstance(
            _type,
            _id,
            _name,
            _impl,
            _analyticsName,
            _analyticsEvents,
            _viewData,
            types,
            boldText ?: throw Util.missingProperty("boldText", "boldText", reader),
            insightText,
            style,
            onTapActions,
            mask0,
            null
        )
    }

    /**
     * Names are written in declaration order; whether null-valued entries appear in the output
     * depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: InsightModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve names are always written, including defaulted ones, so the output doesn't
        // record which fields came from defaults.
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

        writer.name("types")
        nullableImmutableListOfStringAdapter.toJson(writer, value_.types)

        writer.name("boldText")
        stringAdapter.toJson(writer, value_.boldText)

        writer.name("insightText")
        nullableStringAdapter.toJson(writer, value_.insightText)

        writer.name("style")
        nullableInsightStyleAdapter.toJson(writer, value_.style)

        writer.name("onTapActions")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onTapActions)

        writer.endObject()
    }
}
