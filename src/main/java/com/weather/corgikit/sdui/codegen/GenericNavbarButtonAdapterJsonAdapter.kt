/*
 * Converts JSON objects to and from GenericNavbarButtonAdapter with Moshi. fromJson matches each
 * key against a fixed name table and decodes its value with a delegate adapter for that type. It
 * records in a bit mask which defaulted parameters were present. That mask decides whether the
 * constructor is called directly or through a cached reflective constructor that fills in
 * defaults. toJson writes every field back under the same names.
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

class GenericNavbarButtonAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenericNavbarButtonAdapter>() {
    /**
     * The index of each name is the branch number in fromJson's when, so the order here must match
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
        "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "icon", "onTap",
        "screenReader")

    /**
     * Shared by the four required fields _type, _id, _name and _impl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "_type")

    /**
     * Shared by _analyticsName, icon and screenReader.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "_analyticsName")

    private val
        nullableImmutableMapOfStringBooleanAdapter:
        JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter<ImmutableMap<String, Boolean>?>(Types.newParameterizedType(
        ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
        emptySet(), "_analyticsEvents")

    private val
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                String::class.java)), emptySet(), "_viewData")

    /**
     * Decoding of each Action is left to whatever adapter the Moshi instance resolves for Action.
     */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter<ImmutableList<Action>?>(Types.newParameterizedType(ImmutableList::class.java,
        Action::class.java), emptySet(), "onTap")

    /**
     * Filled on first use and reused afterwards. Volatile makes a constructor stored by one thread
     * visible to others; if two threads race, the lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<GenericNavbarButtonAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GenericNavbarButtonAdapter)"

    override fun fromJson(reader: JsonReader): GenericNavbarButtonAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var icon: String? = null
        var onTap: ImmutableList<Action>? = null
        var screenReader: String? = null
        // Starts with all bits set. Bits 0 to 6 stand for the seven defaulted parameters, and a
        // bit is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values. A repeated known key simply
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key with a JSON null is rejected for a required string, while a
                    // missing key leaves its bit set so the default is used.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                        "_type", reader)
                    // Clears bit 0. For example, if only _type and _id are read, mask0 ends as
                    // 0xfffffffc.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id",
                        "_id", reader)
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
                // These three have no mask bit and are passed as read, so an absent key yields
                // null.
                7 -> icon = nullableStringAdapter.fromJson(reader)
                8 -> onTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                9 -> screenReader = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Equals 0xffffff80 only when all seven low bits are cleared, meaning every defaulted key
        // appeared.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GenericNavbarButtonAdapter(_type!!, _id!!, _name!!, _impl!!,
                _analyticsName, _analyticsEvents, (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), icon, onTap, screenReader)
        } else {
            // The parameter list is the ten fields, then an int mask, then the default-constructor
            // marker type. This is Kotlin's synthetic constructor, which applies defaults wherever
            // a mask bit is set.
            val localConstructor: Constructor<GenericNavbarButtonAdapter> =
                this.constructorRef ?:
                GenericNavbarButtonAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    ImmutableMap::class.java, ImmutableMap::class.java, String::class.java,
                    ImmutableList::class.java, String::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it };
            // Set mask bits make the constructor ignore the null placeholders and use defaults.
            // The trailing null fills the marker slot.
            return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName,
                _analyticsEvents, _viewData, icon, onTap, screenReader, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GenericNavbarButtonAdapter?) {
        if (value_ == null) {
            // A null object cannot be written here; callers wrap the adapter with nullSafe() to
            // allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All ten names are always written in the fixed order, and nullable values go to their own
        // adapters.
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
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("onTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onTap as ImmutableList<Action>?)
        writer.name("screenReader")
        nullableStringAdapter.toJson(writer, value_.screenReader)
        writer.endObject()
    }
}
