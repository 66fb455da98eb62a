/*
 * Reads and writes UserPrefsPayload as a JSON object with five keys, passing each value to a
 * delegate adapter fetched once from the Moshi instance. fromJson gathers values into locals and
 * skips keys it does not know. A key that is missing and a key whose value is JSON null both give
 * a null field. toJson always writes all five names in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class UserPrefsPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<UserPrefsPayload>() {
    /**
     * selectName returns each name's position in this list, so the order must match the indices 0
     * to 4 in fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "locale",
        "unit",
        "locations",
        "favWeatherComponents",
        "mapSettings",
    )
    /**
     * One nullable String adapter serves both locale and unit; the last argument is the field name
     * Moshi uses in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "locale",
    )
    /**
     * Types.newParameterizedType builds List<LocationPayload> at runtime, because the element type
     * is erased from List::class.java.
     */
    private val nullableListOfLocationPayloadAdapter:
        JsonAdapter<List<LocationPayload>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, LocationPayload::class.java),
            emptySet(),
            "locations",
        )
    private val nullableListOfFavoriteWeatherComponentPayloadAdapter:
        JsonAdapter<List<FavoriteWeatherComponentPayload>?> = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FavoriteWeatherComponentPayload::class.java,
            ),
            emptySet(),
            "favWeatherComponents",
        )
    private val nullableMapSettingsPayloadAdapter: JsonAdapter<MapSettingsPayload?> =
        moshi.adapter(MapSettingsPayload::class.java, emptySet(), "mapSettings")

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(UserPrefsPayload)") }

    /**
     * A key that appears twice is assigned twice, so the later value wins; for example, "unit":"a"
     * followed by "unit":"b" yields "b".
     */
    override fun fromJson(reader: JsonReader): UserPrefsPayload {
        var locale: String? = null
        var unit: String? = null
        var locations: List<LocationPayload>? = null
        var favWeatherComponents: List<FavoriteWeatherComponentPayload>? = null
        var mapSettings: MapSettingsPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, which sends it to the skip
            // branch.
            when (reader.selectName(options)) {
                0 -> locale = nullableStringAdapter.fromJson(reader)
                1 -> unit = nullableStringAdapter.fromJson(reader)
                2 -> locations = nullableListOfLocationPayloadAdapter.fromJson(reader)
                3 -> favWeatherComponents =
                    nullableListOfFavoriteWeatherComponentPayloadAdapter.fromJson(
                        reader,
                    )
                4 -> mapSettings = nullableMapSettingsPayloadAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next hasNext/selectName
                    // would read the value in place of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserPrefsPayload(
            locale = locale,
            unit = unit,
            locations = locations,
            favWeatherComponents = favWeatherComponents,
            mapSettings = mapSettings,
        )
    }

    /**
     * Only a non-null payload can be written; nullable positions need this adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UserPrefsPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        // Null fields are handed to the delegate adapter, and the writer's serializeNulls setting
        // decides whether they appear in the output.
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.name("locations")
        nullableListOfLocationPayloadAdapter.toJson(writer, value_.locations)
        writer.name("favWeatherComponents")
        nullableListOfFavoriteWeatherComponentPayloadAdapter.toJson(
            writer,
            value_.favWeatherComponents,
        )
        writer.name("mapSettings")
        nullableMapSettingsPayloadAdapter.toJson(writer, value_.mapSettings)
        writer.endObject()
    }
}
