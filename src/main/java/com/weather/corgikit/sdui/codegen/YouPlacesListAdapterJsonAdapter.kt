/*
 * Converts YouPlacesListAdapter to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed name table and decodes its value with a delegate adapter for that type. It
 * records in a bitmask which of the eight properties appeared. When all eight appeared it calls
 * the public constructor directly; otherwise it calls the Kotlin default-argument constructor,
 * found once by reflection and cached, so absent keys take the data class defaults. toJson writes
 * all eight keys back in table order with the same delegates.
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

public class YouPlacesListAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<YouPlacesListAdapter>() {
    /**
     * Key table for selectName: a key's index here is both the branch taken in fromJson and the
     * bit cleared in mask0, so its order must match both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
        "_analyticsName", "_analyticsEvents", "_viewData", "editPlacesAction")

    /**
     * Shared by the four non-null string properties; a JSON null for any of them makes fromJson
     * throw rather than fall back to the default.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "_analyticsName")

    /**
     * Boolean is requested as its boxed class because map values must be objects.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                    String::class.java)), emptySet(), "_viewData")

    /**
     * Action values are decoded by whatever adapter this Moshi instance provides for Action.
     */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
            emptySet(), "editAction")

    // Cached synthetic constructor that applies defaults for properties absent from the JSON.
    @Volatile
    private var constructorRef: Constructor<YouPlacesListAdapter>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("YouPlacesListAdapter").append(')')
    }

    public override fun fromJson(reader: JsonReader): YouPlacesListAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var editPlacesAction: ImmutableList<Action>? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table; a
            // repeated key overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                        "_type", reader)
                    // Bit i is cleared for option i; for example, option 0 clears bit 0, turning
                    // -1 into 0xfffffffe.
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
                    // An explicit JSON null still clears the bit, so the key counts as present and
                    // null is passed on.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    editPlacesAction = nullableImmutableListOfActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the low eight bits are used. All eight cleared leaves 0xffffff00, which means every
        // property was read and the non-null ones were already checked, so the casts below cannot
        // fail.
        if (mask0 == 0xffffff00.toInt()) {
            return YouPlacesListAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                editAction = editPlacesAction,
            )
        } else {
            // At least one key was missing. For input holding only _id and editPlacesAction, mask0
            // is 0xffffff7d, and its set bits tell the synthetic constructor which parameters to
            // replace with defaults, so _type becomes "Module:You Places List".
            val localConstructor: Constructor<YouPlacesListAdapter> = this.constructorRef
                ?: YouPlacesListAdapter::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The constructor is kept in the volatile field so later calls skip the
                    // reflective lookup.
                    this.constructorRef = it
                }
            // The trailing null fills the DefaultConstructorMarker parameter, which the synthetic
            // constructor takes after the mask.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                editPlacesAction,
                mask0,
                null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: YouPlacesListAdapter?) {
        // This adapter rejects a null object; nullSafe() wraps it to write JSON null instead.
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
        // The editAction property is written under the editPlacesAction key so that fromJson can
        // read it back.
        writer.name("editPlacesAction")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.editAction)
        writer.endObject()
    }
}
