/*
 * Converts between AppState.Location and the model Location, and builds the strings shown for a
 * saved location: storage names, display names, widget and presentation names, and an icon choice.
 * Display names go through toModelLocation and then Location.getFormattedLocation, which picks a
 * FormattedLocation variant from the type string. Storage names are built directly from the
 * location's own fields and cut to STORAGE_NAME_MAX_LENGTH. Two list helpers order saved locations
 * by tag and age, and strip repeated home/work tags. No mutable state is shared, so the functions
 * can be called in any order.
 */
package com.weather.corgikit.location

import com.weather.corgikit.R
import com.weather.corgikit.context.AppState
import com.weather.location.model.FormattedLocation
import com.weather.location.model.Location
import com.weather.location.model.LocationType

/**
 * Only reorders and never drops an entry. The primary key is the tag rank: home 1, work 2, other
 * 3, anything else 4. Ties are broken by negated creationTime, so newer comes first; for example,
 * two work locations created at 200 and 100 come out as 200, then 100.
 */
fun List<AppState.Location>.filterAndSortLocations(): List<AppState.Location> {
    return this
        .sortedWith(
            compareBy<AppState.Location>(
                { location ->
                    when {
                        // The branches are checked in order, so a location tagged both home and
                        // work ranks as home.
                        location.tags.contains("home") -> 1
                        location.tags.contains("work") -> 2
                        location.tags.contains("other") -> 3
                        else -> 4
                    }
                },
                { location -> -location.creationTime }
            )
        )
}

/**
 * Shortens a storage name for display when the location lies in the user's home country:
 * keeps only the part before the first comma, unless the name has fewer than two commas
 * and the rest is not the country code.
 */
fun formatLocationForDisplay(
    storageName: String,
    geoIpCountry: String? = null,
    countryCode: String? = null
): String {
    // A blank name is returned unchanged instead of being parsed.
    if (storageName.isBlank()) return storageName
    
    // Remove country name if we know the home country matches the location
    if (geoIpCountry != null && geoIpCountry == countryCode) {
        // A comma at index 0, or no comma at all, gives firstComma <= 0, so the name falls through
        // unchanged.
        val firstComma = storageName.indexOf(',')
        if (firstComma > 0) {
            val candidateCountry =
                storageName.substring(firstComma + 1).trim()

            val commaCount = storageName.count { it == ',' }

            // Examples with both codes "US": "Austin, TX" has one comma and "TX" is not "US", so
            // it is kept whole. "Paris, US" becomes "Paris". "Austin, TX, US" has two commas, so
            // it becomes "Austin" whatever follows.
            if (commaCount < 2 && !candidateCountry.equals(countryCode, ignoreCase = true)) {
                return storageName
            }

            return storageName.substring(0, firstComma).trim()
        }
    }

    return storageName
}

/**
 * Delegates unchanged, so routine and regular formatting cannot diverge.
 */
fun formatRoutineLocationForDisplay(
    storageName: String,
    geoIpCountry: String? = null,
    countryCode: String? = null
): String = formatLocationForDisplay(storageName, geoIpCountry, countryCode)
/**
 * take counts UTF-16 chars, and the cut happens after joining, so it can end mid-part.
 */
private const val STORAGE_NAME_MAX_LENGTH = 100

fun AppState.Location.getDisplayName(): String {
    // A null geoIPCountry formats without home-country context. Only the formatted name is checked
    // for blankness; a blank displayName is still returned before city.
    return getFormattedLocation(geoIPCountry = null)?.name?.takeIf { it.isNotBlank() }
        ?: displayName
        ?: city
        ?: ""
}

/**
 * The name defaults to nickname, and a null isCurrent is treated as false.
 */
fun AppState.Location.getFormattedLocation(
    geoIPCountry: String?,
    currentCountry: String? = null,
    name: String? = this.nickname
): FormattedLocation? {
    val locationModel = this.toModelLocation()
    return locationModel.getFormattedLocation(
        geoIPCountry = geoIPCountry,
        countryCode = this.countryCode,
        nickName = name,
        iataCode = this.iataCode,
        isCurrent = isCurrent == true,
        currentCountry = currentCountry
    )
}

