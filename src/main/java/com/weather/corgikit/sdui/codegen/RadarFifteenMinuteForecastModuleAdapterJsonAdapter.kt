/*
 * Converts RadarFifteenMinuteForecastModuleAdapter to and from JSON objects with Moshi, covering
 * eight underscore-prefixed keys. fromJson matches each key against a prebuilt options table,
 * decodes its value with a delegate adapter for that type, and clears one bit of a mask for each
 * key read. The final mask decides between calling the primary constructor directly and calling
 * the default-argument constructor through reflection, which is cached across calls. toJson writes
 * the same eight keys in a fixed order through the same delegates.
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

class RadarFifteenMinuteForecastModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RadarFifteenMinuteForecastModuleAdapter>() {
    /**
     * Option indexes 0 to 7 match the branches in fromJson and the mask bit each branch clears, so
     * reordering these names changes which field and bit a key maps to.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type",
        "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
        "_nativeViewDatas")

    /**
     * Shared by the four required string keys, so a JSON null for any of them is rejected in
     * fromJson rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
        Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
        Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
        Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
        emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
        emptySet(), "_nativeViewDatas")

    /**
     * Filled on the first use of the default-argument path and volatile, so a constructor looked
     * up on one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<RadarFifteenMinuteForecastModuleAdapter>? = null

    /**
     * The capacity of 61 presizes the builder for this fixed text.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("RadarFifteenMinuteForecastModuleAdapter")
                .append(')') }

    override fun fromJson(reader: JsonReader): RadarFifteenMinuteForecastModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        // All 32 bits start set, and the key at option index i clears bit i, so the low eight bits
        // record which keys appeared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Throws a JsonDataException that names the key when the value is JSON null.
                    val _typeValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                        "_type", reader)
                    mask = mask and 0xfffffffe.toInt()
                    _type = _typeValue
                }
                1 -> {
                    val _idValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id",
                        "_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                    _id = _idValue
                }
                2 -> {
                    val _nameValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                        "_name", reader)
                    mask = mask and 0xfffffffb.toInt()
                    _name = _nameValue
                }
                3 -> {
                    val _implValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                        "_impl", reader)
                    mask = mask and 0xfffffff7.toInt()
                    _impl = _implValue
                }
                4 -> {
                    // A JSON null is stored here and still clears the bit, so the constructor
                    // receives null instead of the parameter's default value.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // This holds only when all eight keys were read, since -1 with bits 0 to 7 cleared gives
        // 0xffffff00. Every argument is then known, so the primary constructor is called directly.
        // A duplicate key simply overwrites the earlier value.
        if (mask == 0xffffff00.toInt()) {
            return RadarFifteenMinuteForecastModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas,
            )
        } else {
            // Some key was missing. For example, JSON with only _type and _id leaves the mask at
            // 0xfffffffc. The Kotlin default-argument constructor takes the mask after the eight
            // values and uses defaults for the parameters whose bit is still set. It also takes a
            // trailing null marker argument.
            val localConstructor: Constructor<RadarFifteenMinuteForecastModuleAdapter> = this.constructorRef
                ?: RadarFifteenMinuteForecastModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents,
                _viewData, _nativeViewDatas, mask, null)
        }
    }

    /**
     * Nullable values go to their adapters as they are, and whether a null entry is emitted or
     * dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RadarFifteenMinuteForecastModuleAdapter?) {
        if (value_ == null) {
            // A top-level null is refused here, and wrapping the adapter with nullSafe() makes it
            // write JSON null instead.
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
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.endObject()
    }
}
