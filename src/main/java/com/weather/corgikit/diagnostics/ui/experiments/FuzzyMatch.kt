package com.weather.corgikit.diagnostics.ui.experiments

/** The result of fuzzy-matching a query against a text. */
data class FuzzyMatch(
    /** Higher is better; 0 for an empty query (match everything at equal rank). */
    val score: Int,
    /** Indices within the matched string of the characters that the query hit, for highlighting. */
    val matched: List<Int>,
)
