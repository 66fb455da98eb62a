/*
 * Maps SunStencil values to and from the lowercase JSON strings "land", "water" and "none".
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.weather.pangea.source.SunStencil

/**
 * A [JsonAdapter] which reads and writes [SunStencil] as its lowercase string values.
 */
class SunStencilAdapter : JsonAdapter<SunStencil>() {
    /**
     * Matching is case-sensitive, and any other string yields null instead of throwing.
     */
    override fun fromJson(reader: JsonReader): SunStencil? = when (reader.nextString()) {
        "land" -> SunStencil.LAND
        "water" -> SunStencil.WATER
        "none" -> SunStencil.NONE
        else -> null
    }

    override fun toJson(writer: JsonWriter, value: SunStencil?) {
        // A null value is written as JSON null rather than rejected.
        if (value == null) {
            writer.nullValue()
            return
        }
        // The when has no else branch, so adding a SunStencil constant without a string here fails
        // to compile.
        writer.value(
            when (value) {
                SunStencil.LAND -> "land"
                SunStencil.WATER -> "water"
                SunStencil.NONE -> "none"
            }
        )
    }
}
