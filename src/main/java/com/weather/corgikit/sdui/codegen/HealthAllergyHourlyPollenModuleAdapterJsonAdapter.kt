/*
 * Converts HealthAllergyHourlyPollenModuleAdapter to and from JSON with Moshi. fromJson matches
 * each object field by its position in the options table, hands the value to a per-type adapter
 * and clears one bit of a mask for each field it sees. It then calls the public constructor
 * directly, or, when fields were absent, a reflected synthetic constructor that applies the Kotlin
 * defaults. toJson writes all ten fields in a fixed order. The only mutable state is the cached
 * constructor.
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

class HealthAllergyHourlyPollenModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HealthAllergyHourlyPollenModuleAdapter>() {
    /**
     * Field names in this order: the index selectName returns is both the when branch and the bit
     * position in mask0, so any reordering here must be mirrored in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
        "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title",
        "pollenType")

    /**
     * Shared by the four required string fields _type, _id, _name and _impl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "_type")

    /**
     * Shared by the three nullable strings: _analyticsName, title and pollenType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
        Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
        Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * Inner values are typed String? here while the model field uses String; the
     * direct-constructor path in fromJson casts between the two.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
        String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
            String::class.java), emptySet(), "_nativeViewDatas")

    @Volatile
    private var constructorRef: Constructor<HealthAllergyHourlyPollenModuleAdapter>? = null

    @Suppress("NestedBlockDepth", "MagicNumber")
    override fun fromJson(reader: JsonReader): HealthAllergyHourlyPollenModuleAdapter {
        // Locals start null and stay null for any field the JSON omits; a repeated key simply
        // overwrites the earlier value.
        var type_value: String? = null
        var id_value: String? = null
        var name_value: String? = null
        var impl_value: String? = null
        var analyticsName_value: String? = null
        var analyticsEvents_value: ImmutableMap<String, Boolean>? = null
        var viewData_value: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var nativeViewDatas_value: ImmutableList<String>? = null
        var title_value: String? = null
        var pollenType_value: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the name in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required string throws, whereas an absent _type falls back
                    // to its default through the mask.
                    type_value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                        "_type", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    id_value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id",
                        "_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name_value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                        "_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    impl_value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                        "_impl", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // Nullable fields accept JSON null and still clear their bit, so an explicit
                    // null overrides the default; for _nativeViewDatas that yields null instead of
                    // an empty list.
                    analyticsName_value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    analyticsEvents_value =
                        nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    viewData_value =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    nativeViewDatas_value = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    title_value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    pollenType_value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also discards nested objects or arrays, keeping the reader aligned
                    // on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with the low ten bits cleared is -1024, reached only when all ten fields appeared;
        // for example, omitting only _id leaves bit 0x2 set, giving -1022, and falls through to
        // the synthetic constructor.
        if (mask0 == -1024) {
            // Every required local was assigned a non-null value on this path, so the as String
            // casts cannot fail.
            return HealthAllergyHourlyPollenModuleAdapter(_type = type_value as String, _id = id_value as String, _name =
                name_value as String, _impl = impl_value as String, _analyticsName = analyticsName_value, _analyticsEvents =
                analyticsEvents_value, _viewData = (viewData_value as ImmutableMap<String, ImmutableMap<String, String>>?), _nativeViewDatas =
                nativeViewDatas_value, title = title_value, pollenType = pollenType_value)
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<HealthAllergyHourlyPollenModuleAdapter> =
            this.constructorRef ?: HealthAllergyHourlyPollenModuleAdapter::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                ImmutableList::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The synthetic constructor takes the ten values, then the mask, whose set bits select the
        // default for that position (so the null in an omitted slot is ignored), then a null
        // marker argument.
        return localConstructor.newInstance(type_value, id_value, name_value, impl_value,
            analyticsName_value, analyticsEvents_value, viewData_value, nativeViewDatas_value,
            title_value, pollenType_value, mask0, null)
    }

    /**
     * Writes every field unconditionally in options order; nullable ones go through adapters that
     * accept null.
     */
    override fun toJson(writer: JsonWriter, value_: HealthAllergyHourlyPollenModuleAdapter?) {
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
        this.nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents")
        this.nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData")
        this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
        writer.name("_nativeViewDatas")
        this.nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("pollenType")
        this.nullableStringAdapter.toJson(writer, value_.pollenType)
        writer.endObject()
    }

    /**
     * Capacity 60 presizes the builder for the fixed label.
     */
    override fun toString(): String = buildString(60) {
        this.append("GeneratedJsonAdapter(").append("HealthAllergyHourlyPollenModuleAdapter").append(')')
    }
}
