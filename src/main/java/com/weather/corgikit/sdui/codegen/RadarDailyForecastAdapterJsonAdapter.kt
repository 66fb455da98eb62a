/*
 * Turns JSON objects into RadarDailyForecastAdapter values and back, using Moshi adapters built
 * once per instance for each field type. fromJson reads names through a fixed option table, keeps
 * each value in a local, and records in a bit mask which of the eight fields appeared. When all
 * eight appeared it calls the primary constructor directly. Otherwise it reflectively calls a
 * constructor that takes the mask and fills in defaults for the absent fields. toJson writes the
 * same eight names in table order.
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

public class RadarDailyForecastAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RadarDailyForecastAdapter>() {

    /**
     * Option indexes 0 through 7 are the case labels in fromJson, so reordering these names means
     * renumbering those cases and their mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_type", "_id", "_name", "_impl", "_analyticsName",
            "_analyticsEvents", "_viewData", "_nativeViewDatas",
        )

    /**
     * Shared by the four required string fields; a JSON null read through it makes fromJson throw
     * naming that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
            emptySet(), "_analyticsEvents",
        )
    /**
     * Inner map values are read as nullable strings, while the class property declares non-null
     * values, hence the cast before construction.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java),
            ),
            emptySet(), "_viewData",
        )
    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(), "_nativeViewDatas",
        )

    /**
     * Holds the reflective constructor after the first lookup so later partial objects skip the
     * search; Volatile makes a stored reference visible across threads.
     */
    @Volatile private var constructorRef: Constructor<RadarDailyForecastAdapter>? = null

    override fun fromJson(reader: JsonReader): RadarDailyForecastAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null

        // Each field read clears its bit; any bit still set means that field takes its default value.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Each case stores its value and clears bit N for option N; names not in the table
            // return -1 and are skipped with their values.
            when (reader.selectName(options)) {
                0 -> { _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader); mask = mask and 0b1.inv() }
                1 -> { _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader); mask = mask and 0b10.inv() }
                2 -> { _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader); mask = mask and 0b100.inv() }
                3 -> { _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader); mask = mask and 0b1000.inv() }
                4 -> { _analyticsName = nullableStringAdapter.fromJson(reader); mask = mask and 0b10000.inv() }
                5 -> { _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader); mask = mask and 0b100000.inv() }
                6 -> { _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader); mask = mask and 0b1000000.inv() }
                7 -> { _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader); mask = mask and 0b10000000.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All eight bits cleared leaves exactly 0xFFFFFF00, meaning every field was present, so
        // the primary constructor is called with the read values.
        if (mask == 0xFFFFFF00.toInt()) {
            return RadarDailyForecastAdapter(
                _type = _type as String, _id = _id as String, _name = _name as String,
                _impl = _impl as String, _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents, _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas,
            )
        }

        // Example: an object lacking only _id clears bits 0 and 2 through 7, leaving 0xFFFFFF02,
        // so this path runs with bit 1 asking the constructor to default _id.
        val localConstructor = constructorRef ?: run {
            // Parameter list is the eight property types, then an int for the mask and the marker
            // type, matching the arguments passed below.
            val ctor = RadarDailyForecastAdapter::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java,
                ImmutableMap::class.java, ImmutableMap::class.java,
                ImmutableList::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            ctor
        }
        // Absent fields are passed as null; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            _type, _id, _name, _impl, _analyticsName,
            _analyticsEvents, _viewData, _nativeViewDatas, mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RadarDailyForecastAdapter?) {
        // A null value is rejected here; nullable writing needs the nullSafe wrapper.
        val v = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every name is written on each call, nullable ones through adapters that accept null.
        writer.name("_type"); stringAdapter.toJson(writer, v._type)
        writer.name("_id"); stringAdapter.toJson(writer, v._id)
        writer.name("_name"); stringAdapter.toJson(writer, v._name)
        writer.name("_impl"); stringAdapter.toJson(writer, v._impl)
        writer.name("_analyticsName"); nullableStringAdapter.toJson(writer, v._analyticsName)
        writer.name("_analyticsEvents"); nullableImmutableMapOfStringBooleanAdapter.toJson(writer, v._analyticsEvents)
        writer.name("_viewData"); nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, v._viewData)
        writer.name("_nativeViewDatas"); nullableImmutableListOfStringAdapter.toJson(writer, v._nativeViewDatas)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RadarDailyForecastAdapter)"
}
