package com.weather.corgikit.context

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.location.roundCoordinates
import com.weather.util.logging.Logger

private const val TAG = "LocationUtils"

/**
 * Given a [lat] and [lng] value, finds the corresponding location from our user's saved, recent, or current location
 * @param lat a latitude value to search for (e.g., 34.55)
 * @param lng a longitude value to search for (e.g., -120.55)
 * @param logger used to log results of search
 * @return [AppState.Location] if found locally, else null.
 */
fun AppState.finLocationFrom(lat: Double, lng: Double, logger: Logger): AppState.Location? {
    logger.d(TAG, LoggingMetaTags.all) { "finLocationFrom called with lat=$lat, lng=$lng" }

    // Collect all available locations: saved, recent, and current
    val allLocations = buildList {
        addAll(savedLocations)
        addAll(recentLocations)
        currentLocation?.let { add(it) }
    }

    logger.d(TAG, LoggingMetaTags.all) {
        "Checking all locations for exact coordinate match: " +
            "saved=${savedLocations.size}, recent=${recentLocations.size}, " +
            "current=${if (currentLocation != null) 1 else 0}"
    }

    // Check for exact coordinate match first
    allLocations.find { location ->
        location.originalLat == lat && location.originalLng == lng
    }?.let { match ->
        val matchSource = when {
            // A location present in both saved and recent is reported as saved, matching the
            // search order.
            savedLocations.contains(match) -> "saved"
            recentLocations.contains(match) -> "recent"
            else -> "current"
        }
        logger.d(TAG, LoggingMetaTags.all) {
            "Found matching $matchSource location with exact coordinates: " +
                "placeId=${match.placeId}, displayName=${match.displayName}, " +
                "originalLat=${match.originalLat}, originalLng=${match.originalLng}"
        }
        return match
    }

    logger.d(TAG, LoggingMetaTags.all) { "No location found with exact coordinates" }

    // Try matching with rounded coordinates at different precision levels
    val roundingLevels = listOf(3, 2)

    for (decimals in roundingLevels) {
        val roundedLat = roundCoordinates(lat, decimals)
        val roundedLng = roundCoordinates(lng, decimals)

        // Both sides go through the same roundCoordinates call, so stored coordinates need no
        // pre-rounding.
        allLocations.find { location ->
            val locationRoundedLat = roundCoordinates(location.originalLat, decimals)
            val locationRoundedLng = roundCoordinates(location.originalLng, decimals)

            locationRoundedLat == roundedLat && locationRoundedLng == roundedLng
        }?.let { match ->
            val matchSource = when {
                savedLocations.contains(match) -> "saved"
                recentLocations.contains(match) -> "recent"
                else -> "current"
            }
            logger.d(TAG, LoggingMetaTags.all) {
                "Found matching $matchSource location with rounded coordinates ($decimals dp): " +
                    "placeId=${match.placeId}, displayName=${match.displayName}, " +
                    "originalLat=${match.originalLat}, originalLng=${match.originalLng}"
            }
            return match
        }

        logger.d(TAG, LoggingMetaTags.all) { "No location matches rounded coordinates at $decimals dp" }
    }

    logger.d(TAG, LoggingMetaTags.all) { "No local match found for coordinates lat=$lat, lng=$lng" }
    // Null is returned only after the exact pass and both rounded passes fail.
    return null
}

/**
 * Given a [placeId], finds the corresponding location from our user's saved, recent, or current location
 * @param placeId a placeId value to search for (e.g., "FEWW0")
 * @param logger used to log results of search
 * @return [AppState.Location] if found locally, else null.
 */
fun AppState.finLocationFrom(placeId: String, logger: Logger): AppState.Location? {
    logger.d(TAG, LoggingMetaTags.all) { "finLocationFrom called with placeId=$placeId" }

    // A blank id returns null before any search, so a location whose placeId is blank is never
    // matched this way.
    if (placeId.isBlank()) {
        logger.d(TAG, LoggingMetaTags.all) { "Invalid placeId provided: placeId is blank" }
        return null
    }

    // Collect all available locations: saved, recent, and current
    val allLocations = buildList {
        addAll(savedLocations)
        addAll(recentLocations)
        currentLocation?.let { add(it) }
    }

    logger.d(TAG, LoggingMetaTags.all) {
        "Checking all locations for placeId match: " +
            "saved=${savedLocations.size}, recent=${recentLocations.size}, " +
            "current=${if (currentLocation != null) 1 else 0}"
    }

    // Check for exact placeId match
    allLocations.find { location ->
        location.placeId == placeId
    }?.let { match ->
        val matchSource = when {
            savedLocations.contains(match) -> "saved"
            recentLocations.contains(match) -> "recent"
            else -> "current"
        }
        logger.d(TAG, LoggingMetaTags.all) {
            "Found matching $matchSource location with placeId: " +
                "placeId=${match.placeId}, displayName=${match.displayName}, " +
                "originalLat=${match.originalLat}, originalLng=${match.originalLng}"
        }
        return match
    }

    logger.d(TAG, LoggingMetaTags.all) { "No local match found for placeId=$placeId" }
    return null
}
