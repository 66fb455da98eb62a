/*
 * Parses a JSON array of airlines once, on first use, and ranks them against a free-text query.
 * Each airline name is normalized once into an index. search puts each airline into the first
 * bucket it fits: IATA code, name prefix, then name substring. It returns the buckets joined in
 * that order, keeping source order inside each bucket.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.airline

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.text.Normalizer
import java.util.Locale

class AirlineRepository(
    private val json: String,
    private val moshi: Moshi = Moshi.Builder().build(),
) {
    private val airlines: List<Airline> by lazy {
        val type = Types.newParameterizedType(List::class.java, Airline::class.java)
        // Any parse exception, or a JSON null, leaves the repository with an empty list instead of
        // failing.
        runCatching { moshi.adapter<List<Airline>>(type).fromJson(json) }.getOrNull() ?: emptyList()
    }

    private val indexedAirlines: List<IndexedAirline> by lazy {
        airlines.map { IndexedAirline(it, normalizedForSearch(it.name)) }
    }

    fun all(): List<Airline> = airlines

    fun search(query: String): List<Airline> {
        val raw = query.trim()
        if (raw.isEmpty()) return emptyList()

        val normalizedQuery = normalizedForSearch(raw)
        // A query made only of combining marks becomes empty once normalized and matches nothing.
        if (normalizedQuery.isEmpty()) return emptyList()

        val codeMatches = mutableListOf<Airline>()
        val prefixMatches = mutableListOf<Airline>()
        val containsMatches = mutableListOf<Airline>()

        indexedAirlines.forEach { entry ->
            val airline = entry.airline
            when {
                // The code check uses the trimmed raw query, not the normalized one. The when
                // takes only its first matching branch, so each airline lands in at most one list.
                airline.iata.equals(raw, ignoreCase = true) -> codeMatches += airline
                entry.normalizedName.startsWith(normalizedQuery) -> prefixMatches += airline
                entry.normalizedName.contains(normalizedQuery) -> containsMatches += airline
            }
        }

        return codeMatches + prefixMatches + containsMatches
    }

    /**
     * Example: "Café" decomposes to "Cafe" plus a combining acute accent; the regex removes the
     * accent, giving "cafe".
     */
    private fun normalizedForSearch(value: String): String {
        val decomposed = Normalizer.normalize(value, Normalizer.Form.NFD)
        return COMBINING_MARKS.replace(decomposed, "")
            .lowercase(Locale.ROOT)
    }

    class IndexedAirline(
        val airline: Airline,
        val normalizedName: String,
    )

    private companion object {
        val COMBINING_MARKS = "\\p{Mn}+".toRegex()
    }
}
