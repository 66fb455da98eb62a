/*
 * Reads and writes ManageLocationAlertsModuleAdapter as a JSON object with seven
 * underscore-prefixed keys. It gets Moshi adapters once per instance for strings and immutable
 * maps. fromJson matches each name by index against options, keeps each value in a local, and
 * records in a bitmask which keys appeared. If every key appeared it calls the constructor
 * directly; otherwise it uses reflection to call the Kotlin default-argument constructor, so
 * absent keys take the class defaults. toJson always writes all seven keys in one fixed order.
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

class ManageLocationAlertsModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManageLocationAlertsModuleAdapter>() {
    /**
     * The order here fixes the indices that selectName returns and fromJson handles: 0 is _type
     * through 6 is _viewData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName",
        "_analyticsEvents", "_viewData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "_analyticsName")

    /**
     * Boolean is requested as the boxed java.lang.Boolean because a generic map cannot hold
     * primitives.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
        Boolean>?> = moshi.adapter(Types.newParameterizedType(
        ImmutableMap::class.java, String::class.java,
        Boolean::class.javaObjectType), emptySet(),
        "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(
            ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java,
                String::class.java, String::class.java)),
            emptySet(), "_viewData")

    /**
     * The reflective constructor is cached here; if two threads race, the lookup only runs twice
     * and both store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ManageLocationAlertsModuleAdapter>? = null

    override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("ManageLocationAlertsModuleAdapter")
            append(')') } 

    override fun fromJson(reader: JsonReader): ManageLocationAlertsModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        // Bit i stays 1 while the key at index i is absent. Starting from -1 sets all 32 bits, so
        // after reading only _type and _name, bits 0 and 2 are clear and mask0 is 0xfffffffa.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required string throws instead of falling back
                    // to the default; only an absent key gets the default.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                        "_type", reader)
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
                    // For the nullable fields an explicit null still clears the bit, so null is
                    // passed to the constructor in place of the default.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents =
                        nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 means bits 0 to 6 are all clear, so every key was present and none of the
        // non-null assertions below can fail.
        if (mask0 == 0xffffff80.toInt()) {
            return ManageLocationAlertsModuleAdapter(_type!!, _id!!, _name!!, _impl!!,
                _analyticsName, _analyticsEvents, (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?))
        } else {
            // The signature is the seven fields plus the int mask and a marker. Each set mask bit
            // tells the constructor to use the default for that parameter and ignore the null
            // local passed in its place.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ManageLocationAlertsModuleAdapter> =
                this.constructorRef ?: ManageLocationAlertsModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, ImmutableMap::class.java,
                    ImmutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it } 
            return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName,
                _analyticsEvents, _viewData, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ManageLocationAlertsModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null, in the same order as options.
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
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer,
            value_._analyticsEvents)
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
            value_._viewData)
        writer.endObject()
    }
}
