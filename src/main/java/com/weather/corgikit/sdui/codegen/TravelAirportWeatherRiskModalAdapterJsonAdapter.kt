/*
 * Converts TravelAirportWeatherRiskModalAdapter objects to and from JSON objects with Moshi.
 * Adapters for each field type are built once from the supplied Moshi instance and shared by both
 * directions. fromJson matches each name against a fixed option list and records in a bit mask
 * which properties arrived. It then calls either the primary constructor or a cached reflective
 * defaults constructor. toJson writes all nine properties in the same fixed order.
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

internal class TravelAirportWeatherRiskModalAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TravelAirportWeatherRiskModalAdapter>() {
    /**
     * Each name's position here is the index selectName returns and also its bit in fromJson,
     * where index n maps to bit 1 shl n. Reordering this list must be matched in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "_type",
            "_id",
            "_name",
            "_impl",
            "_analyticsName",
            "_analyticsEvents",
            "_viewData",
            "end",
            "insightText"
        )

    /**
     * Shared by the four non-null string properties; Moshi uses the trailing name only in error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java,
            emptySet(), "_type"
        )

    /**
     * Shared by _analyticsName, end and insightText, which may all be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java,
            emptySet(), "_analyticsName"
        )

    /**
     * Boolean is passed as its boxed class because map values must be objects.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?>
        = moshi.adapter<ImmutableMap<String, Boolean>?>(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                    Boolean::class.javaObjectType),
            emptySet(), "_analyticsEvents"
        )

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                        String::class.java)
            ),
            emptySet(),
            "_viewData"
        )

    /**
     * Volatile, so a constructor found by one thread is visible to the others. Two threads racing
     * here only repeat the same reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TravelAirportWeatherRiskModalAdapter>? = null

    override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("TravelAirportWeatherRiskModalAdapter").append(')')
        }

    /**
     * Properties absent from the JSON stay null here and are later replaced by the class's
     * defaults. Required strings that arrive as JSON null fail at once instead.
     */
    override fun fromJson(reader: JsonReader): TravelAirportWeatherRiskModalAdapter  {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var end: String? = null
        var insightText: String? = null
        // A cleared bit marks a property read from JSON; set bits fall back to constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options. Both the name and its whole
                    // value are skipped, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property throws through Util.unexpectedNull with
                    // the property name, instead of falling back to a default.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                            "_type", reader)
                    // Clears bit 0. For example, reading only _type and _id leaves mask0 = -1 and
                    // ~0x3 = -4.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
                            reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                            "_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                            "_impl", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // A null here still clears the bit, so an explicit JSON null overrides the
                    // constructor default instead of falling back to it.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    _viewData =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter
                                    .fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    end = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    insightText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // -0x200 is -1 with the nine low bits cleared, which means every property was present. The
        // plain constructor can then run, and the casts hold because required values were already
        // checked non-null.
        if (mask0 == -0x200) {
            return TravelAirportWeatherRiskModalAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                end = end,
                insightText = insightText,
            )
        } else {
            // Otherwise the Kotlin defaults constructor is used. Its trailing Int is the mask of
            // arguments to replace with defaults, followed by a marker parameter.
            val localConstructor = this.constructorRef ?:
                    TravelAirportWeatherRiskModalAdapter::class.java.getDeclaredConstructor(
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
                    ).also { this.constructorRef = it }
            // With mask0 = -4 from the earlier example, only _type and _id come from the JSON and
            // the other seven use defaults. The trailing null fills the marker slot.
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
                end,
                insightText,
                (mask0 and 0x7f) or ((mask0 and 0x7f.inv()) shl 1) or 0x80,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TravelAirportWeatherRiskModalAdapter?): Unit {
        // Callers that need null output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, null or not, in the same order as options.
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
        writer.name("end")
        nullableStringAdapter.toJson(writer, value_.end)
        writer.name("insightText")
        nullableStringAdapter.toJson(writer, value_.insightText)
        writer.endObject()
    }
}
