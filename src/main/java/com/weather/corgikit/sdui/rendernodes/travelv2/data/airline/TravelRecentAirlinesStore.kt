/*
 * Keeps recently chosen airlines as one JSON string in preferences. Each change re-reads the list
 * through recents, rewrites the whole value and returns the new list, so callers need no second
 * read.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.airline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.weather.util.persistance.preferences.Prefs

/**
 * Prefs-backed history of airlines the user has recently selected: a single entry for each
 * IATA, most-recent first, capped at [MAX_RECENTS].
 */
class TravelRecentAirlinesStore(
    private val prefs: Prefs,
    moshi: Moshi,
) {
    private val adapter: JsonAdapter<RecentAirlines> = moshi.adapter(RecentAirlines::class.java)

    /**
     * A missing key or JSON that fails to parse gives an empty list instead of an exception.
     */
    fun recents(): List<Airline> =
        prefs.getStringOrNull(PrefsKey)
            ?.let { runCatching { adapter.fromJson(it) }.getOrNull()?.airlines }
            .orEmpty()

    fun add(airline: Airline): List<Airline> {
        // Example: stored [AA, DL, UA] plus DL gives [DL, AA, UA]; adding a sixth new airline to
        // five drops the last one.
        val updated = (listOf(airline) + recents().filter { it.iata != airline.iata })
            .take(MAX_RECENTS)
        return save(updated)
    }

    fun remove(iata: String): List<Airline> = save(recents().filter { it.iata != iata })

    fun clear(): List<Airline> {
        // Deletes the key instead of saving an empty list; recents then reads it as empty.
        prefs.edit { remove(PrefsKey) }
        return emptyList()
    }

    private fun save(airlines: List<Airline>): List<Airline> {
        prefs.edit { putString(PrefsKey, adapter.toJson(RecentAirlines(airlines))) }
        return airlines
    }

    object PrefsKey : Prefs.Key {
        override val value = "travel_recent_airlines"
    }

    companion object {
        const val MAX_RECENTS = 5
    }
}
