/*
 * Turns an optional JSON string into an EumConfig, returning the fixed FALLBACK when the input is
 * null or cannot be decoded. The logger-free parse forwards to the logging overload. The shared
 * decoder skips unknown keys and coerces bad values, such as null in a non-null field, to the
 * field's default.
 */
package com.weather.helios.mobile.config

import com.weather.b2c.mobile.dal.logging.Logger
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class EumConfig(
    val name: String = "unknown",
    val enabled: Boolean = false,
    val config: EumConfigData = EumConfigData(),
) {
    companion object {
        private val decoder: Json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
        }

        fun parse(json: String?): EumConfig = parse(json, Logger.Null)

        fun parse(json: String?, logger: Logger): EumConfig =
            if (json == null) {
                logger.debug("helios", META_TAGS) { noConfigMessage() }
                FALLBACK
            } else {
                try {
                    decoder.decodeFromString(json)
                } catch (e: IllegalArgumentException) {
                    logger.warn("helios", META_TAGS) { parseErrorMessage(e) }
                    FALLBACK
                }
            }

        private fun noConfigMessage(): String =
            "no eumConfig: using FALLBACK"

        private fun parseErrorMessage(e: IllegalArgumentException): String =
            "eumConfig can't be read, using FALLBACK: ${e.message}"

        /**
         * Unlike an empty "{}" object, which decodes with enabled false, FALLBACK is enabled and
         * keeps the default config.
         */
        val FALLBACK = EumConfig("newRelicAdConfig.fallback", true)
    }
}
