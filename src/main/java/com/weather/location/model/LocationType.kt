package com.weather.location.model

/**
 * ## Location Type
 *
 * Type of location.
 *
 * @property value is the string value of Location type that is used as query parameter
 */
public enum class LocationType(public val value: String) {
    ADDRESS("address"),
    AIRPORT("airport"),
    CITY("city"),
    COUNTRY("country"),
    STATE("state"),
    LOCALITY("locality"),
    NEIGHBORHOOD("neighborhood"),
    POSTAL("postal"),
    UNKNOWN("unknown"),
    ;

    public companion object {
        /**
         * Subset used for search; COUNTRY, STATE and UNKNOWN are excluded, and the list keeps this
         * order.
         */
        public val SEARCH_TYPES: List<LocationType> =
            listOf(CITY, LOCALITY, POSTAL, NEIGHBORHOOD, ADDRESS, AIRPORT)
    }
}
