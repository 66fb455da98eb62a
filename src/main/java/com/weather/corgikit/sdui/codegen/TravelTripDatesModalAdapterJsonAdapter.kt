/*
 * Converts TravelTripDatesModalAdapter values to and from JSON objects with Moshi. The constructor
 * gets one adapter per field type from the given Moshi instance. fromJson matches keys through the
 * options table and clears one bit in a mask for each key it reads. It then calls the constructor
 * directly when all eleven keys appeared, or a cached reflective constructor that applies defaults
 * for the missing ones. toJson writes the same keys back in a fixed order, and the cached
 * constructor is the only mutable state.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimeType
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class TravelTripDatesModalAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<TravelTripDatesModalAdapter>() {
    /**
     * The order of keys here sets the indices that selectName returns. The when branches in
     * fromJson and the mask bit positions depend on that order, so reordering entries means
     * reordering both.
     */
    private val options = JsonReader.Options.of(
        "_type",
        "_id",
        "_name",
        "_impl",
        "_analyticsName",
        "_analyticsEvents",
        "_viewData",
        "title",
        "saveButtonText",
        "dateTimeType",
        "bottomSaveButton",
    )

    /**
     * Used for the four identity keys, whose values fromJson rejects when they are JSON null. The
     * last argument only names the property in Moshi error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")
    private val nullableImmutableMapOfStringBooleanAdapter = moshi.adapter<kotlinx.collections.immutable.ImmutableMap<String, Boolean>?>(
        Types.newParameterizedType(
            kotlinx.collections.immutable.ImmutableMap::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
        ),
        emptySet(),
        "_analyticsEvents",
    )
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter =
        moshi.adapter<kotlinx.collections.immutable.ImmutableMap<String, kotlinx.collections.immutable.ImmutableMap<String, String>>?>(
            Types.newParameterizedType(
                kotlinx.collections.immutable.ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                    kotlinx.collections.immutable.ImmutableMap::class.java,
                    String::class.java,
                    String::class.java,
                ),
            ),
            emptySet(),
            "_viewData",
        )
    private val nullableDateTimeTypeAdapter = moshi.adapter<DateTimeType?>(DateTimeType::class.java, emptySet(), "dateTimeType")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "bottomSaveButton")

    @Volatile
    private var constructorRef: Constructor<TravelTripDatesModalAdapter>? = null

    override fun toString() = "GeneratedJsonAdapter(TravelTripDatesModalAdapter)"

    override fun fromJson(reader: JsonReader): TravelTripDatesModalAdapter {
        // Starts with every bit set, and bit n is cleared when the key at options index n is read.
        // A bit that is still set marks a property left to its default. Only bits 0 to 10 are
        // used, so bits 11 to 31 stay set.
        var localMaskBits = -1
        var type_: String? = null
        var id_: String? = null
        var name_: String? = null
        var impl_: String? = null
        var analyticsName_: String? = null
        var analyticsEvents_: kotlinx.collections.immutable.ImmutableMap<String, Boolean>? = null
        var viewData_: kotlinx.collections.immutable.ImmutableMap<String, kotlinx.collections.immutable.ImmutableMap<String, String>>? = null
        var title: String? = null
        var saveButtonText: String? = null
        var dateTimeType: DateTimeType? = null
        var bottomSaveButton: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with JSON null throws here, while an absent key is allowed and
                    // later takes the constructor default.
                    type_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    localMaskBits = localMaskBits and 0x1.inv()
                }
                1 -> {
                    id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    localMaskBits = localMaskBits and 0x2.inv()
                }
                2 -> {
                    name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    localMaskBits = localMaskBits and 0x4.inv()
                }
                3 -> {
                    impl_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    localMaskBits = localMaskBits and 0x8.inv()
                }
                4 -> {
                    // Optional keys accept JSON null. The null is stored and still counts as
                    // present, so the default is not applied.
                    analyticsName_ = nullableStringAdapter.fromJson(reader)
                    localMaskBits = localMaskBits and 0x10.inv()
                }
                5 -> {
                    analyticsEvents_ = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    localMaskBits = localMaskBits and 0x20.inv()
                }
                6 -> {
                    viewData_ = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    localMaskBits = localMaskBits and 0x40.inv()
                }
                7 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    localMaskBits = localMaskBits and 0x80.inv()
                }
                8 -> {
                    saveButtonText = nullableStringAdapter.fromJson(reader)
                    localMaskBits = localMaskBits and 0x100.inv()
                }
                9 -> {
                    dateTimeType = nullableDateTimeTypeAdapter.fromJson(reader)
                    localMaskBits = localMaskBits and 0x200.inv()
                }
                10 -> {
                    bottomSaveButton = nullableBooleanAdapter.fromJson(reader)
                    localMaskBits = localMaskBits and 0x400.inv()
                }
                -1 -> {
                    // Index -1 means the key is not in options. Skipping both the name and the
                    // value lets unknown keys through without an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFF800 is -1 with bits 0 to 10 cleared, which means all eleven keys were read. For
        // example, an object with only _type and title leaves the mask at 0xFFFFFF7E, so the else
        // branch runs.
        if (localMaskBits == 0xFFFFF800.toInt()) {
            // These !! calls cannot fail, because a cleared bit for each identity key means its
            // branch stored a non-null string.
            return TravelTripDatesModalAdapter(
                type_!!,
                id_!!,
                name_!!,
                impl_!!,
                analyticsName_,
                analyticsEvents_,
                viewData_,
                title,
                saveButtonText,
                dateTimeType,
                bottomSaveButton,
            )
        } else {
            // Looks up the constructor that takes the eleven properties plus an int mask and a
            // marker, the form Kotlin uses to apply default parameter values. The parameter types
            // must match the property order exactly.
            val localConstructor = constructorRef ?: TravelTripDatesModalAdapter::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ImmutableMap::class.java,
                ImmutableMap::class.java,
                String::class.java,
                String::class.java,
                DateTimeType::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            // Each argument whose mask bit is set is replaced by its default, so the nulls for
            // absent identity keys never reach the object. The trailing null fills the marker
            // slot.
            return localConstructor.newInstance(
                type_,
                id_,
                name_,
                impl_,
                analyticsName_,
                analyticsEvents_,
                viewData_,
                title,
                saveButtonText,
                dateTimeType,
                bottomSaveButton,
                localMaskBits,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TravelTripDatesModalAdapter?) {
        // Unlike fromJson's handling of optional keys, a null value here is rejected instead of
        // written as JSON null, and callers that need null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in options order, and nullable properties pass through nullable
        // adapters.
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
        writer.name("saveButtonText")
        nullableStringAdapter.toJson(writer, value_.saveButtonText)
        writer.name("dateTimeType")
        nullableDateTimeTypeAdapter.toJson(writer, value_.dateTimeType)
        writer.name("bottomSaveButton")
        nullableBooleanAdapter.toJson(writer, value_.bottomSaveButton)
        writer.endObject()
    }
}
