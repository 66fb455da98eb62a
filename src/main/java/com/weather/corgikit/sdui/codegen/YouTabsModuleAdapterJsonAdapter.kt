/*
 * Converts YouTabsModuleAdapter to and from JSON with Moshi. The constructor asks Moshi once for
 * an adapter per property type and reuses them on every call. fromJson matches names against
 * options by index, delegates each value to its adapter and records which properties appeared in a
 * bit mask. That mask picks the plain or the defaults-filling constructor, and toJson writes the
 * properties back in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsConfiguration
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

class YouTabsModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<YouTabsModuleAdapter>() {
    /**
     * The position of each name here is the index selectName returns, and that index also picks
     * the when branch and the mask bit in fromJson, so all three must keep the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
            "modules", "configuration")

    /**
     * One adapter serves all four non-null string properties, and the last argument names the
     * property in error messages. Moshi throws here if it cannot supply an adapter for a requested
     * type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean::class.javaObjectType requests the boxed Boolean that a map value needs, not the
     * primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
            emptySet(), "_analyticsEvents")

    /**
     * The inner map is given as ImmutableMap<String, String> because nullability is not part of
     * the Java type, so the same reflective type also covers String? values.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
            emptySet(), "_viewData")

    private val nullableImmutableListOfSduiNodeDefinitionAdapter:
            JsonAdapter<ImmutableList<SduiNodeDefinition>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SduiNodeDefinition::class.java),
            emptySet(), "modules")

    private val nullableYouTabsConfigurationAdapter: JsonAdapter<YouTabsConfiguration?> =
        moshi.adapter(YouTabsConfiguration::class.java, emptySet(), "configuration")

    @Volatile
    private var constructorRef: Constructor<YouTabsModuleAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(YouTabsModuleAdapter)"

    override fun fromJson(reader: JsonReader): YouTabsModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var modules: ImmutableList<SduiNodeDefinition>? = null
        var configuration: YouTabsConfiguration? = null
        // Starts with all bits set. Reading a property clears its bit, so any of the low nine bits
        // still set marks a property absent from the JSON, which must take its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name seen twice is read twice and the later value wins; its bit is already
            // cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a non-null string fails through Util.unexpectedNull instead
                    // of falling back to the default; only an absent name gets the default.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_type",
                        "_type",
                        reader
                    )
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_id",
                        "_id",
                        reader
                    )
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_name",
                        "_name",
                        reader
                    )
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_impl",
                        "_impl",
                        reader
                    )
                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    // Nullable properties accept an explicit null, and it still clears the bit, so
                    // the null replaces the default instead of using it.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }

                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }

                7 -> {
                    modules = nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }

                8 -> {
                    configuration = nullableYouTabsConfigurationAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is all bits set except the low nine, which happens only when all nine
        // properties appeared. The four string casts then hold, since each string was assigned a
        // non-null value when its bit was cleared.
        if (mask == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return YouTabsModuleAdapter(_type as String, _id as String, _name as String, _impl as String,
                _analyticsName, _analyticsEvents, (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), modules, configuration)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<YouTabsModuleAdapter> = this.constructorRef ?:
            YouTabsModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ImmutableMap::class.java,
                ImmutableMap::class.java,
                ImmutableList::class.java,
                YouTabsConfiguration::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // The mask goes in as the trailing int. For example, JSON with only _type and _id
            // leaves mask 0xfffffffc, so the constructor fills _name, _impl and the other five
            // from their defaults; the final null fills the marker parameter.
            return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents,
                _viewData, modules, configuration, mask, null)
        }
    }

    /**
     * Writes all nine names on every call, in declaration order; how null values appear depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: YouTabsModuleAdapter?) {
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
        writer.name("modules")
        nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.modules)
        writer.name("configuration")
        nullableYouTabsConfigurationAdapter.toJson(writer, value_.configuration)
        writer.endObject()
    }
}
