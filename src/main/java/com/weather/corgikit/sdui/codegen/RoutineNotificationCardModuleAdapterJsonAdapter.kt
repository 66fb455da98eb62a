/*
 * Converts RoutineNotificationCardModuleAdapter to and from JSON with Moshi. The per-type adapters
 * are fetched from the Moshi instance once, at construction, and both directions reuse them.
 * fromJson accepts keys in any order and matches each one to a branch by its index in options. It
 * records in a bitmask which defaulted fields appeared, and that mask decides whether the primary
 * constructor or Kotlin's default-argument constructor builds the object. toJson always writes
 * every property, in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class RoutineNotificationCardModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RoutineNotificationCardModuleAdapter>() {
    /**
     * The order of names here fixes the indexes that selectName returns in fromJson, so inserting
     * or reordering a name means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "title", "description", "liveForecastLabel", "liveForecastEnabled")

    /**
     * Shared by the four non-null string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Same String type as stringAdapter, but used for every field that may be null, including the
     * three card text fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean::class.javaObjectType asks for the boxed java.lang.Boolean, because a map value
     * cannot be a primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * Nested type: the outer map goes from a string to an inner string-to-string map, matching
     * _viewData.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(Types.newParameterizedType(
            ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "liveForecastEnabled")

    @Volatile
    private var constructorRef: Constructor<RoutineNotificationCardModuleAdapter>? = null

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("RoutineNotificationCardModuleAdapter").append(')')
    }

    /**
     * A null local means the key was absent from the JSON. For the four card fields, that null
     * goes straight to the constructor.
     */
    override fun fromJson(reader: JsonReader): RoutineNotificationCardModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var title: String? = null
        var description: String? = null
        var liveForecastLabel: String? = null
        var liveForecastEnabled: Boolean? = null
        // All bits start set. Bits 0 to 6 stand for the seven defaulted parameters in order, and
        // each bit is cleared when its key is read, so a bit still set later means "use the
        // default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a non-null field throws a JsonDataException that
                    // names the field and the reader's path.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)

                    // 1.inv() has every bit set except bit 0, so this clears only the bit for
                    // _type.
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)

                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)

                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)

                    mask0 = mask0 and (8.inv())
                }

                4 -> {
                    // A JSON null counts as present here: the bit is still cleared and the null is
                    // passed on instead of the default.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }

                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }

                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }

                // The card fields have no defaults, so no mask bit is kept for them; an absent key
                // leaves the field null.
                7 -> title = nullableStringAdapter.fromJson(reader)
                8 -> description = nullableStringAdapter.fromJson(reader)
                9 -> liveForecastLabel = nullableStringAdapter.fromJson(reader)
                10 -> liveForecastEnabled = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -128 is -1 with bits 0 to 6 cleared, meaning all seven defaulted keys were present. The
        // !! operators cannot fail here, because each bit is cleared only after a non-null value
        // has been assigned.
        if (mask0 == -128) {
            return RoutineNotificationCardModuleAdapter(_type!!, _id!!, _name!!, _impl!!, _analyticsName, _analyticsEvents, (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), title, description, liveForecastLabel, liveForecastEnabled)
        }
        // The signature is the eleven parameters plus the int mask and the
        // DefaultConstructorMarker that Kotlin appends to its default-argument constructor.
        val localConstructor: Constructor<RoutineNotificationCardModuleAdapter> = this.constructorRef ?: RoutineNotificationCardModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: JSON with only _type and title gives mask0 = -2. Bits 1 to 6 stay set, so _id
        // and _name become "unknown", _impl becomes "client", and _analyticsName, _analyticsEvents
        // and _viewData become null. The trailing null fills the marker slot.
        return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents, _viewData, title, description, liveForecastLabel, liveForecastEnabled, mask0, null)
    }
    /**
     * Writes all eleven names in declaration order, regardless of what was read. Whether null
     * values are actually emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RoutineNotificationCardModuleAdapter?) {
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
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("liveForecastLabel")
        nullableStringAdapter.toJson(writer, value_.liveForecastLabel)
        writer.name("liveForecastEnabled")
        nullableBooleanAdapter.toJson(writer, value_.liveForecastEnabled)
        writer.endObject()
    }
}
