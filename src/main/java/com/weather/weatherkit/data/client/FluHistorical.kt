/*
 * Holds historical flu reports as a list of entries, each linking a district code to an outbreak
 * color, description and local report time, typed as WeatherClientData.
 */
package com.weather.weatherkit.data.client

/**
 * Model for historical flu data
 */
data class FluHistorical(
    val entries: List<Entry>,
) : WeatherClientData {
    /**
     * Only adminDistrictCode is required; the other fields are nullable, so an entry may name a
     * district without any outbreak details.
     */
    data class Entry(
        /**
         * The administrative district code for the location.
         */
        val adminDistrictCode: String,

        /**
         * The color representing the outbreak level.
         */
        val outbreakColor: String?,

        /**
         * Description of the outbreak level.
         */
        val outbreakDescription: String?,

        /**
         * The local time when the report was generated.
         */
        val reportTimeLocal: String?,
    )
}
