/*
 * Converts PersonalizeYourPlacesModuleAdapter values to and from JSON objects with Moshi. The
 * delegate adapters for every field type are fetched once, when the adapter is built. fromJson
 * reads keys in any order and matches them by their index in the options table. It records which
 * of the sixteen properties appeared in a bitmask. It then calls the normal constructor if every
 * property was present, or the Kotlin defaults constructor through reflection if any was missing,
 * caching that constructor in constructorRef. toJson writes all sixteen properties in one fixed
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
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class PersonalizeYourPlacesModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalizeYourPlacesModuleAdapter>() {
    /**
     * The position of each name here is the index that selectName returns, the case number in
     * fromJson and the bit that case clears in mask0, so reordering or inserting names shifts all
     * three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
        "_analyticsName", "_analyticsEvents", "_viewData", "titleText", "descText",
        "descTextRegistered", "buttonTextUnregistered", "buttonTextRegistered", "icons", "signUpAction",
        "editPlacesAction", "isForEditPlaces")

    /**
     * Shared by the four non-null string properties; a JSON null read through it makes fromJson
     * throw unexpectedNull rather than build the object.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "_type")

    /**
     * Shared by the seven nullable string properties, from _analyticsName through
     * buttonTextRegistered.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "_analyticsName")

    /**
     * Map values are requested as the boxed Boolean type because a parameterized type cannot take
     * a primitive argument.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
            moshi.adapter<ImmutableMap<String, Boolean>?>(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
                "_analyticsEvents")

    /**
     * The inner ImmutableMap type is nested inside the outer one, so Moshi builds one adapter that
     * reads a map of maps.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(),
                "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
            moshi.adapter<ImmutableList<String>?>(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(),
                "icons")

    /**
     * Serves both signUpAction and editPlacesAction, since they share the same list-of-Action
     * type.
     */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
            moshi.adapter<ImmutableList<Action>?>(Types.newParameterizedType(ImmutableList::class.java, Action::class.java), emptySet(),
                "signUpAction")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isForEditPlaces")

    @Volatile
    private var constructorRef: Constructor<PersonalizeYourPlacesModuleAdapter>? = null

    /**
     * The 56 is only a starting capacity for the builder.
     */
    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("PersonalizeYourPlacesModuleAdapter").append(')')
    }

    /**
     * Each present key overwrites its local and clears its bit in mask0; a key seen twice keeps
     * the last value. Unknown keys are skipped, so extra fields in the payload never fail the
     * parse.
     */
    public override fun fromJson(reader: JsonReader): PersonalizeYourPlacesModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var titleText: String? = null
        var descText: String? = null
        var descTextRegistered: String? = null
        var buttonTextUnregistered: String? = null
        var buttonTextRegistered: String? = null
        var icons: ImmutableList<String>? = null
        var signUpAction: ImmutableList<Action>? = null
        var editPlacesAction: ImmutableList<Action>? = null
        // Starts as false, not null, so the reflective call always passes a non-null value for the
        // primitive parameter; when the key is absent its mask bit tells the constructor to ignore
        // this value.
        var isForEditPlaces: Boolean? = false
        // -1 sets all 32 bits; bit i stays set until the property at options index i is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any name not in options, which the first branch handles by discarding
            // both the name and its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _type = stringAdapter.fromJson(reader)
                    if (_type == null) {
                        // An explicit null for a required string fails fast with the JSON path,
                        // instead of reaching the constructor as null.
                        throw Util.unexpectedNull("_type", "_type", reader)
                    } else {
                        // For example, after only _type is read, mask0 is -1 and 0xFFFFFFFE, which
                        // is 0xFFFFFFFE: bit 0 is cleared and the other fifteen property bits stay
                        // set.
                        mask0 = mask0 and 0x1.inv()
                    }
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader)
                    if (_id == null) {
                        throw Util.unexpectedNull("_id", "_id", reader)
                    } else {
                        mask0 = mask0 and 0x2.inv()
                    }
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader)
                    if (_name == null) {
                        throw Util.unexpectedNull("_name", "_name", reader)
                    } else {
                        mask0 = mask0 and 0x4.inv()
                    }
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader)
                    if (_impl == null) {
                        throw Util.unexpectedNull("_impl", "_impl", reader)
                    } else {
                        mask0 = mask0 and 0x8.inv()
                    }
                }
                4 -> {
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    // A nullable property counts as present even when its value is JSON null, so
                    // the explicit null is kept and its default is not applied.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    _viewData =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    titleText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    descText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    descTextRegistered = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    buttonTextUnregistered = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    buttonTextRegistered = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    icons = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    signUpAction = nullableImmutableListOfActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    editPlacesAction = nullableImmutableListOfActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    isForEditPlaces = booleanAdapter.fromJson(reader)
                    if (isForEditPlaces == null) {
                        // A JSON null for this flag fails the parse rather than falling back to
                        // the false default.
                        throw Util.unexpectedNull("isForEditPlaces", "isForEditPlaces", reader)
                    } else {
                        mask0 = mask0 and 0x8000.inv()
                    }
                }
            }
        }
        reader.endObject()
        // The low 16 bits are all clear only when every key appeared. For example, if only icons
        // is missing, bit 12 stays set, mask0 equals 0xFFFF1000, and the reflective branch runs.
        if (mask0 == 0xffff0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PersonalizeYourPlacesModuleAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                titleText = titleText,
                descText = descText,
                descTextRegistered = descTextRegistered,
                buttonTextUnregistered = buttonTextUnregistered,
                buttonTextRegistered = buttonTextRegistered,
                icons = icons,
                signUpAction = signUpAction,
                editPlacesAction = editPlacesAction,
                isForEditPlaces = isForEditPlaces!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: kotlin.run {
                // The Kotlin defaults constructor takes the sixteen declared parameters, then an
                // Int bitmask of parameters to default, then the marker type, so this argument
                // list must match the class's constructor exactly.
                val loc = PersonalizeYourPlacesModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, ImmutableList::class.java, ImmutableList::class.java,
                    ImmutableList::class.java, Boolean::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Later parses that lack a property reuse this constructor and skip the reflective
                // lookup.
                this.constructorRef = loc
                loc
            }
            // mask0 is passed as the defaults bitmask, so each still-set bit makes the constructor
            // use that parameter's default value instead of the local passed here. The final null
            // fills the marker slot.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                titleText,
                descText,
                descTextRegistered,
                buttonTextUnregistered,
                buttonTextRegistered,
                icons,
                signUpAction,
                editPlacesAction,
                isForEditPlaces,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: PersonalizeYourPlacesModuleAdapter?) {
        if (value_ == null) {
            // Callers that may hold a null value must wrap this adapter with nullSafe(), which
            // handles null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including those that came from defaults when parsing. Whether
        // null-valued properties appear in the output depends on the writer's serializeNulls
        // setting.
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
        writer.name("titleText")
        nullableStringAdapter.toJson(writer, value_.titleText)
        writer.name("descText")
        nullableStringAdapter.toJson(writer, value_.descText)
        writer.name("descTextRegistered")
        nullableStringAdapter.toJson(writer, value_.descTextRegistered)
        writer.name("buttonTextUnregistered")
        nullableStringAdapter.toJson(writer, value_.buttonTextUnregistered)
        writer.name("buttonTextRegistered")
        nullableStringAdapter.toJson(writer, value_.buttonTextRegistered)
        writer.name("icons")
        nullableImmutableListOfStringAdapter.toJson(writer, value_.icons)
        writer.name("signUpAction")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.signUpAction)
        writer.name("editPlacesAction")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.editPlacesAction)
        writer.name("isForEditPlaces")
        // Always written, because it is a non-null Boolean on the value.
        booleanAdapter.toJson(writer, value_.isForEditPlaces)
        writer.endObject()
    }
}
