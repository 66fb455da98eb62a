package com.weather.helios.module.liveramp

import com.weather.helios.module.liveramp.api.EnvelopeApiResponse
import com.weather.helios.module.liveramp.api.EnvelopeEntry

/**
 * Envelope data class
 */
data class LiveRampEnvelope(
    val envelope: String?,           // type 19
    val envelope25: String?,         // type 25
    val createdAt: Long              // System.currentTimeMillis()
) {
    companion object {
        /**
         * Create envelope from API response with explicit timestamp
         * @param response API response to parse
         * @param timestamp Optional timestamp (defaults to current time)
         */
        fun fromApiResponse(response: EnvelopeApiResponse?, timestamp: Long = System.currentTimeMillis()): LiveRampEnvelope? {
            // A null response, a missing list and an empty list all give null, so callers only
            // need one check.
            if (response == null || response.envelopes.isNullOrEmpty()){
                return null
            }

            // Entries with a null value are dropped before keying, and if a type repeats,
            // associateBy keeps the last entry.
            val entries: Map<Int, EnvelopeEntry> = response.envelopes.filter { it.value != null }
                .associateBy { it.type }

            val envelope = entries[19]

            // Type 19 is required, type 25 is optional
            if (envelope == null) {
                // A type 25 entry alone is not enough. Every envelope built here has a non-null
                // envelope value.
                return null
            }
        return LiveRampEnvelope(envelope.value, entries[25]?.value, timestamp)
        }

        /**
         * Create envelope from refresh response with original timestamp
         * Used when refreshing an existing envelope to preserve its original creation time
         * @param response API response to parse
         * @param originalCreatedAt Original creation timestamp to preserve
         * @return LiveRampEnvelope with original timestamp, or null if response is invalid
         */
        fun fromRefreshResponse(response: EnvelopeApiResponse?, originalCreatedAt: Long): LiveRampEnvelope? {
            val envelope = fromApiResponse(response) ?: return null
            // Keeps the first creation time, so a refresh does not restart the TTL.
            return envelope.copy(createdAt = originalCreatedAt)
        }
    }

    /**
     * Get the keys that should be passed to Prebid based on available envelope data.
     * - ["envelope"] - Type 19 only
     * - ["envelope25"] - Type 25 only
     * - ["envelope", "envelope25"] - Both available
     */
    fun envelopeKeys(): List<String> {
        // The order is always "envelope" then "envelope25". The list is empty when both values are
        // null.
        return buildList {
            if (envelope != null) {
                add("envelope")
            }
            if (envelope25 != null) {
                add("envelope25")
            }
        }
    }

    /**
     * Check if envelope is expired based on TTL
     * @param ttlMs TTL in milliseconds
     * @param currentTime Optional current time (defaults to current system time)
     */
    fun isExpired(ttlMs: Long, currentTime: Long = System.currentTimeMillis()): Boolean {
        // Uses strictly greater. With createdAt 1000 and ttlMs 500, time 1500 is not expired and
        // 1501 is. If the clock is earlier than createdAt, the result is false.
        return (currentTime - createdAt) > ttlMs
    }
}
