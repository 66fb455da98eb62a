/*
 * Converts TripDetailOptionsModalAdapter objects to and from JSON with Moshi, handing each field's
 * value to an adapter looked up once from the given Moshi instance. Reading matches names against
 * a fixed options list and records in a bitmask which fields appeared. It then calls either the
 * primary constructor or, when any field is missing, a reflected synthetic constructor that fills
 * in Kotlin defaults. Writing emits all nine names in a fixed order. The options order, the when
 * indices, the mask bits and the reflected parameter types must stay aligned whenever a field is
 * added or moved.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.OverflowMenuOptions
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

@Suppress("unused", "MemberVisibilityCanBePrivate")
public class TripDetailOptionsModalAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TripDetailOptionsModalAdapter>() {
    /**
     * Capacity 51 is the exact length of the result: 21 characters for the prefix plus 30 for the
     * class name and closing parenthesis.
     */
    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("TripDetailOptionsModalAdapter)")
    }

    /**
     * selectName returns the position of a matched name in this list, so each entry's index is the
     * case number used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type",
        "_id",
        "_name",
        "_impl",
        "_analyticsName",
        "_analyticsEvents",
        "_viewData",
        "title",
        "overflowMenuOptions",
    )

    /**
     * One adapter serves all four non-null string fields; the name argument only labels errors
     * from this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "_type",
    )

    /**
     * Shared by _analyticsName and title, both of which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "_analyticsName",
    )

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter<ImmutableMap<String,
        Boolean>?>(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
        Boolean::class.javaObjectType), emptySet(),
            "_analyticsEvents",
    )

    private val
            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter<ImmutableMap<String,
                ImmutableMap<String, String?>>?>(Types.newParameterizedType(ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                String::class.javaObjectType)), emptySet(),
            "_viewData",
    )

    private val nullableListOfOverflowMenuOptionsAdapter: JsonAdapter<List<OverflowMenuOptions>?> =
            moshi.adapter<List<OverflowMenuOptions>?>(Types.newParameterizedType(List::class.java,
            OverflowMenuOptions::class.java), emptySet(),
            "overflowMenuOptions",
    )

    /**
     * Filled on first use of the defaulting constructor. Concurrent first calls may each look it
     * up, and later calls reuse the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<TripDetailOptionsModalAdapter>? = null

    public override fun fromJson(reader: JsonReader): TripDetailOptionsModalAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var title: String? = null
        var overflowMenuOptions: List<OverflowMenuOptions>? = null
        // Every bit starts set, and reading a field clears its bit, from 0x1 for _type through
        // 0x100 for overflowMenuOptions. An explicit JSON null for a nullable field still clears
        // the bit, so that field gets null rather than its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped along with their values, so extra JSON properties
                    // never cause a parse failure.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of being stored, because the property is a
                    // non-null String.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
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
                7 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    overflowMenuOptions = nullableListOfOverflowMenuOptionsAdapter.fromJson(reader)

                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // All nine fields were present: call the constructor directly.
        if (mask0 == 0xfffffe00.toInt()) {
            @Suppress("UNCHECKED_CAST", "UNCHECKED_CAST")
            return TripDetailOptionsModalAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                title = title,
                overflowMenuOptions = overflowMenuOptions,
            )
        } else {
            // Example: JSON holding only the four underscore strings clears bits 0x1 to 0x8,
            // leaving mask0 as 0xfffffff0 (-16). The bits still set, 0x10 to 0x100, tell the
            // synthetic constructor to use defaults for the last five parameters. An absent _type
            // stays null here and is passed with bit 0x1 set, so its default applies.
            @Suppress("LocalVariableName")
            val _constructorRef = constructorRef
            // The parameter list mirrors the nine properties in declaration order, followed by the
            // int mask and the marker type that together pick out Kotlin's synthetic defaults
            // constructor.
            val localConstructor = _constructorRef ?:
                    TripDetailOptionsModalAdapter::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                            String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                            String::class.java, List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            @Suppress("UNCHECKED_CAST", "BoxedPrimitiveEquality", "UNCHECKED_CAST",
                    "UNCHECKED_CAST", "BoxedPrimitiveEquality"
            )

            // The trailing null fills the marker parameter. Reflection wraps any exception thrown
            // by the constructor in InvocationTargetException.
            return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName,
                    _analyticsEvents, _viewData, title, overflowMenuOptions, mask0,
                    null,
            ) as TripDetailOptionsModalAdapter
        }
    }

    public override fun toJson(writer: JsonWriter, value_: TripDetailOptionsModalAdapter?) {
        // Null values are rejected here; only a nullSafe wrapper lets them through, by handling
        // null before this method is called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine names are written in the options order. Whether null-valued nullable fields
        // appear in the output depends on the writer's serializeNulls setting.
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
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("overflowMenuOptions")
        nullableListOfOverflowMenuOptionsAdapter.toJson(writer, value_.overflowMenuOptions)
        writer.endObject()
    }
}
