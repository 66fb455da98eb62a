/*
 * Converts ActivityNotificationToggleModuleAdapter to and from a JSON object with twelve fixed
 * keys, using Moshi. The adapter builds one delegate adapter per field type once, at construction,
 * and reuses them for every read and write. fromJson collects values into locals while clearing
 * one bit of a mask per key seen. If every key appeared it calls the constructor directly;
 * otherwise it reflectively calls the constructor that takes the mask, so that the class's own
 * defaults fill the absent parameters. toJson writes all twelve keys in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

internal class ActivityNotificationToggleModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityNotificationToggleModuleAdapter>() {
    /**
     * Key order here fixes the index selectName returns, so the when branches in fromJson and the
     * mask bit of each key (index n clears bit 1 shl n) depend on it; reordering this list without
     * updating both breaks parsing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
        "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title",
        "description", "iconResource", "isEnabled")

    /**
     * Non-null delegate shared by the seven required string keys, not only _type; the third
     * argument is just the field name Moshi uses when reporting a failed lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter<ImmutableMap<String, Boolean>?>(Types.newParameterizedType(
            ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
            emptySet(), "_analyticsEvents")

    /**
     * Inner map values are declared nullable for reading, so JSON null entries inside a _viewData
     * entry are accepted here.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(Types.newParameterizedType(
            ImmutableMap::class.java, String::class.java, Types.newParameterizedType(
                ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(),
            "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter<ImmutableList<String>?>(Types.newParameterizedType(ImmutableList::class.java,
            String::class.java), emptySet(), "_nativeViewDatas")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isEnabled")

    @Volatile
    private var constructorRef: Constructor<ActivityNotificationToggleModuleAdapter>? = null

    override fun fromJson(reader: JsonReader): ActivityNotificationToggleModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var title: String? = null
        var description: String? = null
        var iconResource: String? = null
        // Starts as false rather than null so that the primitive boolean slot of the reflective
        // constructor always gets a value; when the key is absent the mask bit tells the
        // constructor to use its own default instead.
        var isEnabled: Boolean? = false
        // All 32 bits set; bits 0 to 11 are cleared as the matching keys are read, and a bit left
        // set marks a parameter whose default should be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // With a duplicate key the later value overwrites the earlier one; its bit is already
            // clear, so the mask is unchanged.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options are dropped together with their whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _type = this.stringAdapter.fromJson(reader)
                    // A JSON null for a required key fails at once with an error naming the key
                    // and the reader's path, rather than being left for the constructor.
                    if (_type == null) {
                        throw Util.unexpectedNull("_type", "_type", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    _id = this.stringAdapter.fromJson(reader)
                    if (_id == null) {
                        throw Util.unexpectedNull("_id", "_id", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    _name = this.stringAdapter.fromJson(reader)
                    if (_name == null) {
                        throw Util.unexpectedNull("_name", "_name", reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    _impl = this.stringAdapter.fromJson(reader)
                    if (_impl == null) {
                        throw Util.unexpectedNull("_impl", "_impl", reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    // Nullable keys accept JSON null, but reading one still clears its bit, so an
                    // explicit null is kept instead of being replaced by the default.
                    _analyticsName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    _analyticsEvents = this.nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    _viewData =
                        this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    _nativeViewDatas = this.nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    description = this.stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    iconResource = this.stringAdapter.fromJson(reader)
                    if (iconResource == null) {
                        throw Util.unexpectedNull("iconResource", "iconResource", reader)
                    }
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    isEnabled = this.booleanAdapter.fromJson(reader)
                    if (isEnabled == null) {
                        throw Util.unexpectedNull("isEnabled", "isEnabled", reader)
                    }
                    mask0 = mask0 and 0x00000800.inv()
                }
            }
        }
        reader.endObject()
        // Example: if every key is present, bits 0 to 11 are cleared and mask0 equals 0xfffff000,
        // so the direct call is used. If only isEnabled is missing, bit 0x800 stays set, mask0 is
        // 0xfffff800, and the reflective path runs.
        if (mask0 == 0xfffff000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ActivityNotificationToggleModuleAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas,
                title = title!!,
                description = description!!,
                iconResource = iconResource!!,
                isEnabled = isEnabled!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ActivityNotificationToggleModuleAdapter> =
                this.constructorRef ?:
                    ActivityNotificationToggleModuleAdapter::class.java.getDeclaredConstructor(
					    String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ImmutableMap::class.java,
                        ImmutableMap::class.java,
                        ImmutableList::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
					).also { this.constructorRef = it }
            // Arguments follow the lookup's parameter order: the twelve fields, then the mask,
            // then null for the marker. Absent fields are passed as their initial locals, null or
            // false, and the mask tells the constructor which of them to replace with defaults.
            return localConstructor.newInstance(
                /* _type */ _type,
                /* _id */ _id,
                /* _name */ _name,
                /* _impl */ _impl,
                /* _analyticsName */ _analyticsName,
                /* _analyticsEvents */ _analyticsEvents,
                /* _viewData */ _viewData,
                /* _nativeViewDatas */ _nativeViewDatas,
                /* title */ title,
                /* description */ description,
                /* iconResource */ iconResource,
                /* isEnabled */ isEnabled,
                /* mask */ mask0,
                /* DefaultConstructorMarker */ null
			)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ActivityNotificationToggleModuleAdapter?
    ) {
        // This adapter does not accept a null object itself; callers that need null handling wrap
        // it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is handed to the writer on each call, in the same order as options, whether or
        // not its value is null.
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
        // The field is written through the adapter with nullable inner values, the same one used
        // for reading.
        this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
            value_._viewData)
        writer.name("_nativeViewDatas")
        this.nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("iconResource")
        this.stringAdapter.toJson(writer, value_.iconResource)
        writer.name("isEnabled")
        this.booleanAdapter.toJson(writer, value_.isEnabled)
        writer.endObject()
    }

    /**
     * The capacity 61 is the exact label length: 21 characters for the prefix and opening
     * parenthesis, 39 for the class name, and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("ActivityNotificationToggleModuleAdapter").append(')')
    }
}
