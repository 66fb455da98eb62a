/*
 * Reads and writes RoutinesScreenModuleAdapter as a JSON object for Moshi. fromJson matches each
 * name against a fixed options table and decodes its value with a delegate adapter built once per
 * instance. It also tracks in a bitmask which defaulted properties appeared. If all of them
 * appeared, it calls the primary constructor; otherwise it passes the mask to a synthetic defaults
 * constructor found by reflection and cached. toJson writes every property back in the same fixed
 * order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class RoutinesScreenModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<RoutinesScreenModuleAdapter>() {
    /**
     * Positions in this table are the indexes that selectName returns and that the when branches
     * in fromJson match. Reordering names here without updating those branches would send values
     * into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
    "_type",
    "_id",
    "_name",
    "_impl",
    "_analyticsName",
    "_analyticsEvents",
    "_viewData",
    "navBar",
    "feed",
    "editAction"
    )

    /**
     * Shared by all four non-null string properties; a JSON null for any of them is rejected in
     * fromJson rather than here.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter<ImmutableMap<String,
            Boolean>?>(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter<ImmutableMap<String,
    ImmutableMap<String, String?>>?>(Types.newParameterizedType(ImmutableMap::class.java,
        String::class.java, Types.newParameterizedType(ImmutableMap::class.java,
            String::class.java, String::class.javaObjectType)), emptySet(), "_viewData")

    /**
     * One adapter serves both navBar and feed. These are the only properties without defaults, so
     * they carry no bit in the mask.
     */
    private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
        moshi.adapter<SduiNodeDefinition>(SduiNodeDefinition::class.java, emptySet(), "navBar")

    private val nullableImmutableListOfActionAdapter:
            JsonAdapter<ImmutableList<Action>?> = moshi.adapter<ImmutableList<Action>?>(
            Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
    emptySet(), "editAction")

    // Cached synthetic constructor that fills in the defaults of absent properties
    @Volatile
    private var constructorRef: Constructor<RoutinesScreenModuleAdapter>? = null

    /**
     * Capacity 49 is the exact length of the result: 21 characters of prefix, 27 of the class name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RoutinesScreenModuleAdapter").append(')')
    }

    /**
     * Values go into nullable locals first, since JSON may list names in any order. The object is
     * built only after endObject.
     */
    override fun fromJson(reader: JsonReader): RoutinesScreenModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var navBar: SduiNodeDefinition? = null
        var feed: SduiNodeDefinition? = null
        var editAction: ImmutableList<Action>? = null
        // Each cleared bit marks a property with a default value that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A name given with an explicit JSON null fails here with unexpectedNull. An
                    // absent name instead keeps its bit set and gets the default.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                        "_type", reader)
                    // Bits follow constructor parameter positions: _type is 0x1, _id 0x2, _name
                    // 0x4, and so on.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id",
                        "_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                        "_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                        "_impl", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                // No mask bit here: navBar has no default, so if it is absent, missingProperty
                // catches it later.
                7 -> navBar = sduiNodeDefinitionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("navBar", "navBar", reader)
                8 -> feed = sduiNodeDefinitionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("feed", "feed", reader)
                9 -> {
                    editAction = nullableImmutableListOfActionAdapter.fromJson(reader)
                    // editAction is the tenth constructor parameter, hence bit 9 (0x200); bits 7
                    // and 8 belong to navBar and feed and stay set.
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // -640 is -1 with bits 0x1 through 0x40 and 0x200 cleared (0x27F = 639, and -1 minus 639 =
        // -640). If, say, only _id is absent, bit 0x2 stays set, mask0 is -638, and the else
        // branch runs.
        if (mask0 == -640) {
            // All properties with defaults were present, call the primary constructor directly
            return RoutinesScreenModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                navBar = navBar ?: throw Util.missingProperty("navBar", "navBar", reader),
                feed = feed ?: throw Util.missingProperty("feed", "feed", reader),
                editAction = editAction,
            )
        } else {
            // The defaults constructor takes the ten properties plus the int mask and a marker
            // parameter. It is looked up on first use and stored, so later calls skip reflection.
            val localConstructor: Constructor<RoutinesScreenModuleAdapter> = this.constructorRef
                ?: RoutinesScreenModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    SduiNodeDefinition::class.java,
                    SduiNodeDefinition::class.java,
                    ImmutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor which arguments to replace with their
            // declared defaults, and the trailing null fills the marker slot. navBar and feed are
            // checked first, so a missing required node throws missingProperty.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                navBar ?: throw Util.missingProperty("navBar", "navBar", reader),
                feed ?: throw Util.missingProperty("feed", "feed", reader),
                editAction,
                mask0,
                null
            )
        }
    }

    /**
     * Only non-null values are written; nullable values need this adapter wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: RoutinesScreenModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nullable ones included, in the same order as the options
        // table; the writer decides whether nulls appear.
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
        writer.name("navBar")
        sduiNodeDefinitionAdapter.toJson(writer, value_.navBar)
        writer.name("feed")
        sduiNodeDefinitionAdapter.toJson(writer, value_.feed)
        writer.name("editAction")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.editAction)
        writer.endObject()
    }
}
