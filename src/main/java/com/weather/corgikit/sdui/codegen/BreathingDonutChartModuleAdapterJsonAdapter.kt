/*
 * Converts BreathingDonutChartModuleAdapter objects to and from JSON objects with Moshi. fromJson
 * reads keys in any order through an Options table into local variables. It tracks in a bit mask
 * which of the first seven defaultable properties appeared. It then builds the object with the
 * plain constructor when all seven were present, or with a reflectively found defaults constructor
 * otherwise. That constructor is looked up once and cached in a volatile field shared across
 * calls, and toJson writes every property back in a fixed order through the same delegate
 * adapters.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.breathing.views.SubTabs
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * Moshi Generated json adapter converter for [BreathingDonutChartModuleAdapter]
 */
class BreathingDonutChartModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<BreathingDonutChartModuleAdapter>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep the same order; adding a key means adding a branch with the matching
     * number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "linesColor", "sourcTextColor", "backgroundColor", "dialProgressColor", "scale", "source", "title", "textColor", "dialBackgroundColor", "titleColor", "chartTitle", "hasSubtabs", "subTabs")
    /**
     * Non-null string delegate shared by _type, _id, _name and _impl; the last argument only names
     * a property for Moshi's use.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")
    /**
     * One nullable string delegate serves every optional string property, including all the color
     * and text fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")
    /**
     * java.lang.Boolean is used so the map value type is the boxed class, since generic type
     * arguments cannot be primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, java.lang.Boolean::class.java), emptySet(), "_analyticsEvents")
    /**
     * Java reflect types carry no nullability, so the inner map is described with plain String
     * values even though the Kotlin type allows null values.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>?>?> = moshi.adapter(
        Types.newParameterizedType(
            ImmutableMap::class.java,
            String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
        emptySet(),
        "_viewData")
    /**
     * Primitive boolean delegate; hasSubtabs is required, so a JSON null for it throws instead of
     * being stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasSubtabs")
    private val subTabsAdapter: JsonAdapter<SubTabs> = moshi.adapter(SubTabs::class.java, emptySet(), "subTabs")

    /**
     * Filled lazily on the first fromJson call that finds a defaultable property missing; volatile
     * so a constructor stored by one thread is seen by others, and concurrent first calls at worst
     * look it up more than once.
     */
    @Volatile
    private var constructorRef: Constructor<BreathingDonutChartModuleAdapter>? = null

    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(").append("BreathingDonutChartModuleAdapter").append(")") }

    override fun fromJson(reader: JsonReader): BreathingDonutChartModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>?>? = null
        var linesColor: String? = null
        var sourcTextColor: String? = null
        var backgroundColor: String? = null
        var dialProgressColor: String? = null
        var scale: String? = null
        var source: String? = null
        var title: String? = null
        var textColor: String? = null
        var dialBackgroundColor: String? = null
        var titleColor: String? = null
        var chartTitle: String? = null
        var hasSubtabs: Boolean? = null
        var subTabs: SubTabs? = null
        // Starts with all bits set; bits 0 to 6 are cleared as _type through _viewData are read,
        // and a bit still set later tells the defaults constructor to use that parameter's
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys overwrite the earlier value, and a cleared bit stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their value, so extra fields in the
                    // payload never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required string throws here; an absent key does
                    // not, it leaves the bit set so the default is used instead.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // Unlike the required strings, a JSON null is accepted and still clears the
                    // bit, so null replaces the default rather than triggering it.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    // Properties from linesColor on have no mask bit: when absent they stay null
                    // and are passed as null in both constructor paths.
                    linesColor = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    sourcTextColor = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    dialProgressColor = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    scale = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    source = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    textColor = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    dialBackgroundColor = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    titleColor = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    chartTitle = nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    // hasSubtabs and subTabs accept neither a JSON null here nor absence later,
                    // where missingProperty is thrown.
                    hasSubtabs = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasSubtabs", "hasSubtabs", reader)
                }
                19 -> {
                    subTabs = subTabsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTabs", "subTabs", reader)
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with only the low seven bits cleared, meaning all seven defaultable
        // keys were present. Example: a payload lacking only _analyticsName leaves bit 4 (value
        // 16) set, giving 0xffffff90, so the else branch runs.
        if (mask0 == 0xffffff80.toInt()) {
            // The casts cannot fail, since each required string was either read non-null or left
            // its bit set, and this branch requires every bit clear.
            return BreathingDonutChartModuleAdapter(
                _type as String,
                _id as String,
                _name as String,
                _impl as String,
                _analyticsName,
                _analyticsEvents,
                (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                linesColor,
                sourcTextColor,
                backgroundColor,
                dialProgressColor,
                scale,
                source,
                title,
                textColor,
                dialBackgroundColor,
                titleColor,
                chartTitle,
                hasSubtabs ?: throw Util.missingProperty("hasSubtabs", "hasSubtabs", reader),
                subTabs ?: throw Util.missingProperty("subTabs", "subTabs", reader)
            )
        } else {
            // The parameter list is the twenty properties followed by the int mask and the marker
            // type that Kotlin's defaults constructor takes; it must match the class's declared
            // order and types exactly.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BreathingDonutChartModuleAdapter> = this.constructorRef ?:
            BreathingDonutChartModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, SubTabs::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required properties are checked before newInstance so a missing one is reported by
            // name rather than failing inside reflection.
            var hasSubtabs__ = hasSubtabs ?: throw Util.missingProperty("hasSubtabs", "hasSubtabs", reader)
            var subTabs__ = subTabs ?: throw Util.missingProperty("subTabs", "subTabs", reader)
            // Absent defaultable properties are passed as null and replaced by their defaults
            // because their mask bits are set; the final null fills the marker parameter.
            return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents, _viewData,
                linesColor, sourcTextColor, backgroundColor, dialProgressColor, scale, source, title, textColor,
                dialBackgroundColor, titleColor, chartTitle, hasSubtabs__, subTabs__, mask0, null)
        }
    }

    /**
     * Writes all twenty keys in options order; whether null optional values appear in the output
     * depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: BreathingDonutChartModuleAdapter?) {
        // Null is rejected here, so callers needing nullable output must wrap this adapter with
        // nullSafe.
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
        writer.name("linesColor")
        nullableStringAdapter.toJson(writer, value_.linesColor)
        writer.name("sourcTextColor")
        nullableStringAdapter.toJson(writer, value_.sourcTextColor)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("dialProgressColor")
        nullableStringAdapter.toJson(writer, value_.dialProgressColor)
        writer.name("scale")
        nullableStringAdapter.toJson(writer, value_.scale)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value_.textColor)
        writer.name("dialBackgroundColor")
        nullableStringAdapter.toJson(writer, value_.dialBackgroundColor)
        writer.name("titleColor")
        nullableStringAdapter.toJson(writer, value_.titleColor)
        writer.name("chartTitle")
        nullableStringAdapter.toJson(writer, value_.chartTitle)
        writer.name("hasSubtabs")
        booleanAdapter.toJson(writer, value_.hasSubtabs)
        writer.name("subTabs")
        subTabsAdapter.toJson(writer, value_.subTabs)
        writer.endObject()
    }
}
