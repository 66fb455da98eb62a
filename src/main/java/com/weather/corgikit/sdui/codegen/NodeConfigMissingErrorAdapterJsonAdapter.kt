/*
 * Converts NodeConfigMissingErrorAdapter objects to and from JSON objects with Moshi. Delegate
 * adapters taken from the Moshi instance at construction read and write each field, and a fixed
 * Options table turns the ten JSON keys into indices for fromJson. fromJson records in a bit mask
 * which of the first eight keys appeared; when all eight appear it calls the constructor directly,
 * otherwise it calls a reflectively found constructor that takes the mask and fills in defaults.
 * That constructor is cached in a volatile field, and toJson writes the same ten keys in a fixed
 * order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RedundantVisibilityModifier",
    "UnusedDataClassCopyResult",
    "UnusedPrivateProperty",
)
@kotlin.jvm.JvmSuppressWildcards
public class NodeConfigMissingErrorAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<NodeConfigMissingErrorAdapter>() {
    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * must keep this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName",
            "_analyticsEvents", "_viewData", "_nativeViewDatas", "message", "parentId")

    /**
     * Shared by the four keys whose values may not be null; a JSON null for any of them is
     * rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Shared by _analyticsName, message and parentId, all of which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
            String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * The inner map's values are read as nullable strings even though the constructor call below
     * declares them non-null.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter:
            JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
            String::class.java), emptySet(), "_nativeViewDatas")

    /**
     * Filled lazily on the first read that lacks one of the first eight keys; concurrent first
     * reads may each look it up, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NodeConfigMissingErrorAdapter>? = null

    /**
     * The 51 only presizes the builder; the text is always the same fixed string.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("NodeConfigMissingErrorAdapter").append(')')
    }

    override fun fromJson(reader: JsonReader): NodeConfigMissingErrorAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var message: String? = null
        var parentId: String? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // unexpectedNull builds an exception naming the key and the reader's path, so
                    // an explicit null here aborts the whole read.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                        "_type", reader)

                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id",
                        "_id", reader)

                    mask0 = mask0 and 0x0000_0002.inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                        "_name", reader)

                    mask0 = mask0 and 0x0000_0004.inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                        "_impl", reader)

                    mask0 = mask0 and 0x0000_0008.inv()
                }
                4 -> {
                    // An explicit JSON null still clears the bit, so a present null replaces
                    // whatever default the constructor would supply.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0010.inv()
                }
                5 -> {
                    _analyticsEvents =
                        nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0020.inv()
                }
                6 -> {
                    _viewData =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0040.inv()
                }
                7 -> {
                    _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0080.inv()
                }
                // message and parentId have no mask bit: when absent they stay null and are passed
                // as null on either path.
                8 -> message = nullableStringAdapter.fromJson(reader)
                9 -> parentId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Starting from -1, all eight keys present clears the low byte and leaves 0xffffff00;
        // missing only _analyticsName leaves bit 0x10 set, giving 0xffffff10 and the reflective
        // path below. On this path the !! assertions hold, because each required key was read and
        // a null would have thrown.
        if (mask0 == 0xffff_ff00.toInt()) {
            @Suppress("UNCHECKED_CAST", "KotlinArgumentsToVararg")
            return NodeConfigMissingErrorAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas,
                message = message,
                parentId = parentId,
            )
        }
        // A local copy means the volatile field is read once and the value used below cannot
        // change mid-call.
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // The ten field types are followed by an Int for the mask and Moshi's marker type,
            // matching the shape Kotlin gives a constructor with default arguments.
            constructorRef = NodeConfigMissingErrorAdapter::class.java.getDeclaredConstructor(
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
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }
        // Each parameter whose bit is still set in mask0 gets its default; the trailing null fills
        // the marker slot. A required key left absent reaches the constructor as null here, not
        // through unexpectedNull.
        @Suppress("UNCHECKED_CAST", "KotlinArgumentsToVararg")
        return constructorRef.newInstance(
            _type,
            _id,
            _name,
            _impl,
            _analyticsName,
            _analyticsEvents,
            _viewData,
            _nativeViewDatas,
            message,
            parentId,
            mask0,
            null
        )
    }

    /**
     * Writes one JSON object per value; a null value_ is rejected instead of written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: NodeConfigMissingErrorAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional fields go through the delegates as nulls, and whether their names appear
        // in the output depends on the writer's serializeNulls setting.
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
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer,
            value_._analyticsEvents)

        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
            value_._viewData)

        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer,
            value_._nativeViewDatas)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.name("parentId")
        nullableStringAdapter.toJson(writer, value_.parentId)

        writer.endObject()
    }
}
