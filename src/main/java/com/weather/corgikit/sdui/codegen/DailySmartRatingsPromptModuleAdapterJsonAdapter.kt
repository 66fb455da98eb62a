/*
 * Converts DailySmartRatingsPromptModuleAdapter to and from JSON with Moshi. fromJson reads each
 * known name through a delegate adapter for its type and clears a bit in a mask for each defaulted
 * field it sees. It then builds the object with the plain constructor when all defaulted fields
 * were present, and otherwise with a reflective defaults constructor that is cached after first
 * use. toJson writes all eight fields in a fixed order. The options table, the when branches and
 * the mask bits all follow the constructor's parameter order, so they must change together.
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

@Suppress("UNCHECKED_CAST", "RedundantModalityModifier")
public class DailySmartRatingsPromptModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailySmartRatingsPromptModuleAdapter>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the when
     * branches below: "_type" is 0 and "isActive" is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
        "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "isActive")

    /**
     * Shared by the four string fields that may not be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "_analyticsName")

    /**
     * The map's value type is the boxed Boolean, because a generic type argument cannot be a
     * primitive.
     */
    private val
            nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?>
            = moshi.adapter<ImmutableMap<String, Boolean>?>(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
            emptySet(), "_analyticsEvents")

    /**
     * Nested type: outer string keys map to inner maps of string to nullable string.
     */
    private val
            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.javaObjectType)),
            emptySet(), "_viewData")

    /**
     * Used only for isActive, the one field with no default.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isActive")

    @Volatile
    private var constructorRef: Constructor<DailySmartRatingsPromptModuleAdapter>? = null

    public override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("DailySmartRatingsPromptModuleAdapter")
            append(')') }

    public override fun fromJson(reader: JsonReader): DailySmartRatingsPromptModuleAdapter {
        // A null local after the loop does not by itself mean the name was absent, since nullable
        // fields may hold an explicit JSON null; the mask tells these cases apart.
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var isActive_: Boolean? = null
        // All bits start set. Bits 0 to 6 stand for the seven defaulted fields in parameter order,
        // and each bit is cleared when its field is read.
        var mask0 = -1
        reader.beginObject()
        // Duplicate names are not rejected; the last value read wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next name.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null field fails here instead of falling back to the
                    // default.
                    _type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                            "_type", reader)
                    // Clears bit 0: -1 and 0xfffffffe leaves every bit set except the lowest.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id",
                            "_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                            "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                            "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    _analyticsName = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // kept rather than replaced by the default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents = this.nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData =
                            this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // This field has no mask bit, because its absence is caught when the object is
                    // built.
                    isActive_ = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
                            "isActive", reader)
                }
            }
        }
        reader.endObject()
        // This is true only when bits 0 to 6 are all clear. For example, if only _name was
        // missing, bit 2 stays set and the else branch runs.
        if (mask0 == 0xffffff80.toInt()) {
            // The !! calls cannot fail here, because a cleared bit means a non-null value was
            // assigned.
            @Suppress("UNCHECKED_CAST") return DailySmartRatingsPromptModuleAdapter(
                _type!!,
                _id!!,
                _name!!,
                _impl!!,
                _analyticsName,
                _analyticsEvents,
                (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                isActive_ ?: throw Util.missingProperty("isActive", "isActive", reader)
            )
        } else {
            // Kotlin's defaults constructor takes the eight values plus an int mask and a marker.
            // Each set bit tells it to use the declared default for that parameter.
            val localConstructor: Constructor<DailySmartRatingsPromptModuleAdapter> =
                    this.constructorRef ?:
                    DailySmartRatingsPromptModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The null values passed for missing fields are ignored in favour of their defaults,
            // and the final null fills the marker parameter.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                isActive_ ?: throw Util.missingProperty("isActive", "isActive", reader),
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: DailySmartRatingsPromptModuleAdapter?) {
        if (value_ == null) {
            // Callers that need to write a null value must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names match those in options, so fromJson can read this output back.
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
        this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
        writer.name("isActive")
        this.booleanAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }
}
