/*
 * Converts TravelFeedbackMessageModuleAdapter to and from JSON objects with Moshi. The constructor
 * resolves one child adapter for each distinct property type up front. fromJson walks the object's
 * keys, routes each key through the options table to the matching adapter, and records which keys
 * appeared in a bit mask. That mask decides whether the object is built with the plain primary
 * constructor or with a reflectively found constructor that fills absent properties from their
 * declared defaults. toJson writes the same 13 keys back in a fixed order, and the only mutable
 * state is the lazily cached constructor.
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
import kotlinx.collections.immutable.persistentListOf

/**
 * The constructor asks Moshi for every child adapter eagerly, so a missing adapter for
 * ImmutableMap, ImmutableList or Action fails when this adapter is created, not at the first
 * parse.
 */
class TravelFeedbackMessageModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TravelFeedbackMessageModuleAdapter>() {
    /**
     * A name's position in this list is the index that selectName returns. The when branches in
     * fromJson and the mask bits both depend on it, because the key at index n clears bit n.
     * Inserting or reordering a name means renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_type",
            "_id",
            "_name",
            "_impl",
            "_analyticsName",
            "_analyticsEvents",
            "_viewData",
            "title",
            "message",
            "iconName",
            "backgroundColor",
            "action",
            "registrationAction",
        )

    /**
     * This one adapter is shared by all four required keys. The last argument is only a label for
     * diagnostics, so reusing it for _id, _name and _impl still reads correctly.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "_type",
        )

    /**
     * Used for every optional string key, so a JSON null is stored as null instead of raising an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "_analyticsName",
        )

    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
            ),
            emptySet(),
            "_analyticsEvents",
        )

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                    ImmutableMap::class.java,
                    String::class.java,
                    String::class.java,
                ),
            ),
            emptySet(),
            "_viewData",
        )

    /**
     * Serves both action and registrationAction, which share one element type.
     */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                Action::class.java,
            ),
            emptySet(),
            "action",
        )

    @Volatile
    private var constructorRef: Constructor<TravelFeedbackMessageModuleAdapter>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(TravelFeedbackMessageModuleAdapter)"

    override fun fromJson(reader: JsonReader): TravelFeedbackMessageModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
        var title: String? = null
        var message: String? = null
        var iconName: String? = null
        var backgroundColor: String? = null
        var action: ImmutableList<Action>? = null
        var registrationAction: ImmutableList<Action>? = null
        // Starts with all bits set, and each handled key clears its own bit. A bit still set in
        // the low 13 therefore means that key never appeared. An explicit JSON null for an
        // optional key counts as present and clears the bit. A repeated key is read again, and its
        // later value wins.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their value, so extra fields in the
                    // payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for _type fails here rather than falling back to a default. Only
                    // an absent key leads to the default path.
                    _type =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "_type",
                                "_type",
                                reader,
                            )
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    _id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "_id",
                                "_id",
                                reader,
                            )
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    _name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "_name",
                                "_name",
                                reader,
                            )
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    _impl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "_impl",
                                "_impl",
                                reader,
                            )
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
                8 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
                9 -> {
                    iconName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000400.inv()
                }
                10 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000800.inv()
                }
                11 -> {
                    action = nullableImmutableListOfActionAdapter.fromJson(reader)
                    mask = mask and 0x00001000.inv()
                }
                12 -> {
                    registrationAction = nullableImmutableListOfActionAdapter.fromJson(reader)
                    mask = mask and 0x00002000.inv()
                }
                else -> {
                }
            }
        }
        // With every key seen, mask is -1 with bits 0-6 and 8-13 cleared, which is 0xFFFFC080, or
        // -16256; bit 7, _nativeViewDatas, which is not read, keeps its default. If only title
        // were missing, bit 8 (256) would stay set, making mask -16000, and the else branch would
        // run.
        reader.endObject()
        // All 13 keys were present: the primary constructor can be used directly.
        if (mask == -16256) {
            // The four casts cannot fail on this path, because every required key was seen and
            // each value was checked non-null when read.
            @Suppress("UNCHECKED_CAST")
            return TravelFeedbackMessageModuleAdapter(
                _type as String,
                _id as String,
                _name as String,
                _impl as String,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                persistentListOf(),
                title,
                message,
                iconName,
                backgroundColor,
                action,
                registrationAction,
            )
        } else {
            // Looked up with the 14 property types followed by an int mask and the marker type.
            // These match the extra parameters Kotlin adds to a constructor that has default
            // arguments.
            val localConstructor: Constructor<TravelFeedbackMessageModuleAdapter> =
                this.constructorRef ?: TravelFeedbackMessageModuleAdapter::class.java.getDeclaredConstructor(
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
                    String::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask makes the constructor take the declared default for every parameter whose
            // bit is set, ignoring the null placeholders passed in those slots. The trailing null
            // fills the marker parameter. Exceptions thrown inside the constructor arrive wrapped
            // in InvocationTargetException.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                null,
                title,
                message,
                iconName,
                backgroundColor,
                action,
                registrationAction,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TravelFeedbackMessageModuleAdapter?,
    ) {
        // Throws before beginObject, so nothing is written for a null value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on every call, in the same order as options. Whether null-valued
        // optional keys appear in the output depends on the writer's serializeNulls setting.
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
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("iconName")
        nullableStringAdapter.toJson(writer, value_.iconName)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("action")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.action)
        writer.name("registrationAction")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.registrationAction)
        writer.endObject()
    }
}
