/*
 * Reads and writes CriteoAdUnisConfig JSON through Moshi's streaming API. The nested map goes to a
 * map adapter that is obtained once from the Moshi instance at construction. Reading matches the
 * one known key by index, skips every other name, and falls back to the data class's empty default
 * when the key is absent. Writing emits the key on every call, even for an empty map.
 */
package com.weather.helios.ssps.criteo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * {
 *   "criteoAdUnits": {
 *     "slot.configurable.autoplay.1": {
 *       "adType": "video",
 *       "sizes": ["300x250", "320x50"]
 *     },
 *     "slot.configurable.autoplay.2": {
 *       "adType": "video",
 *       "sizes": ["300x250", "320x50"]
 *     }
 *   }
 * }
 * ```
 * */
class CriteoAdUnisConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CriteoAdUnisConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("criteoAdUnits")

    private val mapOfStringCriteoAdUnitAdapter: JsonAdapter<Map<String, CriteoAdUnit>> =
        moshi.adapter(Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            CriteoAdUnit::class.java), emptySet(), "criteoAdUnits")

    override fun fromJson(reader: JsonReader): CriteoAdUnisConfig {
        var criteoAdUnits: Map<String, CriteoAdUnit>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is criteoAdUnits; an explicit JSON null throws, whereas a missing key
                // leaves the empty default.
                0 ->
                    criteoAdUnits = mapOfStringCriteoAdUnitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("criteoAdUnits", "criteoAdUnits", reader)
                else -> {
                    // Unknown names are skipped together with their values, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {}, the local stays null and a default instance supplies the empty map.
        return CriteoAdUnisConfig(
            criteoAdUnits = criteoAdUnits ?: CriteoAdUnisConfig().criteoAdUnits)
    }

    override fun toJson(writer: JsonWriter, value_: CriteoAdUnisConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("criteoAdUnits")
        mapOfStringCriteoAdUnitAdapter.toJson(writer, value_.criteoAdUnits)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CriteoAdUnisConfig)"
}
