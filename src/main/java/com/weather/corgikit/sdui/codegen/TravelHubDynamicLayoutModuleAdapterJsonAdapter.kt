/*
 * Converts TravelHubDynamicLayoutModuleAdapter objects to and from JSON objects with Moshi. The
 * constructor gets one delegate adapter per field type, and both fromJson and toJson route each
 * field through its matching delegate. While reading, fromJson gathers each named field into a
 * local and tracks in a bit mask which of the eight defaultable fields appeared. It then calls
 * either the plain constructor or a reflectively found defaults constructor, which it caches in
 * constructorRef for later calls. navBar and header are required on read, and toJson writes every
 * field name in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

// This is a generated file, please do not modify by hand

@Suppress("DEPRECATION", "FunctionName", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "RedundantExplicitType", "LocalVariableName", "SpellCheckingInspection")
internal class TravelHubDynamicLayoutModuleAdapterJsonAdapter(

    moshi: Moshi,
) : JsonAdapter<TravelHubDynamicLayoutModuleAdapter>() {

    /**
     * Positions in this list are the indices selectName returns, so the order must match the
     * branches of the when in fromJson: index 0 is _type and index 10 is tabPrefixButton.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
            "_nativeViewDatas", "navBar", "header", "tabPrefixButton")


    /**
     * Shared by _type, _id, _name and _impl; the last argument only names the property that Moshi
     * reports if it cannot create the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "_type")


    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "_analyticsName")


    /**
     * Boolean::class.javaObjectType asks for boxed Boolean values, the form that generic map
     * entries need.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")


    private val
            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            String::class.java)), emptySet(), "_viewData")


    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(), "_nativeViewDatas")


    private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
            moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "navBar")


    /**
     * tabPrefixButton uses a nullable delegate, so a JSON null for it is accepted without error.
     */
    private val nullableSubtabShelfDataAdapter: JsonAdapter<SubtabShelfData?> =
            moshi.adapter(SubtabShelfData::class.java, emptySet(), "tabPrefixButton")

    @Volatile
    private var constructorRef: Constructor<TravelHubDynamicLayoutModuleAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "TravelHubDynamicLayoutModuleAdapter)"

    override fun fromJson(reader: JsonReader): TravelHubDynamicLayoutModuleAdapter {
        var type: String? = null
        var id: String? = null
        var name: String? = null
        var impl: String? = null
        var analyticsName: String? = null
        var analyticsEvents: ImmutableMap<String, Boolean>? = null
        var viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
        var nativeViewDatas: ImmutableList<String>? = null
        var navBar: SduiNodeDefinition? = null
        var header: SduiNodeDefinition? = null
        var tabPrefixButton: SubtabShelfData? = null
        // Starts with every bit set. Bits 1 through 128 are cleared as the eight fields from _type
        // to _nativeViewDatas are read, so a bit still set later means that field was absent from
        // the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name, even when the
                    // unknown value is a nested object or array.
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // The delegate returns null for a JSON null, so an explicit null is rejected
                    // here, while an absent _type keeps its bit set and gets the constructor
                    // default.
                    if (type == null) {
                        throw Util.unexpectedNull("_type", "_type", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("_id", "_id", reader)
                    }
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("_name", "_name", reader)
                    }
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    impl = stringAdapter.fromJson(reader)
                    if (impl == null) {
                        throw Util.unexpectedNull("_impl", "_impl", reader)
                    }
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    // Nullable fields accept a JSON null and still clear their bit, so an explicit
                    // null replaces the constructor default instead of using it.
                    analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    viewData =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    // navBar and header have no mask bit: a null value throws here, and an absent
                    // one throws missingProperty after the object ends.
                    navBar = sduiNodeDefinitionAdapter.fromJson(reader)
                    if (navBar == null) {
                        throw Util.unexpectedNull("navBar", "navBar", reader)
                    }
                }
                9 -> {
                    header = sduiNodeDefinitionAdapter.fromJson(reader)
                    if (header == null) {
                        throw Util.unexpectedNull("header_", "header", reader)
                    }
                }
                10 -> {
                    // tabPrefixButton has no mask bit either; when absent it stays null, and the
                    // direct constructor call passes that null as is.
                    tabPrefixButton = nullableSubtabShelfDataAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Equality holds only when all eight low bits are cleared, that is, when every defaultable
        // field was present. For example, JSON without _analyticsName leaves bit 16 set, giving
        // 0xffffff10 (-240), which takes the reflective path.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            type as String
            // Like the cast of type just above, these casts cannot fail here, because the cleared
            // bits prove each of the four strings was read and passed its null check.
            id as String
            name as String
            impl as String
            return TravelHubDynamicLayoutModuleAdapter(
                _type = type,
                _id = id,
                _name = name,
                _impl = impl,
                _analyticsName = analyticsName,
                _analyticsEvents = analyticsEvents,
                _viewData = viewData,
                _nativeViewDatas = nativeViewDatas,
                navBar = navBar ?: throw Util.missingProperty("navBar", "navBar", reader),
                header = header ?: throw Util.missingProperty("header_", "header", reader),
                tabPrefixButton = tabPrefixButton
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TravelHubDynamicLayoutModuleAdapter> =
                this.constructorRef ?:
                    TravelHubDynamicLayoutModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
                    SduiNodeDefinition::class.java, SduiNodeDefinition::class.java,
                    SubtabShelfData::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The synthetic constructor takes the eleven values plus the mask and a marker
            // argument. For each set bit it ignores the passed value, which is null for an absent
            // field, and uses the declared default. navBar and header are checked first, so a
            // missing one throws before any instance is made.
            return localConstructor.newInstance(
                type,
                id,
                name,
                impl,
                analyticsName,
                analyticsEvents,
                viewData,
                nativeViewDatas,
                navBar ?: throw Util.missingProperty("navBar", "navBar", reader),
                header ?: throw Util.missingProperty("header_", "header", reader),
                tabPrefixButton,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all eleven names in declaration order, each through the same delegate used for
     * reading. A null nullable field is written as a JSON null, which JsonWriter drops together
     * with its name unless serializeNulls is on. Reading such output back then yields the
     * constructor default rather than null.
     */
    override fun toJson(writer: JsonWriter, value_: TravelHubDynamicLayoutModuleAdapter?) {
        // Throws instead of writing a JSON null, so this adapter never emits null for the object
        // itself.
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
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        // navBar and header go through the one shared SduiNodeDefinition delegate, so both are
        // written in the same format they are read in.
        writer.name("navBar")
        sduiNodeDefinitionAdapter.toJson(writer, value_.navBar)
        writer.name("header")
        sduiNodeDefinitionAdapter.toJson(writer, value_.header)
        writer.name("tabPrefixButton")
        nullableSubtabShelfDataAdapter.toJson(writer, value_.tabPrefixButton)
        writer.endObject()
    }
}