/**
 * Disputed areas skip the per-type composition and use the raw displayName or city.
 */
fun AppState.Location.getLocationStorageName(): String {
    if (disputedArea == true) {
        val raw = displayName ?: city ?: ""
        return raw.take(STORAGE_NAME_MAX_LENGTH)
    } else {
        val name = when (type) {
            // The first segment of the address (before its comma) is used, else displayName,
            // followed by city, district and country. Blank parts are dropped and equal neighbours
            // collapsed. For example, "1 Main St, Springfield" with city Springfield and district
            // IL gives "1 Main St, Springfield, IL, <country>".
            LocationType.ADDRESS.value -> listOfNotNull(
                address?.substringBefore(",")?.trim()?.takeIf { it.isNotBlank() }
                    ?: displayName?.takeIf { it.isNotBlank() },
                city?.takeIf { it.isNotBlank() },
                adminDistrict?.takeIf { it.isNotBlank() },
                country?.takeIf { it.isNotBlank() }
            ).deduplicateAdjacent().joinToString(", ")

            LocationType.NEIGHBORHOOD.value -> listOfNotNull(
                locale?.locale4?.takeIf { it.isNotBlank() }
                    ?: displayName?.takeIf { it.isNotBlank() },
                city?.takeIf { it.isNotBlank() },
                adminDistrict?.takeIf { it.isNotBlank() },
                country?.takeIf { it.isNotBlank() }
            ).deduplicateAdjacent().joinToString(", ")

            LocationType.LOCALITY.value -> listOfNotNull(
                locale?.locale3?.takeIf { it.isNotBlank() }
                    ?: displayName?.takeIf { it.isNotBlank() },
                city?.takeIf { it.isNotBlank() },
                adminDistrict?.takeIf { it.isNotBlank() },
                country?.takeIf { it.isNotBlank() }
            ).deduplicateAdjacent().joinToString(", ")

            // Airport parts are not deduplicated. City is omitted only when it equals the plain
            // displayName; for example, displayName "Denver", IATA "DEN" and city "Denver" give
            // "Denver (DEN), <district>, <country>".
            LocationType.AIRPORT.value -> {
                val airportName = displayName ?: ""
                val airportDisplayName = if (!iataCode.isNullOrBlank()) {
                    "$airportName ($iataCode)"
                } else {
                    airportName
                }
                listOfNotNull(
                    airportDisplayName.takeIf { it.isNotBlank() },
                    city?.takeIf { it.isNotBlank() && it != displayName },
                    adminDistrict?.takeIf { it.isNotBlank() },
                    country?.takeIf { it.isNotBlank() }
                ).joinToString(", ")
            }

            // Postal names put city before the postal code.
            LocationType.POSTAL.value -> listOfNotNull(
                city?.takeIf { it.isNotBlank() },
                postalCode?.takeIf { it.isNotBlank() },
                adminDistrict?.takeIf { it.isNotBlank() },
                country?.takeIf { it.isNotBlank() }
            ).deduplicateAdjacent().joinToString(", ")

            else -> {
                // Every other type, including city, state and country, uses the "city, code" form.
                getRoutineLocationDisplayName()
            }
        }

        return name.take(STORAGE_NAME_MAX_LENGTH)
    }
}

/**
 * Storage name used for routine locations; the same as [getLocationStorageName].
 */
fun AppState.Location.getRoutineLocationStorageName(): String = getLocationStorageName()

/**
 * forceLocationName skips the tag mapping. Only the first tag is consulted: school, home and work
 * map to fixed "Notifications:" strings, and anything else uses getDisplayName.
 */
fun AppState.Location.getPresentationName(forceLocationName: Boolean =false): String?{
    if (forceLocationName) {
        return getDisplayName()
    }
   val tag = tags.firstOrNull()
    return when(tag){
        "school" ->{
            "Notifications:school"
        }
        "home"->{
            "Notifications:home"
        }
        "work"->{
            "Notifications:work"
        }
        else->{
           getDisplayName()
        }

    }

}


