/*
 * Converts TravelTripOutlookModuleAdapter objects to and from JSON objects with Moshi. The
 * constructor asks the given Moshi for one delegate adapter per distinct property type, and both
 * directions send each property through those delegates. fromJson matches names against a fixed
 * options table and records in an int bit mask which properties appeared. It then builds the
 * object directly when all eleven appeared, or else through a cached reflective constructor that
 * applies defaults.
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

/**
 * Generated JSON adapter for [TravelTripOutlookModuleAdapter].
 */
class TravelTripOutlookModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TravelTripOutlookModuleAdapter>() {

    @Volatile
    private var constructorRef: Constructor<TravelTripOutlookModuleAdapter>? = null

    /**
     * Positions here are the indexes selectName returns in fromJson, so entry 0 is _type and entry
     * 10 is insightType; any reordering must be mirrored in the when branches and mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
        "title", "end", "showsRoute", "insightType"
    )

    /**
     * One delegate is shared by the four required string properties; fromJson checks its result
     * for null at each use.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")
    /**
     * Shared by _analyticsName, title, end and insightType, which keep a JSON null as Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")
    /**
     * Map values use the boxed Boolean class because a type argument cannot be primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType,
            ),
            emptySet(),
            "_analyticsEvents",
        )
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                    ImmutableMap::class.java, String::class.java, String::class.java,
                ),
            ),
            emptySet(),
            "_viewData",
        )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showsRoute")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("TravelTripOutlookModuleAdapter").append(')')
    }

    /**
     * Every local starts null, and the loop fills whichever names appear, in any order; a repeated
     * name overwrites the earlier value and clears the same bit again.
     */
    override fun fromJson(reader: JsonReader): TravelTripOutlookModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var title: String? = null
        var end: String? = null
        var showsRoute: Boolean? = null
        var insightType: String? = null
        // Each bit that is cleared marks a property read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the matching options index, or -1 for a name outside the table.
            when (reader.selectName(options)) {
                0 -> {
                    // For required properties an explicit JSON null throws, while a missing name
                    // just leaves bit 0x1 set so that the default-filling path runs.
                    _type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("_type", "_type", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // Nullable properties clear their bit even when the value is null, so an
                    // explicit null is kept rather than replaced by a default.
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
                    end = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    showsRoute = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    insightType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown names are dropped together with their value, whatever its shape, so
                    // extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x7ff covers the eleven low bits, one per property, so mask0 equals its inverse only
        // when every property was read; the casts then hold because each required branch stores a
        // non-null value. If only title was absent, bit 0x80 stays set and mask0 is -1920 (-2048
        // plus 128), so this branch is skipped.
        if (mask0 == 0x7ff.inv()) {
            return TravelTripOutlookModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                title = title,
                end = end,
                showsRoute = showsRoute,
                insightType = insightType,
            )
        }
        // Some properties were absent: use the constructor that fills in their defaults.
        val localConstructor: Constructor<TravelTripOutlookModuleAdapter> = this.constructorRef
            ?: TravelTripOutlookModuleAdapter::class.java.getDeclaredConstructor(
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
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Each parameter whose bit is still set in mask0 gets its declared default instead of the
        // null local, and the trailing null fills the marker parameter.
        // _nativeViewDatas (parameter 7) is not read here: it keeps its default, and the mask bits
        // of the properties after it move up one place.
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
            end,
            showsRoute,
            insightType,
            (mask0 and 0x7f) or ((mask0 and 0x7f.inv()) shl 1) or 0x80,
            null,
        )
    }

    /**
     * Writes every property name in options order, null values included; whether nulls reach the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TravelTripOutlookModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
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
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(
            writer, value_._viewData,
        )
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("end")
        nullableStringAdapter.toJson(writer, value_.end)
        writer.name("showsRoute")
        nullableBooleanAdapter.toJson(writer, value_.showsRoute)
        writer.name("insightType")
        nullableStringAdapter.toJson(writer, value_.insightType)
        writer.endObject()
    }
}
