package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.NotificationDefinition
import com.weather.upsx.repository.TripRepository
import com.weather.util.logging.Logger
import kotlinx.coroutines.withTimeoutOrNull

class NotificationTripPageResolver(
    private val tripRepository: TripRepository,
    private val logger: Logger,
    private val timeoutMs: Long = LOOKUP_TIMEOUT_MS,
) {
    /**
     * @param tripId null/blank skips the lookup.
     */
    suspend fun resolve(
        definition: NotificationDefinition?,
        pageKey: String?,
        tripId: String?,
    ): String? {
        // The page is swapped only when a trip id is given and the page is the definition's trip
        // page; otherwise the key is returned unchanged.
        if (tripId.isNullOrBlank() || definition?.tripPage == null || pageKey != definition.tripPage) return pageKey

        // Null when the lookup times out or fails; the page is then kept as is.
        val trips = withTimeoutOrNull(timeoutMs) { tripRepository.getTrips().getOrNull() }
        if (trips == null) return pageKey

        // A trip found among the user's trips keeps the trip page.
        if (trips.any { it.id == tripId }) return pageKey

        logger.d(TAG, LoggingMetaTags.deeplink) { "trip $tripId is not the user's; opening ${definition.pageKey}" }
        // An unknown trip falls back to the definition's own page key.
        return definition.pageKey
    }

    private companion object {
        const val TAG = "NotificationTripPageResolver"

        /**
         * Upper bound for the trip-ownership lookup.
         */
        const val LOOKUP_TIMEOUT_MS = 2000L
    }
}
