/*
 * Connects EumConfig to Moshi by handing the work to kotlinx.serialization. Reading takes the raw
 * JSON of the current value and passes it to EumConfig.parse; writing encodes the value to a JSON
 * string and emits it unchanged.
 */
package com.weather.helios.config

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.weather.helios.mobile.config.EumConfig
import kotlinx.serialization.json.Json
import okio.Buffer

class EumConfigJsonAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): EumConfig {
        // nextSource exposes the raw bytes of the next value; closing it with use lets the reader
        // move past that value.
        val jsonString = reader.nextSource().use { it.readUtf8() }
        return EumConfig.parse(jsonString)
    }
    @ToJson
    fun toJson(writer: JsonWriter, value: EumConfig) {
        val element = Json.encodeToString(EumConfig.serializer(), value)
        val sink = Buffer().writeUtf8(element)
        // Passing a source writes the bytes as raw JSON, not as a quoted string.
        writer.value(sink)
    }
}
