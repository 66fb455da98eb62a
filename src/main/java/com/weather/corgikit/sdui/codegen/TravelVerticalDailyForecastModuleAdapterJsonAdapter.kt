/*
 * Converts TravelVerticalDailyForecastModuleAdapter to and from a JSON object with twelve keys,
 * passing each value to a typed Moshi adapter held in a field. fromJson matches each key to its
 * index in the options table and clears that index's bit in a mask. If every key was present it
 * calls the primary constructor directly. Otherwise it calls a reflected default-argument
 * constructor, which gets the mask and fills absent properties with their Kotlin defaults. toJson
 * writes the same keys in the same order.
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

class TravelVerticalDailyForecastModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<TravelVerticalDailyForecastModuleAdapter>() {
    /**
     * The position of each name here is the index selectName returns, and index i maps to mask bit
     * 1 shl i. Reordering or inserting names without updating the when branches and bit constants
     * would route values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title", "dayCount", "actionLabel", "collapsedDayCount")
    /**
     * One adapter serves all four required keys; the last argument only labels the property in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")
    /**
     * The inner value type is written as String? in Kotlin but built from String::class.java;
     * reflected Java types carry no nullability, so both describe the same adapter.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")
    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(), "_nativeViewDatas")
    /**
     * Uses the boxed Integer class so a JSON null reads as null instead of failing as a primitive
     * would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "dayCount")
    /**
     * Caches the reflected constructor after the first defaults-path read. Concurrent first calls
     * may each look it up and store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<TravelVerticalDailyForecastModuleAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TravelVerticalDailyForecastModuleAdapter)"

    override fun fromJson(reader: JsonReader): TravelVerticalDailyForecastModuleAdapter {
        // All bits start set (-1); each key seen clears its bit, so a set bit means that property
        // was absent from the JSON.
        var maskBits = -1
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var title: String? = null
        var dayCount: Int? = null
        var actionLabel: String? = null
        var collapsedDayCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The bit is cleared before the null check, but an explicit null throws right
                    // after, so it never reaches construction.
                    maskBits = maskBits and 1.inv()
                    _type = this.stringAdapter.fromJson(reader)
                    // A present but JSON-null required key fails here with a JsonDataException
                    // naming the key and path.
                    if (_type == null) {
                        throw Util.unexpectedNull("_type", "_type", reader)
                    }
                }
                1 -> {
                    maskBits = maskBits and 2.inv()
                    _id = this.stringAdapter.fromJson(reader)
                    if (_id == null) {
                        throw Util.unexpectedNull("_id", "_id", reader)
                    }
                }
                2 -> {
                    maskBits = maskBits and 4.inv()
                    _name = this.stringAdapter.fromJson(reader)
                    if (_name == null) {
                        throw Util.unexpectedNull("_name", "_name", reader)
                    }
                }
                3 -> {
                    maskBits = maskBits and 8.inv()
                    _impl = this.stringAdapter.fromJson(reader)
                    if (_impl == null) {
                        throw Util.unexpectedNull("_impl", "_impl", reader)
                    }
                }
                4 -> {
                    maskBits = maskBits and 16.inv()
                    // Nullable keys accept JSON null and still clear their bit, so an explicit
                    // null replaces the Kotlin default while an absent key keeps it.
                    _analyticsName = this.nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    maskBits = maskBits and 32.inv()
                    _analyticsEvents = this.nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                }
                6 -> {
                    maskBits = maskBits and 64.inv()
                    _viewData = this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    maskBits = maskBits and 128.inv()
                    _nativeViewDatas = this.nullableImmutableListOfStringAdapter.fromJson(reader)
                }
                8 -> {
                    maskBits = maskBits and 256.inv()
                    title = this.nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    maskBits = maskBits and 512.inv()
                    dayCount = this.nullableIntAdapter.fromJson(reader)
                }
                10 -> {
                    maskBits = maskBits and 1024.inv()
                    actionLabel = this.nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    maskBits = maskBits and 2048.inv()
                    collapsedDayCount = this.nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Twelve cleared low bits give ~0xFFF = -4096. For example, if only dayCount (bit 9, value
        // 512) is missing, mask is -3584 and the reflective path runs.
        return if (maskBits == -4096) {
            // The non-null assertions hold because a mask of -4096 means all four required keys
            // were read and null was rejected for each. The cast only drops the inner nullability
            // and is unchecked at runtime.
            TravelVerticalDailyForecastModuleAdapter(_type!!, _id!!, _name!!, _impl!!, _analyticsName, _analyticsEvents, (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                    _nativeViewDatas, title, dayCount, actionLabel, collapsedDayCount)
        } else {
            // Parameter types must match the synthetic constructor exactly: the twelve property
            // types, then an int mask, then the default-constructor marker.
            val constructor = this.constructorRef ?: TravelVerticalDailyForecastModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                    ImmutableList::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // Required values may be null here when their key was absent. The constructor then
            // treats those parameters by their mask bit. The trailing null fills the marker slot.
            constructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents, _viewData, _nativeViewDatas, title, dayCount, actionLabel,
                    collapsedDayCount, maskBits, null)
        }
    }

    /**
     * Null input is rejected; callers wanting null output must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TravelVerticalDailyForecastModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null property values go through the nullable adapters as JSON null. Whether those
        // entries appear depends on the writer's serializeNulls setting.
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
        writer.name("_nativeViewDatas")
        this.nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("dayCount")
        this.nullableIntAdapter.toJson(writer, value_.dayCount)
        writer.name("actionLabel")
        this.nullableStringAdapter.toJson(writer, value_.actionLabel)
        writer.name("collapsedDayCount")
        this.nullableIntAdapter.toJson(writer, value_.collapsedDayCount)
        writer.endObject()
    }
}
