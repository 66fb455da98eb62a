/*
 * Decodes pollen observation settings from JSON into pollen types keyed by string, a description
 * token prefix and a mold code.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class PollenObsConfig(
    val pollenTypes: Map<String, PollenType>,
    val descriptionTokenPrefix: String,
    val moldCode: String
) {

    @Serializable
    data class PollenType(val code: String, val token: String? = null)

    companion object {

        private val json = Json {
            // JSON keys with no matching property are skipped instead of failing the decode.
            ignoreUnknownKeys = true
        }

        fun fromJson(text: String): PollenObsConfig {
            return json.decodeFromString(serializer(), text)
        }
    }
}
