/*
 * Buckets an integer golf score into five ranked tiers, with UNKNOWN for anything above 10.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

enum class GolfScoreTier {
    BEST,
    GREAT,
    GOOD,
    FAIR,
    POOR,
    UNKNOWN;

    companion object {
        /**
         * The first matching branch wins. For example, 6 gives GOOD, 7 or 8 give GREAT, 9 or 10
         * give BEST, and any negative score gives POOR.
         */
        fun fromScore(score: Int): GolfScoreTier {
            return when {
                score <= 3 -> POOR
                score <= 5 -> FAIR
                score == 6 -> GOOD
                score <= 8 -> GREAT
                score <= 10 -> BEST
                else -> UNKNOWN
            }
        }
    }
}
