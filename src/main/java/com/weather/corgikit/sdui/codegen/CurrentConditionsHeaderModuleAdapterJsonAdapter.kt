/*
 * Reads and writes CurrentConditionsHeaderModuleAdapter as a JSON object through Moshi. fromJson
 * maps each known key to an index using the options table and hands its value to a per-type
 * delegate adapter. It also tracks, in a bit mask, which of the seven defaulted parameters were
 * seen. If all seven were present, the primary constructor is called directly. Otherwise the mask
 * goes to the cached defaults-aware constructor, which fills in the declared defaults. toJson
 * writes every property in a fixed order.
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

import kotlinx.collections.immutable.ImmutableMap

public class CurrentConditionsHeaderModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrentConditionsHeaderModuleAdapter>() {
    /**
     * Index order here must match the when branches in fromJson, so keys can only be added or
     * reordered in both places together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
        "backgroundColor", "backgroundImageUrl", "highLowKey", "onGovernmentAlertTap", "slotName"
    )

    /**
     * One String adapter serves every non-null string field. The name argument is only used to
     * label errors, and non-null enforcement happens at each call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean uses its boxed type because a generic map cannot hold a primitive value type.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * Describes a map of string to map of string to string. Nested values may be null, matching
     * the String? in the property type.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
                String::class.java, Types.newParameterizedType(ImmutableMap::class.java,
                String::class.java, String::class.java)), emptySet(), "_viewData")

    private val nullableActionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, emptySet(), "onGovernmentAlertTap")

    /**
     * Holds the defaults-aware constructor once it has been looked up. The field is volatile so
     * that other threads see the reference after it is published. Concurrent first calls may each
     * do the lookup, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CurrentConditionsHeaderModuleAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CurrentConditionsHeaderModuleAdapter)"

    /**
     * Throws if a required key is missing or a non-null key holds null. A key that appears twice
     * keeps its last value, because each branch simply overwrites the local.
     */
    override fun fromJson(reader: JsonReader): CurrentConditionsHeaderModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var backgroundColor: String? = null
        var backgroundImageUrl: String? = null
        var highLowKey: String? = null
        var onGovernmentAlertTap: Action? = null
        var slotName: String? = null

        // One bit per defaulted parameter; a bit is cleared once its value has been read
        var deserializeIndex = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Reading _type clears bit 0x1. An explicit JSON null throws unexpectedNull rather
                // than falling back to the "unknown" style default.
                0 -> { _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader); deserializeIndex = deserializeIndex and 0x1.inv() }
                1 -> { _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader); deserializeIndex = deserializeIndex and 0x2.inv() }
                2 -> { _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader); deserializeIndex = deserializeIndex and 0x4.inv() }
                3 -> { _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader); deserializeIndex = deserializeIndex and 0x8.inv() }
                // An explicit null still clears the bit, so a present null counts as supplied and
                // is not replaced by the default.
                4 -> { _analyticsName = nullableStringAdapter.fromJson(reader); deserializeIndex = deserializeIndex and 0x10.inv() }
                5 -> { _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader); deserializeIndex = deserializeIndex and 0x20.inv() }
                6 -> { _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader); deserializeIndex = deserializeIndex and 0x40.inv() }
                // Not-defaulted fields leave the mask alone. For these, a null value fails here,
                // while an absent key fails later with missingProperty.
                7 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                8 -> backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                9 -> highLowKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highLowKey", "highLowKey", reader)
                10 -> onGovernmentAlertTap = nullableActionAdapter.fromJson(reader)
                11 -> slotName = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // All seven defaulted parameters were present in the JSON
        if (deserializeIndex == -128) {
            // The mask equals -128 when -1 has all seven low bits (0x7F) cleared. The !! calls
            // cannot fail on this path, because a bit for a non-null field is only cleared after a
            // non-null read.
            return CurrentConditionsHeaderModuleAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
                backgroundImageUrl = backgroundImageUrl,
                highLowKey = highLowKey ?: throw Util.missingProperty("highLowKey", "highLowKey", reader),
                onGovernmentAlertTap = onGovernmentAlertTap,
                slotName = slotName
            )
        }

        // Example: JSON without _id and _impl leaves bits 0x2 and 0x8 set, so the mask is -128 |
        // 0x2 | 0x8 = -118. The constructor then uses its declared defaults for those two
        // parameters only.
        var ctor = constructorRef
        if (ctor == null) {
            // The trailing Int and marker parameters select Kotlin's constructor for default
            // arguments. The first twelve types must match the property order exactly.
            ctor = CurrentConditionsHeaderModuleAdapter::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                String::class.java, String::class.java, String::class.java, Action::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }
        // The final null fills the marker slot. Missing non-null parameters arrive as null, and
        // the constructor replaces them according to their set mask bits.
        return ctor.newInstance(
            _type, _id, _name, _impl, _analyticsName, _analyticsEvents, _viewData,
            backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
            backgroundImageUrl,
            highLowKey ?: throw Util.missingProperty("highLowKey", "highLowKey", reader),
            onGovernmentAlertTap, slotName, deserializeIndex, null
        )
    }

    /**
     * Callers that need to write a null value must use nullSafe(), because this method rejects
     * null outright.
     */
    override fun toJson(writer: JsonWriter, value_: CurrentConditionsHeaderModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, including nullable ones. Whether null entries appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("_type"); stringAdapter.toJson(writer, value_._type)
        writer.name("_id"); stringAdapter.toJson(writer, value_._id)
        writer.name("_name"); stringAdapter.toJson(writer, value_._name)
        writer.name("_impl"); stringAdapter.toJson(writer, value_._impl)
        writer.name("_analyticsName"); nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents"); nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData"); nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
        writer.name("backgroundColor"); stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("backgroundImageUrl"); nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.name("highLowKey"); stringAdapter.toJson(writer, value_.highLowKey)
        writer.name("onGovernmentAlertTap"); nullableActionAdapter.toJson(writer, value_.onGovernmentAlertTap)
        writer.name("slotName"); nullableStringAdapter.toJson(writer, value_.slotName)
        writer.endObject()
    }
}
