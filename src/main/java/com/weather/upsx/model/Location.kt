/*
 * Holds a saved place with coordinate, name, place id, position and user tag; type, tag list and
 * street address are optional. PreferenceLocationTag groups string constants for common place
 * kinds.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
        val coordinate: Coordinate,
        val name: String,
        val placeId: String,
        val position: Int,
        val userTag: String,
        val type: String? = null,
        val locationTags: List<String> = emptyList(),
        val streetAddress: String? = null
) {

    object PreferenceLocationTag {
        const val HOME = "home"
        const val WORK = "work"
        const val SCHOOL = "school"
        const val CURRENT = "current"
        const val OTHER = "other"
        const val NONE = ""
    }
}
