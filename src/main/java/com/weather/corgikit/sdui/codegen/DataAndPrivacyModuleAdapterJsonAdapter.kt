/*
 * Converts the data privacy module definition to and from JSON with Moshi. fromJson matches each
 * key against a fixed name table and decodes its value with a per-type delegate adapter. It also
 * records in a bitmask which properties with defaults were seen. It then builds the object through
 * the primary constructor or through a defaults constructor, found by reflection, that takes the
 * mask. toJson writes every property back in a fixed order with the same delegates, and the cached
 * constructor is the only state kept between calls.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.profile.dataprivacy.DataPrivacyItem
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class DataAndPrivacyModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataAndPrivacyModuleAdapter>() {
    /**
     * selectName returns an index into this table, so the branch numbers in fromJson must stay in
     * the same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
        "_analyticsName", "_analyticsEvents", "_viewData", "dataSource", "rightIcon")

    /**
     * Shared by the four non-null string properties; a JSON null for any of them makes fromJson
     * throw instead of falling back to the default.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "_type")

    /**
     * Shared by _analyticsName and rightIcon, where a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
        Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
        String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, kotlin.String::class.java, Types.newParameterizedType(ImmutableMap::class.java, kotlin.String::class.java, kotlin.String::class.java)), emptySet(), "_viewData")

    /**
     * Decodes dataSource into a mutable list, which the data class then holds as a read-only List.
     */
    private val mutableListOfDataPrivacyItemAdapter: JsonAdapter<MutableList<DataPrivacyItem>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        DataPrivacyItem::class.java), emptySet(), "dataSource")

    /**
     * Filled lazily by the first fromJson call that lacks a property with a default. It is
     * volatile so that one thread's lookup is visible to others, and a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DataAndPrivacyModuleAdapter>? = null

    /**
     * The capacity 49 is exactly the length of the text built below.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter").append('(').append("DataAndPrivacyModuleAdapter").append(')')
    }

    public override fun fromJson(reader: JsonReader): DataAndPrivacyModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var dataSource: MutableList<DataPrivacyItem>? = null
        var rightIcon: String? = null
        // Bits 0 to 6 stand for the seven properties with defaults. Every bit starts set, meaning
        // "use the default", and is cleared when its key is read. dataSource and rightIcon get no
        // bit because neither has a default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                            "_type", reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id"
                            , reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                            "_name", reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                            "_impl", reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }
                // A missing dataSource is reported below through missingProperty rather than
                // tracked in the mask.
                7 -> dataSource =
                        mutableListOfDataPrivacyItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataSource",
                        "dataSource", reader)
                // rightIcon stays null when the key is absent or explicitly null.
                8 -> rightIcon = nullableStringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present: use the primary constructor directly
        if (mask == 0xffffff80.toInt()) {
            // The casts hold because a full mask proves that each non-null string branch assigned
            // a value.
            @Suppress("UNCHECKED_CAST")
            return DataAndPrivacyModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                dataSource = dataSource ?: throw Util.missingProperty("dataSource", "dataSource",
                        reader),
                rightIcon = rightIcon,
            )
        }

        // Reads the volatile field once into a local.
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // The parameter list is the nine properties in primary-constructor order, followed by
            // the Int mask and a marker, which is the shape of the Kotlin defaults constructor.
            constructorRef = DataAndPrivacyModuleAdapter::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ImmutableMap::class.java,
                ImmutableMap::class.java,
                MutableList::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        }
        // Example: a payload with only dataSource and rightIcon leaves mask at -1, so all seven
        // defaults apply, giving _type "Module:Data Privacy Module" and _id "unknown". The final
        // null fills the marker slot.
        return constructorRef.newInstance(
            _type,
            _id,
            _name,
            _impl,
            _analyticsName,
            _analyticsEvents,
            _viewData,
            dataSource ?: throw Util.missingProperty("dataSource", "dataSource", reader),
            rightIcon,
            mask,
            null,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DataAndPrivacyModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the order of the options table. Whether null-valued properties are
        // emitted or dropped depends on the writer's serializeNulls setting. Dropped keys come
        // back as defaults on the next read.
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
        writer.name("dataSource")
        mutableListOfDataPrivacyItemAdapter.toJson(writer, value_.dataSource.toMutableList())
        writer.name("rightIcon")
        nullableStringAdapter.toJson(writer, value_.rightIcon)
        writer.endObject()
    }
}