/**
 * City falls back to displayName only when null, not when blank. The code prefers a non-empty
 * adminDistrictCode, then countryCode. For example, city "Paris", empty district code and country
 * code "FR" give "Paris, FR"; with both codes missing, the result is the city alone.
 */
fun AppState.Location.getRoutineLocationDisplayName(): String {
    return if (disputedArea == true) {
        displayName ?: city ?: ""
    } else {
        val cityName = city ?: (displayName ?: "")
        val stateCode = adminDistrictCode?.takeIf { it.isNotEmpty() } ?: (countryCode ?: "")
        if (stateCode.isNotEmpty()) {
            "$cityName, $stateCode"
        } else {
            cityName
        }
    }
}
/**
 * Formats a location for widget display.
 * Respects user nickname; uses the display name inside the home country
 * and the location storage name otherwise, falling back to the display name.
 */
fun AppState.Location.getWidgetDisplayName(
    geoIpCountry: String?
): String {
    // Respect user nickname
    if (!this.nickname.isNullOrBlank()) {
        // A non-blank nickname wins over any home-country logic.
        return this.nickname
    }
    
    // A match requires a non-null geoIpCountry equal to countryCode, compared case-sensitively.
    if (geoIpCountry != null &&  geoIpCountry == countryCode) {
        return getDisplayName()
    } else {
        // Otherwise show the location storage name, which includes the country
        val storageName = getLocationStorageName()
        return if (storageName.isNotBlank()) {
            storageName
        } else {
            // Fallback to display name
            getDisplayName()
        }
    }
}

/**
 * Each element is compared with the previous element of the input, not with the last one kept, and
 * the match must be exact. For example, ["A","A","B","A"] becomes ["A","B","A"].
 */
private fun List<String>.deduplicateAdjacent(): List<String> {
    val result = mutableListOf<String>()
    for ((index, current) in this.withIndex()) {
        if (index == 0 || current != this[index - 1]) {
            result.add(current)
        }
    }
    return result
}
/**
 * Returns icon resource ID based on location type.
 */
fun locationIconRes(locationType: String?): Int {
    // Only the airport type gets the plane icon; null or any other type gets the generic one.
    return if (locationType == LocationType.AIRPORT.value) {
        R.drawable.ic_airplane
    } else {
        R.drawable.ic_location
        }
}

/**
 * Keeps list order and size and only rewrites tags. The first location with a given home or work
 * tag keeps its whole tag list. Later ones with that same tag, and every location lacking
 * home/work (school and other included), get empty tags.
 */
fun List<AppState.Location>.removeDuplicateHomeWorkLocations(): List<AppState.Location> {
    val seenTags = mutableSetOf<String>()
    return this.map { location ->
        val shouldKeepTags = if (location.tags.contains("home") || location.tags.contains("work")) {
            // first picks the earliest home/work tag in the list, so a location tagged both
            // registers only that one in seenTags.
            if (seenTags.add(location.tags.first { it == "home" || it == "work" })) {
                true
            } else {
                false // Already have a location with this home/work tag, clear tags for this one
            }
        } else {
            false // Not a home/work location, clear tags
        }
        if (shouldKeepTags) {
            location
        } else {
            location.copy(tags = emptyList())
        }
    }
}

/**
 * Only the first tag carries over, and nickname and isCurrent are not part of this mapping, so a
 * round trip loses them and any extra tags.
 */
fun AppState.Location.toModelLocation(): Location {
    return Location(
        placeId = placeId,
        address = address,
        city = city,
        postalCode = postalCode,
        lat = lat,
        lng = lng,
        originalLat = originalLat,
        originalLng = originalLng,
        adminDistrict = adminDistrict,
        country = country,
        displayName = displayName,
        airportName = airportName,
        countryCode = countryCode,
        adminDistrictCode = adminDistrictCode,
        ianaTimeZone = ianaTimeZone,
        locId = locId,
        type = type,
        tag = tags.firstOrNull(),
        locale = locale,
        creationTime = creationTime,
        disputedArea = disputedArea,
        iataCode = iataCode,
        icaoCode = icaoCode
    )
}

