/*
 * Maps a nullable string to a location kind: only the exact uppercase names match, while null or
 * any other text, including lowercase, falls back to NON_LOCATION.
 */
package com.weather.corgikit.sdui.rendernodes.notification

enum class LocationType {
    CURRENT_LOCATION,
    SAVED_LOCATION,
    NON_LOCATION;

    companion object {
        fun getLocationType(locationType: String?): LocationType {
            return when (locationType) {
                "CURRENT_LOCATION" -> CURRENT_LOCATION
                "SAVED_LOCATION" -> SAVED_LOCATION
                else -> NON_LOCATION
            }
        }
    }
}
