/*
 * Classifies locations as city-level by their type, or as address-like when digits appear before
 * the first comma of the name.
 */
package com.weather.corgikit.location

import com.weather.location.model.LocationType

private val CITY_LEVEL_TYPES = setOf(
    LocationType.CITY,
    LocationType.LOCALITY,
    LocationType.POSTAL,
    LocationType.STATE,
    LocationType.COUNTRY,
).map { it.value.lowercase() }.toSet()

fun isCityLevelLocationType(type: String?): Boolean {
    return type?.lowercase() in CITY_LEVEL_TYPES
}

/**
 * For example, "12 Oak St, Town" gives true, while null or "Paris, France" gives false.
 */
fun isAddressLikeLocationName(name: String?): Boolean {
    return name?.substringBefore(',')?.any { it.isDigit() } == true
}