/**
 * A blank nickname is stored as null. newTag overrides the model's tag, and if both are null the
 * tags list is empty.
 */
fun Location.toAppStateLocation(newTag: String? = null, nickname: String? = null, isCurrent: Boolean = false): AppState.Location {
    return AppState.Location(
        placeId = placeId,
        address = address,
        city = city,
        postalCode = postalCode,
        lat = lat,
        lng = lng,
        originalLat = originalLat,
        originalLng = originalLng,
        latLng = latLng,
        originalLatLng = originalLatLng,
        adminDistrict = adminDistrict,
        country = country,
        displayName = displayName,
        nickname = nickname?.ifBlank { null },
        countryCode = countryCode,
        adminDistrictCode = adminDistrictCode,
        ianaTimeZone = ianaTimeZone,
        locId = locId,
        type = type,
        locale = locale,
        creationTime = creationTime,
        disputedArea = disputedArea,
        iataCode = iataCode,
        icaoCode = icaoCode,
        airportName = airportName,
        tags = listOfNotNull(newTag ?: tag),
        isCurrent = isCurrent
    )
}

/**
 * A blank app-level geoIPCountry is passed as null. currentCountry is left at its default.
 */
fun AppState.Location.getFormattedLocation(appState: AppState, name: String? = nickname): FormattedLocation? {
    return this.getFormattedLocation(
        geoIPCountry = appState.geoIPCountry.takeIf { it.isNotBlank() },
        name = name
    )
}


/**
 * The type string picks the variant. City, state and country all share City, which alone receives
 * currentCountry; Airport alone receives countryCode and iataCode. Unknown types return null,
 * which callers such as getDisplayName fall back from.
 */
fun Location.getFormattedLocation(
    geoIPCountry: String?,
    countryCode: String? = null,
    nickName: String? = null,
    iataCode: String? = null,
    isCurrent: Boolean = false,
    currentCountry: String? = null
): FormattedLocation? {
    return when (type) {
        LocationType.CITY.value,
        LocationType.STATE.value,
        LocationType.COUNTRY.value -> {
            FormattedLocation.City(
                this,
                geoIPCountry,
                nickName,
                isCurrent,
                currentCountry
            )
        }

        LocationType.ADDRESS.value -> {
            FormattedLocation.Address(
                this,
                geoIPCountry,
                nickName,
                isCurrent
            )
        }

        LocationType.LOCALITY.value -> {
            FormattedLocation.Locality(this, geoIPCountry, nickName, isCurrent)
        }

        LocationType.NEIGHBORHOOD.value -> {
            FormattedLocation.Neighborhood(this, geoIPCountry, nickName, isCurrent)
        }

        LocationType.POSTAL.value -> {
            FormattedLocation.Postal(this, geoIPCountry, nickName, isCurrent)
        }

        LocationType.AIRPORT.value -> {
            FormattedLocation.Airport(this, countryCode, geoIPCountry, nickName, iataCode, isCurrent)
        }

        else -> null
    }
}


/**
 * The name is formatted without a nickname. The given name is stored as the nickname only when it
 * differs from that default, so default names are not saved as nicknames.
 */
fun Location.toAppStateLocation(name: String, isCurrent: Boolean = false, userTag: String? = tag, geoIPCountry:String?): AppState.Location {
    val currentLocationFormattedName = this.getFormattedLocation(
        geoIPCountry = geoIPCountry,
        isCurrent = isCurrent
    )
    // The copy sets isCurrent, which the inner call leaves false, and replaces the tags with
    // userTag (by default the model's own tag), or with none.
    return this.toAppStateLocation(
        nickname = if (currentLocationFormattedName?.name != name) name else null
    ).copy(
        isCurrent = isCurrent,
        tags = listOfNotNull(userTag)
    )
}
