/*
 * Converts RiskMapWithInsightModuleAdapter to and from JSON with Moshi, handing each property to a
 * typed adapter that is built once from the Moshi instance. fromJson reads keys in any order into
 * local variables and records in a bit mask which of the first seven properties were present. It
 * then calls either the primary constructor or, when any of those seven were absent, the Kotlin
 * synthetic defaults constructor, which it finds by reflection and caches in constructorRef.
 * toJson writes all nineteen properties in a fixed order, using the same key strings that options
 * lists for reading.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.MapConfig
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

/**
 * Holds only the child adapters and the cached constructor, so one instance can serve many reads
 * and writes.
 */
internal class RiskMapWithInsightModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RiskMapWithInsightModuleAdapter>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the branch
     * numbers in fromJson; for example, "mapConfig" is index 18.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
        "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "mapType", "textColor",
        "riskColors", "riskLevels", "watsonIcon", "forecastTitle", "labelTextColor",
        "forecastTimeline", "hasWatsonInsight", "selectedLabelTextColor",
        "selectedLabelBackgroundColor", "mapConfig")

    /**
     * One non-null String adapter serves all four required underscore keys; the third argument
     * only names the property this lookup is for.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "_type")

    /**
     * Shared by every optional String property, so a JSON null is accepted and kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * Both the outer and the inner map are ImmutableMap, so Moshi must be able to supply an
     * adapter for that type, or building this adapter fails.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String,
                    String>>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
        String::class.java, Types.newParameterizedType(ImmutableMap::class.java,
            String::class.java, String::class.java)), emptySet(), "_viewData")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "riskColors")

    /**
     * The list itself is required, but its elements use the boxed String type and may be null.
     */
    private val listOfNullableStringAdapter: JsonAdapter<List<String?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.javaObjectType),
            emptySet(), "riskLevels")

    private val mapConfigAdapter: JsonAdapter<MapConfig> = moshi.adapter(MapConfig::class.java,
        emptySet(), "mapConfig")

    /**
     * Holds the synthetic defaults constructor once it has been looked up. If two threads do the
     * first lookup at the same time, each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef:
            Constructor<RiskMapWithInsightModuleAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RiskMapWithInsightModuleAdapter)"

    /**
     * Unknown keys are skipped, and a duplicate key overwrites the earlier value. Required keys
     * that are missing are reported only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): RiskMapWithInsightModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
        var mapType: String? = null
        var textColor: String? = null
        var riskColors: Map<String, String>? = null
        var riskLevels: List<String?>? = null
        var watsonIcon: String? = null
        var forecastTitle: String? = null
        var labelTextColor: String? = null
        var forecastTimeline: String? = null
        var hasWatsonInsight: String? = null
        var selectedLabelTextColor: String? = null
        var selectedLabelBackgroundColor: String? = null
        var mapConfig: MapConfig? = null
        // Starts with every bit set; bits 0 to 6 stand for _type through _viewData, and each bit
        // is cleared when its key is read. A set bit later tells the synthetic constructor to use
        // that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, including nested objects, must be
                    // consumed to keep the reader aligned.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once instead of being treated as absent.
                    _type = stringAdapter.fromJson(reader)
                    if (_type == null) {
                        throw Util.unexpectedNull("_type", "_type", reader)
                    }
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader)
                    if (_id == null) {
                        throw Util.unexpectedNull("_id", "_id", reader)
                    }
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader)
                    if (_name == null) {
                        throw Util.unexpectedNull("_name", "_name", reader)
                    }
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader)
                    if (_impl == null) {
                        throw Util.unexpectedNull("_impl", "_impl", reader)
                    }
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    // An explicit null still clears the bit, so the object gets null rather than
                    // the constructor default.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    _viewData =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(
                            reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                // Keys 7 through 17 have no mask bit, apart from the checked ones, so an absent
                // key and a JSON null both leave null.
                7 -> mapType = nullableStringAdapter.fromJson(reader)
                8 -> textColor = nullableStringAdapter.fromJson(reader)
                9 -> {
                    // Present-but-null fails here; a missing key fails only after the loop.
                    riskColors = mapOfStringStringAdapter.fromJson(reader)
                    if (riskColors == null) {
                        throw Util.unexpectedNull("riskColors", "riskColors", reader)
                    }
                }
                10 -> {
                    riskLevels = listOfNullableStringAdapter.fromJson(reader)
                    if (riskLevels == null) {
                        throw Util.unexpectedNull("riskLevels", "riskLevels", reader)
                    }
                }
                11 -> watsonIcon = nullableStringAdapter.fromJson(reader)
                12 -> forecastTitle = nullableStringAdapter.fromJson(reader)
                13 -> labelTextColor = nullableStringAdapter.fromJson(reader)
                14 -> forecastTimeline = nullableStringAdapter.fromJson(reader)
                15 -> hasWatsonInsight = nullableStringAdapter.fromJson(reader)
                16 -> selectedLabelTextColor = nullableStringAdapter.fromJson(reader)
                17 -> selectedLabelBackgroundColor = nullableStringAdapter.fromJson(reader)
                18 -> {
                    mapConfig = mapConfigAdapter.fromJson(reader)
                    if (mapConfig == null) {
                        throw Util.unexpectedNull("mapConfig", "mapConfig", reader)
                    }
                }
                else -> {}
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with bits 0 to 6 cleared, meaning all seven defaulted keys were read.
        // For example, if only "_type" and "_id" appear, mask0 is 0xfffffffc, and the reflective
        // path fills _name through _viewData with their defaults.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            if (riskColors == null) {
                // These three properties carry no mask bit, so their absence is checked separately
                // on both paths.
                throw Util.missingProperty("riskColors", "riskColors", reader)
            }
            if (riskLevels == null) {
                throw Util.missingProperty("riskLevels", "riskLevels", reader)
            }
            if (mapConfig == null) {
                throw Util.missingProperty("mapConfig", "mapConfig", reader)
            }
            // The !! on the first four cannot fail here, because each bit was cleared only after
            // its null check passed.
            return RiskMapWithInsightModuleAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = _viewData,
                mapType = mapType,
                textColor = textColor,
                riskColors = riskColors,
                riskLevels = (riskLevels as List<String>),
                watsonIcon = watsonIcon,
                forecastTitle = forecastTitle,
                labelTextColor = labelTextColor,
                forecastTimeline = forecastTimeline,
                hasWatsonInsight = hasWatsonInsight,
                selectedLabelTextColor = selectedLabelTextColor,
                selectedLabelBackgroundColor = selectedLabelBackgroundColor,
                mapConfig = mapConfig
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter types must follow the constructor's declaration order, then an Int
                // for the mask and the marker type, or the lookup throws.
                localConstructor = RiskMapWithInsightModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    String::class.java,
                    String::class.java,
                    Map::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    MapConfig::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Later calls reuse the cached constructor and skip the reflective lookup.
                this.constructorRef = localConstructor
            }
            // The same missing-key checks as on the direct path, placed after the lookup.
            if (riskColors == null) {
                throw Util.missingProperty("riskColors", "riskColors", reader)
            }
            if (riskLevels == null) {
                throw Util.missingProperty("riskLevels", "riskLevels", reader)
            }
            if (mapConfig == null) {
                throw Util.missingProperty("mapConfig", "mapConfig", reader)
            }
            // Absent defaulted properties are passed as null, and mask0 tells the constructor
            // which of them to replace with defaults; the trailing null fills the marker
            // parameter.
            val result = localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                mapType,
                textColor,
                riskColors,
                riskLevels,
                watsonIcon,
                forecastTitle,
                labelTextColor,
                forecastTimeline,
                hasWatsonInsight,
                selectedLabelTextColor,
                selectedLabelBackgroundColor,
                mapConfig,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: RiskMapWithInsightModuleAdapter?) {
        // Null input is rejected here; callers that need null support must use the nullSafe
        // wrapper the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // Every key is written on each call, optional ones included, through the same adapters
        // that fromJson uses.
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
        writer.name("mapType")
        nullableStringAdapter.toJson(writer, value_.mapType)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value_.textColor)
        writer.name("riskColors")
        mapOfStringStringAdapter.toJson(writer, value_.riskColors)
        writer.name("riskLevels")
        listOfNullableStringAdapter.toJson(writer, value_.riskLevels)
        writer.name("watsonIcon")
        nullableStringAdapter.toJson(writer, value_.watsonIcon)
        writer.name("forecastTitle")
        nullableStringAdapter.toJson(writer, value_.forecastTitle)
        writer.name("labelTextColor")
        nullableStringAdapter.toJson(writer, value_.labelTextColor)
        writer.name("forecastTimeline")
        nullableStringAdapter.toJson(writer, value_.forecastTimeline)
        writer.name("hasWatsonInsight")
        nullableStringAdapter.toJson(writer, value_.hasWatsonInsight)
        writer.name("selectedLabelTextColor")
        nullableStringAdapter.toJson(writer, value_.selectedLabelTextColor)
        writer.name("selectedLabelBackgroundColor")
        nullableStringAdapter.toJson(writer, value_.selectedLabelBackgroundColor)
        writer.name("mapConfig")
        // mapConfig is non-null on the value, so the non-null adapter is used, matching the check
        // in fromJson.
        mapConfigAdapter.toJson(writer, value_.mapConfig)
        writer.endObject()
    }
}
