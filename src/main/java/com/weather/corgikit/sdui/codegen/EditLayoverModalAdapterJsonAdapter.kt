/*
 * Converts EditLayoverModalAdapter objects to and from JSON objects with Moshi, handing each
 * property to a child adapter that is obtained from the Moshi instance when this adapter is built.
 * Reading matches each key against a fixed option table and fills one local per property. It also
 * records in a bitmask which of the first eight properties appeared. The object is then built
 * through the primary constructor, or, when some of those eight were absent, through Kotlin's
 * synthetic defaults constructor, found by reflection and cached. Writing emits all fourteen
 * properties in a fixed order, and the cached constructor is the only state shared between calls.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.travel.DataSavedToastConfiguration
import com.weather.corgikit.sdui.rendernodes.travel.editLayover.LayoverInputNode
import java.io.IOException
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Generated Moshi JsonAdapter for EditLayoverModalAdapter
 *
 */
@Suppress("UNCHECKED_CAST")
public class EditLayoverModalAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<EditLayoverModalAdapter>()
    {
        /**
         * The order of names here is the contract with fromJson: selectName returns the index of a
         * matched name, so case 0 is "_type" and case 13 is "dataSavedToastConfiguration".
         * Inserting or reordering a name means renumbering those cases to match.
         */
        private val options: JsonReader.Options = JsonReader.Options.of(
        "_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
        "_nativeViewDatas", "title", "cancelText", "ctaText", "layoverInputNode", "onCtaTap",
        "dataSavedToastConfiguration")

        /**
         * Shared by every non-null String property (_type, _id, _name, _impl, title) for both
         * reading and writing.
         */
        private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "_type")

        /**
         * Shared by the nullable strings _analyticsName, cancelText and ctaText, so a JSON null
         * yields a Kotlin null instead of an error.
         */
        private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "_analyticsName")

        /**
         * Boolean::class.javaObjectType requests the boxed java.lang.Boolean, because generic map
         * values cannot be primitive.
         */
        private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
            Boolean>?> =
            moshi.adapter<ImmutableMap<String, Boolean>?>(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

        /**
         * Nested parameterized type: an outer map from String to an inner map from String to
         * String.
         */
        private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
            moshi.adapter<ImmutableMap<String,
            ImmutableMap<String, String>>?>(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                String::class.java)), emptySet(), "_viewData")

        private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
            moshi.adapter<ImmutableList<String>?>(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
                emptySet(), "_nativeViewDatas")

        private val nullableLayoverInputNodeAdapter: JsonAdapter<LayoverInputNode?> =
            moshi.adapter<LayoverInputNode?>(LayoverInputNode::class.java, emptySet(),
                "layoverInputNode")

        private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
            moshi.adapter<ImmutableList<Action>?>(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
                emptySet(), "onCtaTap")

        private val nullableDataSavedToastConfigurationAdapter: JsonAdapter<DataSavedToastConfiguration?> =
            moshi.adapter<DataSavedToastConfiguration?>(DataSavedToastConfiguration::class.java, emptySet(), "dataSavedToastConfiguration")

        @Volatile
        private var constructorRef: Constructor<EditLayoverModalAdapter>? = null

        /**
         * 45 is the initial StringBuilder capacity, which is exactly the length of
         * "GeneratedJsonAdapter(EditLayoverModalAdapter)".
         */
        override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("EditLayoverModalAdapter").append(')')
        }

        override fun fromJson(reader: JsonReader): EditLayoverModalAdapter {
            // Every local starts as null, so an absent key can be told apart from a value that was
            // read; the non-null properties are checked after the loop.
            var _type: String? = null
            var _id: String? = null
            var _name: String? = null
            var _impl: String? = null
            var _analyticsName: String? = null
            var _analyticsEvents: ImmutableMap<String, Boolean>? = null
            var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
            var _nativeViewDatas: ImmutableList<String>? = null
            var title: String? = null
            var cancelText: String? = null
            var ctaText: String? = null
            var layoverInputNode: LayoverInputNode? = null
            var onCtaTap: ImmutableList<Action>? = null
            var dataSavedToastConfiguration: DataSavedToastConfiguration? = null
            // mask0 starts as -1, with all 32 bits set. Bit i is cleared when the property at
            // constructor position i (0 to 7) is read, so a bit that is still set later tells the
            // defaults constructor to use that parameter's default. Bits 8 and up are never
            // cleared.
            var mask0 = -1
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                        -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Both calls are needed, because skipping only the name would leave the
                        // reader positioned at the unknown value.
                        reader.skipValue()
                    }
                        0 -> {
                            // An explicit JSON null for a non-null property throws a
                            // JsonDataException naming the property and the reader path, while an
                            // absent key leaves the bit set and falls back to the default. A
                            // repeated key overwrites the earlier value, and the bit simply stays
                            // cleared.
                            _type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_type",
                                    "_type", reader)
                        mask0 = mask0 and (0x1.inv())
                    }
                        1 -> {
                            _id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_id",
                                    "_id", reader)
                        mask0 = mask0 and (0x2.inv())
                    }
                        2 -> {
                            _name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_name",
                                    "_name", reader)
                        mask0 = mask0 and (0x4.inv())
                    }
                        3 -> {
                            _impl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_impl",
                                    "_impl", reader)
                        mask0 = mask0 and (0x8.inv())
                    }
                        4 -> {
                            // Null is accepted here, and reading even a null still clears bit
                            // 0x10, so an explicit null replaces the default instead of triggering
                            // it.
                            _analyticsName = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and (0x10.inv())
                    }
                        5 -> {
                            _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                        mask0 = mask0 and (0x20.inv())
                    }
                        6 -> {
                            _viewData =
                                nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and (0x40.inv())
                    }
                        7 -> {
                            _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                        mask0 = mask0 and (0x80.inv())
                    }
                        8 -> {
                            // title has no mask bit and no default, so if it is absent that is
                            // reported after the loop through missingProperty, while an explicit
                            // null fails here.
                            title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                                    "title", reader)
                    }
                        9 -> {
                        // This and the following four properties have no mask bit and no null
                        // check; when absent, they are passed to the constructor as null.
                        cancelText = nullableStringAdapter.fromJson(reader)
                    }
                        10 -> {
                        ctaText = nullableStringAdapter.fromJson(reader)
                    }
                        11 -> {
                        layoverInputNode = nullableLayoverInputNodeAdapter.fromJson(reader)
                    }
                        12 -> {
                        onCtaTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                    }
                        13 -> {
                        dataSavedToastConfiguration =
                                nullableDataSavedToastConfigurationAdapter.fromJson(reader)
                    }
                }
            }
            // The title check runs only after the whole object, including any unknown keys, has
            // been consumed.
            reader.endObject()
            // Example: if all eight defaulted keys appear, clearing bits 0x1 through 0x80 from -1
            // gives 0xFFFFFF00, and the plain constructor is used. If only _viewData is missing,
            // bit 0x40 survives, mask0 is 0xFFFFFF40, and the reflective path runs. Because the
            // upper bits are never cleared, the comparison only depends on the low eight bits.
            if (mask0 == 0xFFFFFF00.toInt()) {
                // All parameters with defaults are set, invoke the constructor directly
                return EditLayoverModalAdapter(
                    _type = _type as String,
                    _id = _id as String,
                    _name = _name as String,
                    _impl = _impl as String,
                    _analyticsName = _analyticsName,
                    _analyticsEvents = _analyticsEvents,
                    _viewData = _viewData,
                    _nativeViewDatas = _nativeViewDatas,
                    title = title ?: throw missingProperty("title", "title", reader),
                    cancelText = cancelText,
                    ctaText = ctaText,
                    layoverInputNode = layoverInputNode,
                    onCtaTap = onCtaTap,
                    dataSavedToastConfiguration = dataSavedToastConfiguration
                )
            } else {
                // Reflectively invoke the synthetic defaults constructor (once initialized)
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<EditLayoverModalAdapter> =
                        this.constructorRef ?: EditLayoverModalAdapter::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
                    String::class.java,
                    String::class.java, String::class.java, LayoverInputNode::class.java,
                    ImmutableList::class.java, DataSavedToastConfiguration::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The parameter list mirrors the fourteen properties in constructor order,
                    // followed by the Int mask and the DefaultConstructorMarker that Kotlin
                    // appends to its synthetic defaults constructor. Storing the result lets later
                    // reads skip the lookup.
                    this.constructorRef = it
                }
                // Absent defaulted properties are still null in this argument list; the synthetic
                // constructor sees their set bits in mask0 and substitutes the defaults. The
                // trailing null fills the marker slot. title is evaluated as an argument, so a
                // missing title fails before any instance is created.
                return localConstructor.newInstance(
                    _type,
                    _id,
                    _name,
                    _impl,
                    _analyticsName,
                    _analyticsEvents,
                    _viewData,
                    _nativeViewDatas,
                    title ?: throw missingProperty("title", "title", reader),
                    cancelText,
                    ctaText,
                    layoverInputNode,
                    onCtaTap,
                    dataSavedToastConfiguration,
                    mask0,
                    /* DefaultConstructorMarker */ null
                )
            }
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, value_: EditLayoverModalAdapter?) {
            // The adapter's type is non-null, so a null value is rejected here instead of being
            // written as JSON null.
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            // All fourteen properties are written in constructor order, including null ones. The
            // nullable adapters emit a JSON null for those, and the writer may drop them according
            // to its own serializeNulls setting.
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
            writer.name("_nativeViewDatas")
            nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
            writer.name("title")
            // title goes through the non-null adapter, matching the read side, which rejects null
            // for it.
            stringAdapter.toJson(writer, value_.`title`)
            writer.name("cancelText")
            nullableStringAdapter.toJson(writer, value_.cancelText)
            writer.name("ctaText")
            nullableStringAdapter.toJson(writer, value_.ctaText)
            writer.name("layoverInputNode")
            nullableLayoverInputNodeAdapter.toJson(writer, value_.layoverInputNode)
            writer.name("onCtaTap")
            nullableImmutableListOfActionAdapter.toJson(writer, value_.onCtaTap)
            writer.name("dataSavedToastConfiguration")
            nullableDataSavedToastConfigurationAdapter.toJson(writer, value_.dataSavedToastConfiguration)
            writer.endObject()
        }
    }
