/*
 * Converts MississippiModuleAdapter objects to and from JSON objects with Moshi. fromJson matches
 * each key against a fixed options table and hands its value to one of the per-type adapters built
 * from the Moshi instance. It also tracks, in a bit mask, which of the first eight properties (the
 * ones with defaults) appeared. If all eight appeared it calls the primary constructor; otherwise
 * it calls a default-filling constructor found by reflection and cached in a volatile field.
 * toJson writes all thirteen properties in one fixed order.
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

internal class MississippiModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MississippiModuleAdapter>() {
    /**
     * selectName returns a key's index in this list, and the when branches in fromJson are keyed
     * by those indexes, so reordering or inserting names here breaks the mapping unless the
     * branches change too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName",
            "_analyticsEvents", "_viewData", "_nativeViewDatas", "title", "description",
            "cta", "backgroundColor", "textColor")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * This is the same String type as stringAdapter, but only fields that may stay null use it;
     * the non-null fields get their null check from the elvis throws in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
            String::class.java, Types.newParameterizedType(ImmutableMap::class.java,
                String::class.java, String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(), "_nativeViewDatas")

    @Volatile
    private var constructorRef: Constructor<MississippiModuleAdapter>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("MississippiModuleAdapter").append(')')
    }

    override fun fromJson(reader: JsonReader): MississippiModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var title: String? = null
        var description: String? = null
        var cta: String? = null
        var backgroundColor: String? = null
        var textColor: String? = null
        // Starts with every bit set; indexes 0 to 7 each clear their own bit when read. Any bit
        // still set tells the default-filling constructor to use that parameter's default.
        // Example: all eight present gives 0xFFFFFF00 = -256; if only _analyticsName (bit 4) is
        // absent, the mask is 0xFFFFFF10 = -240.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed along with their values, so extra fields are
                    // ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but JSON-null _type throws a JsonDataException here instead of
                    // falling back to the default.
                    _type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                        "_type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id",
                        "_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                        "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_impl", "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit null still clears bit 4 below, so a JSON null overrides the
                    // default with null, while an absent key keeps the default.
                    _analyticsName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents = this.nullableImmutableMapOfStringBooleanAdapter.fromJson(
                        reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData =
                        this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter
                            .fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    _nativeViewDatas = this.nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                // title, description and cta have no mask bit because they have no defaults; if
                // absent they stay null, and missingProperty throws after the loop.
                8 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title", reader)
                9 -> description = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("description", "description", reader)
                10 -> cta = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta",
                    "cta", reader)
                // backgroundColor and textColor have no mask bit either, so an absent key just
                // passes null to the constructor.
                11 -> backgroundColor = this.nullableStringAdapter.fromJson(reader)
                12 -> textColor = this.nullableStringAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()
        // All eight defaulted properties were present, so the primary constructor can be used.
        if (mask0 == -256) {
            // The casts hold because a cleared bit for indexes 0 to 3 means the elvis check before
            // it already assigned a non-null value.
            return MississippiModuleAdapter(
                _type = _type as kotlin.String,
                _id = _id as kotlin.String,
                _name = _name as kotlin.String,
                _impl = _impl as kotlin.String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = _viewData,
                _nativeViewDatas = _nativeViewDatas,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description ?: throw Util.missingProperty("description",
                    "description", reader),
                cta = cta ?: throw Util.missingProperty("cta", "cta", reader),
                backgroundColor = backgroundColor,
                textColor = textColor
            )
        }
        // Otherwise fall back to the synthetic constructor that fills in the missing defaults.
        @Suppress("UNCHECKED_CAST")
        var constructor = this.constructorRef
        if (constructor == null) {
                // Looks up the Kotlin default-arguments constructor: the thirteen property types
                // in declaration order, then the Int mask, then the marker type. Its parameter
                // list must match the class exactly, or getDeclaredConstructor throws
                // NoSuchMethodException.
                constructor = MississippiModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                    ImmutableList::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        }
        // Absent defaulted fields are passed as null, and the set mask bits make the constructor
        // replace them with defaults. The trailing null fills the marker slot, and title,
        // description and cta are still checked for presence first.
        return constructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents,
                _viewData, _nativeViewDatas, title ?: throw Util.missingProperty("title", "title",
            reader), description ?: throw Util.missingProperty("description", "description",
            reader), cta ?: throw Util.missingProperty("cta", "cta", reader), backgroundColor,
                textColor, mask0, null)
    }

    /**
     * All thirteen names are written in the same order as the options table. Null values of the
     * nullable fields go to their adapters, and whether those pairs appear in the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MississippiModuleAdapter?) {
        if (value_ == null) {
            // A null top-level value is rejected; callers that need to write null must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_type")
        this.stringAdapter.toJson(writer, value_._type)
        writer.name("_id")
        this.stringAdapter.toJson(writer, value_._id)
        writer.name("_name")
        this.stringAdapter.toJson(writer, value_._name)
        writer.name("_impl")
        this.stringAdapter.toJson(writer, value_._impl)
        writer.name("_analyticsName")
        this.nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents")
        this.nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData")
        this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
            value_._viewData)
        writer.name("_nativeViewDatas")
        this.nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("cta")
        this.stringAdapter.toJson(writer, value_.cta)
        writer.name("backgroundColor")
        this.nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("textColor")
        this.nullableStringAdapter.toJson(writer, value_.textColor)
        writer.endObject()
    }
}
