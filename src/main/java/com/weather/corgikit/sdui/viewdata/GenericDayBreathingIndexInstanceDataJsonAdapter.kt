/*
 * Converts GenericDayBreathingIndexInstanceData to and from a JSON object with four list-valued
 * properties, passing each list to an element-typed adapter that is fetched from the Moshi
 * instance at construction. Reading matches each name against a fixed option table, stores the
 * value in a local, skips unknown names and then builds the data object. Writing emits the same
 * four names in a fixed order. Only breathingCategory is required: the reader rejects it when it
 * is absent or null, while the other three may be missing or null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "DEPRECATION_ERROR", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class GenericDayBreathingIndexInstanceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericDayBreathingIndexInstanceData>() {
    /**
     * Order matters here, because selectName returns the position of the matched name in this
     * list, so the indices 0 to 3 in fromJson must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dayPartName", "breathingIndex",
        "breathingCategory", "fcstValidLocal")
    /**
     * dayPartName is read with BreathingCategoryDescription elements, the same element type as
     * breathingCategory; the trailing string names the property for Moshi's error reporting.
     */
    private val nullableListOfBreathingCategoryDescriptionAdapter:
            JsonAdapter<List<BreathingCategoryDescription>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            BreathingCategoryDescription::class.java), emptySet(), "dayPartName")
    private val nullableListOfBreathingIndexAdapter: JsonAdapter<List<BreathingIndex>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BreathingIndex::class.java),
            emptySet(), "breathingIndex")
    /**
     * This adapter is declared non-null, so fromJson checks its result and turns a null list into
     * an error.
     */
    private val listOfBreathingCategoryDescriptionAdapter:
            JsonAdapter<List<BreathingCategoryDescription>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            BreathingCategoryDescription::class.java), emptySet(), "breathingCategory")
    private val nullableListOfBreathingCategoryDatesAdapter:
            JsonAdapter<List<BreathingCategoryDates>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BreathingCategoryDates::class.java),
            emptySet(), "fcstValidLocal")

    override fun toString(): String = ("GeneratedJsonAdapter(" + "GenericDayBreathingIndexInstanceData"
            + ")")

    /**
     * A property repeated in the input keeps its last value, since each match simply reassigns the
     * local.
     */
    override fun fromJson(reader: JsonReader): GenericDayBreathingIndexInstanceData {
        var dayPartName: List<BreathingCategoryDescription>? = null
        var breathingIndex: List<BreathingIndex>? = null
        var breathingCategory: List<BreathingCategoryDescription>? = null
        var fcstValidLocal: List<BreathingCategoryDates>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dayPartName = nullableListOfBreathingCategoryDescriptionAdapter.fromJson(reader)
                1 -> breathingIndex = nullableListOfBreathingIndexAdapter.fromJson(reader)
                // An explicit JSON null for breathingCategory fails here, before the rest of the
                // object is read.
                2 -> breathingCategory = listOfBreathingCategoryDescriptionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("breathingCategory", "breathingCategory", reader)
                3 -> fcstValidLocal = nullableListOfBreathingCategoryDatesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"breathingCategory": []} yields an instance with an empty
        // breathingCategory and the other three fields null, while {} throws the missing-property
        // error.
        return GenericDayBreathingIndexInstanceData(
            dayPartName = dayPartName,
            breathingIndex = breathingIndex,
            breathingCategory = breathingCategory ?: throw
                    Util.missingProperty("breathingCategory", "breathingCategory", reader),
            fcstValidLocal = fcstValidLocal)
    }

    /**
     * Every property name is written whatever its value, and a null list is handed to its adapter
     * as null.
     */
    override fun toJson(writer: JsonWriter, value_: GenericDayBreathingIndexInstanceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dayPartName")
        nullableListOfBreathingCategoryDescriptionAdapter.toJson(writer, value_.dayPartName)
        writer.name("breathingIndex")
        nullableListOfBreathingIndexAdapter.toJson(writer, value_.breathingIndex)
        writer.name("breathingCategory")
        listOfBreathingCategoryDescriptionAdapter.toJson(writer, value_.breathingCategory)
        writer.name("fcstValidLocal")
        nullableListOfBreathingCategoryDatesAdapter.toJson(writer, value_.fcstValidLocal)
        writer.endObject()
    }
}
