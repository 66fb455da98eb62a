/*
 * Reads and writes MapSettingsPayload as a JSON object with five optional fields. fromJson matches
 * each name against options by index, stores whatever value appears, including explicit nulls, and
 * skips unknown names. No field is required, so an empty object yields an all-null payload that
 * toApiModel later fills with defaults. toJson emits all five names in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MapSettingsPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapSettingsPayload>() {
    /**
     * Positions here must stay aligned with the when branches in fromJson: 0 is animationSpeed,
     * through 4 for style.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "animationSpeed", "autoplay", "opacity", "roadOverlay", "style")

    /**
     * Boxed Java types are requested so these adapters deal in nullable values rather than
     * primitives.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType,
            emptySet(), "animationSpeed")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "autoplay")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType,
            emptySet(), "opacity")

    /**
     * Shared by both roadOverlay and style, since both are plain nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
            emptySet(), "roadOverlay")

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("MapSettingsPayload").append(')')
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MapSettingsPayload {
        reader.beginObject()

        // Locals start as null, so any key absent from the input stays null in the result instead
        // of raising an error.
        var _animationSpeed: Double? = null
        var _autoplay: Boolean? = null
        var _opacity: Int? = null
        var _roadOverlay: String? = null
        var _style: String? = null

        while (reader.hasNext()) {
            // When a name repeats, each read overwrites the previous one, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
                0 -> _animationSpeed = nullableDoubleAdapter.fromJson(reader)
                1 -> _autoplay = nullableBooleanAdapter.fromJson(reader)
                2 -> _opacity = nullableIntAdapter.fromJson(reader)
                3 -> _roadOverlay = nullableStringAdapter.fromJson(reader)
                4 -> _style = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MapSettingsPayload(
            animationSpeed = _animationSpeed,
            autoplay = _autoplay,
            opacity = _opacity,
            roadOverlay = _roadOverlay,
            style = _style
        )
    }

    /**
     * Only the payload's fields may be null; a null payload itself is refused before anything is
     * written.
     */
    override fun toJson(writer: JsonWriter, value_: MapSettingsPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written even when their value is null, so how those pairs appear in the output
        // is left to the writer's null handling.
        writer.beginObject()
        writer.name("animationSpeed")
        nullableDoubleAdapter.toJson(writer, value_.animationSpeed)

        writer.name("autoplay")
        nullableBooleanAdapter.toJson(writer, value_.autoplay)

        writer.name("opacity")
        nullableIntAdapter.toJson(writer, value_.opacity)

        writer.name("roadOverlay")
        nullableStringAdapter.toJson(writer, value_.roadOverlay)

        writer.name("style")
        nullableStringAdapter.toJson(writer, value_.style)

        writer.endObject()
    }
}
