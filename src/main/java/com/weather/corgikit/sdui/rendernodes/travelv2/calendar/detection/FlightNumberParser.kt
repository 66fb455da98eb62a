/*
 * Finds airline flight numbers such as "BA 123" in a calendar event's title and notes, and tags
 * each with the airline it resolves to. A regex yields code-and-number candidates, and a short
 * lookback drops candidates that follow words like gate or seat. A lazily built index then
 * resolves two-letter codes by IATA and three-letter codes by ICAO. Resolved candidates get high
 * confidence and unresolved ones get low.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airline.Airline
import java.util.Locale

class FlightNumberParser(
    airlines: () -> List<Airline>,
) {
    constructor(airlines: List<Airline>) : this({ airlines })

    /**
     * The airline supplier is invoked at most once, when the first surviving candidate needs
     * resolving.
     */
    private val index by lazy { AirlineIndex.from(airlines()) }

    fun detectFlights(title: String, notes: String?): FlightDetectionResult {
        val titleMatches = extractMatches(text = title, source = FlightMatchSource.Title)
        val notesMatches = notes?.let { extractMatches(text = it, source = FlightMatchSource.Notes) }
        // Title matches come first, so when the same code and number appear in both title and
        // notes, the title match is kept.
        val matches = (titleMatches + notesMatches.orEmpty())
            .distinctBy { it.airlineCode + it.flightNumber }

        return FlightDetectionResult(matches = matches)
    }

    /**
     * The regex is case-sensitive, so only uppercase codes such as "UA 88" match and "ua 88" does
     * not.
     */
    fun extractMatches(
        text: String,
        source: FlightMatchSource,
    ): List<FlightNumberMatch> = FLIGHT_NUMBER.findAll(text)
        .filterNot { isFalsePositiveContext(text, it.range.first) }
        .map { match ->
            val airlineCode = match.groupValues[1]
            val resolution = index.resolve(airlineCode)

            FlightNumberMatch(
                airlineCode = airlineCode,
                airlineIata = resolution?.iata,
                flightNumber = match.groupValues[2],
                fullMatch = match.value,
                airlineName = resolution?.name,
                source = source,
                confidence = if (resolution != null) {
                    FlightMatchConfidence.High
                } else {
                    FlightMatchConfidence.Low
                },
            )
        }
        .toList()

    // True when the last word before the match (e.g. "GATE", "SEAT") shows it is not a flight number.
    private fun isFalsePositiveContext(text: String, beforeIndex: Int): Boolean {
        // Only the 15 characters before the match are examined, so a longer preceding word may be
        // cut and compared partially.
        val start = (beforeIndex - LOOKBACK_LIMIT).coerceAtLeast(0)
        // For "Gate B12", the regex matches "B12" as code "B1" and number "2". The lookback "GATE
        // " yields last word "GATE", so the candidate is dropped.
        val lookback = text.substring(start, beforeIndex).uppercase(Locale.ROOT)
        val lastWord = NON_WORD.split(lookback).lastOrNull { it.isNotEmpty() }
            ?: return false
        return lastWord in CONTEXT_BLOCK_WORDS
    }

    class AirlineIndex(
        private val byIata: Map<String, Airline>,
        private val byIcao: Map<String, Airline>,
    ) {
        fun resolve(code: String): Resolution? {
            val airline = when (code.length) {
                2 -> byIata[code]
                3 -> byIcao[code]
                else -> null
            } ?: return null

            return Resolution(
                iata = airline.iata.uppercase(Locale.ROOT),
                name = airline.name,
            )
        }

        companion object {
            fun from(airlines: List<Airline>): AirlineIndex {
                // Airlines with a blank IATA code are excluded from both maps, so their ICAO codes
                // never resolve.
                val withIata = airlines
                    .filter { it.iata.isNotBlank() }
                val byIata = withIata
                    .associateBy { it.iata.uppercase(Locale.ROOT) }
                val byIcao = withIata
                    .filter { !it.icao.isNullOrBlank() }
                    .associateBy { it.icao!!.uppercase(Locale.ROOT) }
                return AirlineIndex(byIata = byIata, byIcao = byIcao)
            }
        }
    }

    class Resolution(val iata: String, val name: String)

    private companion object {
        const val LOOKBACK_LIMIT = 15

        /**
         * The code is letter plus letter-or-digit, digit plus letter, or three letters. It is
         * followed by at most one whitespace and one to four digits. Word boundaries keep matches
         * from starting or ending inside longer tokens.
         */
        val FLIGHT_NUMBER = Regex("""\b([A-Z][A-Z0-9]|[0-9][A-Z]|[A-Z]{3})\s?(\d{1,4})\b""")

        private val NON_WORD = Regex("[^A-Z0-9]+")

        val CONTEXT_BLOCK_WORDS: Set<String> = setOf(
            "GATE", "ROOM", "RM", "TERMINAL", "TERM",
            "BUILDING", "BLDG", "FLOOR", "FL", "ROUTE", "RTE",
            "HIGHWAY", "HWY", "EXIT", "VERSION", "VER",
            "SEAT", "ROW", "LOT", "PARKING",
            "PLATFORM", "TRACK", "BUS", "TRAIN", "LINE",
            "MODEL", "AIRBUS", "BOEING", "AIRCRAFT", "PLANE", "TYPE",
        )
    }
}
