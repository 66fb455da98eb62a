/*
 * Converts SunMoonModuleAdapter to and from JSON objects with Moshi. The constructor builds one
 * delegate adapter per property type. fromJson matches key names against a prebuilt option list
 * and records in a bitmask which defaulted properties it read. It then either calls the
 * constructor directly or calls Kotlin's defaults constructor through reflection. toJson writes
 * every property under its JSON name in declaration order.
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

/**
 * Generated JSON adapter for [SunMoonModuleAdapter].
 */
class SunMoonModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<SunMoonModuleAdapter>() {

    /**
     * Holds the reflective defaults constructor once it has been looked up. It is volatile so that
     * other threads see the stored reference; concurrent first calls may each look it up, and the
     * last write is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<SunMoonModuleAdapter>? = null

    /**
     * Option indexes 0 to 9 follow this order and must match the when branches in fromJson.
     * selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_type", "_id", "_name", "_impl",
            "_analyticsName", "_analyticsEvents", "_viewData",
            "detailsPageKey", "slotNames", "onTapActions",
        )

    /**
     * Shared by the four non-null metadata strings and detailsPageKey; each caller turns a null
     * result into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")
    /**
     * Same String type as stringAdapter, but used where a null value is allowed and stored.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")
    /**
     * Boolean::class.javaObjectType gives java.lang.Boolean, because a primitive type cannot be a
     * type argument.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
            emptySet(),
            "_analyticsEvents",
        )
    /**
     * A nested parameterized type, a map of strings to maps of strings to strings, matching
     * _viewData.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java),
            ),
            emptySet(),
            "_viewData",
        )
    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(),
            "slotNames",
        )
    /**
     * Each list element is decoded by whatever adapter this Moshi instance holds for Action.
     */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
            emptySet(),
            "onTapActions",
        )

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(SunMoonModuleAdapter)") }

    override fun fromJson(reader: JsonReader): SunMoonModuleAdapter {
        reader.beginObject()

        // A set bit means the defaulted parameter was not read and takes its default value
        var mask0 = -1
        // All locals start as null; for defaulted properties, mask0 rather than null tells a
        // missing key from one that was read.
        var _type: String? = null; var _id: String? = null; var _name: String? = null; var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var detailsPageKey: String? = null
        var slotNames: ImmutableList<String>? = null
        var onTapActions: ImmutableList<Action>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    // Clears bit 0 to mark _type as read. Bits 1 to 6 do the same for the next six
                    // properties, in parameter order.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // An explicit JSON null is stored and still clears the bit, so null is passed
                    // instead of the default.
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
                // detailsPageKey has no default and takes no mask bit. A JSON null is rejected
                // here, and an absent key is rejected after the loop.
                7 -> detailsPageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailsPageKey", "detailsPageKey", reader)
                // slotNames and onTapActions take no mask bit; an unset local passes null, which
                // equals their declared default.
                8 -> slotNames = nullableImmutableListOfStringAdapter.fromJson(reader)
                9 -> onTapActions = nullableImmutableListOfActionAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -128 is -1 with bits 0 to 6 cleared (0xFFFFFF80), meaning all seven defaulted properties
        // were read. For example, a missing _id leaves bit 1 set, so mask0 is -126 and the
        // reflective path runs.
        if (mask0 == -128) {
            // These casts cannot fail, because each of those four branches throws rather than
            // storing null.
            return SunMoonModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                detailsPageKey = detailsPageKey ?: throw Util.missingProperty("detailsPageKey", "detailsPageKey", reader),
                slotNames = slotNames,
                onTapActions = onTapActions,
            )
        }

        // Kotlin's synthetic defaults constructor takes the ten parameters, then an Int bitmask,
        // then a DefaultConstructorMarker. For each set bit it uses the declared default instead
        // of the value passed.
        val localConstructor: Constructor<SunMoonModuleAdapter> = this.constructorRef
            ?: SunMoonModuleAdapter::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                ImmutableMap::class.java, ImmutableMap::class.java, String::class.java,
                ImmutableList::class.java, ImmutableList::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // mask0 is passed as read, so the null placeholders given for unread defaulted parameters
        // are replaced by their defaults. The marker argument is null.
        return localConstructor.newInstance(
            _type,
            _id,
            _name,
            _impl,
            _analyticsName,
            _analyticsEvents,
            _viewData,
            detailsPageKey ?: throw Util.missingProperty("detailsPageKey", "detailsPageKey", reader),
            slotNames,
            onTapActions,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SunMoonModuleAdapter?) {
        // A null value is refused here; wrapping this adapter with nullSafe() lets null be
        // written.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All ten properties are written every time in declaration order, including nullable ones
        // whose value is null.
        writer.name("_type"); stringAdapter.toJson(writer, value_._type)
        writer.name("_id"); stringAdapter.toJson(writer, value_._id)
        writer.name("_name"); stringAdapter.toJson(writer, value_._name)
        writer.name("_impl"); stringAdapter.toJson(writer, value_._impl)
        writer.name("_analyticsName"); nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents"); nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData"); nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
        writer.name("detailsPageKey"); stringAdapter.toJson(writer, value_.detailsPageKey)
        writer.name("slotNames"); nullableImmutableListOfStringAdapter.toJson(writer, value_.slotNames)
        writer.name("onTapActions"); nullableImmutableListOfActionAdapter.toJson(writer, value_.onTapActions)
        writer.endObject()
    }
}
