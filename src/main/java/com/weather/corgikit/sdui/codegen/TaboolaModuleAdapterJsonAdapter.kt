/*
 * Converts Taboola module nodes to and from JSON with Moshi. The constructor resolves one delegate
 * adapter per field type. fromJson matches names against the options table, keeps each value and
 * records in a bitmask which defaulted fields appeared. It then builds the node through the
 * primary constructor, or through Kotlin's synthetic defaults constructor, found by reflection and
 * cached, when some defaults are needed. toJson writes every field back in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaConfig
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

class TaboolaModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaboolaModuleAdapter>() {
    /**
     * Lazily filled cache of the synthetic defaults constructor, so the reflective lookup normally
     * runs once per adapter; volatile so a stored value is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<TaboolaModuleAdapter>? = null

    /**
     * The order of these names fixes the indices selectName returns, running from 0 for _type to 7
     * for taboolaConfigs, and the branches in fromJson depend on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
        "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "taboolaConfigs")

    /**
     * Serves the four non-null string fields; a JSON null for any of them is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "_analyticsName")

    /**
     * javaObjectType requests the boxed Boolean, because map values are objects rather than
     * primitives.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
            String::class.java, Boolean::class.javaObjectType), emptySet(),
            "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                    String::class.java)), emptySet(), "_viewData")

    /**
     * Serves the only field without a default, so its result must be non-null.
     */
    private val immutableListOfTaboolaConfigAdapter:
            JsonAdapter<ImmutableList<TaboolaConfig>> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
            TaboolaConfig::class.java), emptySet(), "taboolaConfigs")

    /**
     * Fixed text naming the adapter; 42 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TaboolaModuleAdapter").append(')') }

    override fun fromJson(reader: JsonReader): TaboolaModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var taboolaConfigs: ImmutableList<TaboolaConfig>? = null
        // All bits start set, and each defaulted field that appears clears its own bit, from bit 0
        // for _type to bit 6 for _viewData. A bit still set later tells the synthetic constructor
        // to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null string throws, while an absent name
                    // simply leaves the default in place.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                        "_type", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
                        reader)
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
                    // A JSON null is accepted here and still clears the bit, so the parsed null is
                    // passed instead of the default.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    _viewData =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(
                            reader)
                    mask0 = mask0 and (0x40.inv())
                }
                // taboolaConfigs has no mask bit, and both a JSON null here and a missing name
                // later throw.
                7 -> taboolaConfigs = immutableListOfTaboolaConfigAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("taboolaConfigs", "taboolaConfigs", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are skipped along with their whole value, however deeply
                    // nested, so extra fields do not fail parsing.
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, meaning all seven defaulted fields
        // were read. For example, if only _impl is absent, bit 3 stays set, mask0 becomes
        // 0xffffff88 and the reflective branch fills _impl with "client".
        return if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TaboolaModuleAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                taboolaConfigs = taboolaConfigs ?: throw
                Util.missingProperty("taboolaConfigs", "taboolaConfigs", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TaboolaModuleAdapter> = this.constructorRef
                ?: TaboolaModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker; fields that were never read are passed as null and replaced by their
            // defaults because their bits are set.
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                taboolaConfigs ?: throw Util.missingProperty("taboolaConfigs", "taboolaConfigs",
                    reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes fields in the same order as the options table; a null node throws, so callers who
     * need nulls must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TaboolaModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field name goes to the writer, including those holding null, and whether null
        // entries appear in the output follows the writer's serializeNulls setting.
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
        writer.name("taboolaConfigs")
        immutableListOfTaboolaConfigAdapter.toJson(writer, value_.taboolaConfigs)
        writer.endObject()
    }
}
