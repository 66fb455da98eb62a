/*
 * Holds a user's settings, each with a default so that an empty object is still valid. It also
 * maps unit systems between the string, abbreviation and integer ids used elsewhere.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class UserPreferences(
    val locale: String = USER_PREFERENCE_DEFAULT_LOCALE,
    val units: Units = Units.English,
    val locations: List<Location> = emptyList(),
    val favoriteWeatherComponents: List<FavoriteWeatherComponent> = emptyList(),
    val mapSettings: MapSettings? = null,
    val isVideoAutoplayEnabled: Boolean = false,
    val isBreakingNewsAutoplayEnabled: Boolean = false,
) {
    /**
     * Each unit carries three ids, and every lookup below falls back to Unknown for unmatched
     * input.
     */
    enum class Units(
        val alertsId: Int,
        val prefsId: String,
        val abbreviation: String,
    ) {
        Hybrid(3, "Hybrid", "h"),
        Metric(2, "Metric", "m"),
        English(1, "Imperial", "e"),
        Unknown(0, "Unknown", "-"),
        ;

        companion object {
            /**
             * This lookup ignores case, accepts full names or abbreviations, and returns Unknown
             * for null, so "METRIC" gives Metric and English's prefsId "Imperial" maps back to
             * English.
             */
            fun fromPrefsStringId(id: String?): Units =
                when (id?.lowercase(Locale.ROOT)) {
                    "metric", "m" -> Metric
                    "hybrid", "h" -> Hybrid
                    "imperial", "e" -> English
                    else -> Unknown
                }

            /**
             * Unlike fromPrefsStringId, this lookup is case-sensitive, so "M" gives Unknown.
             */
            fun fromAbbreviation(id: String): Units =
                when (id) {
                    "m" -> Metric
                    "h" -> Hybrid
                    "e" -> English
                    else -> Unknown
                }

            fun getFromAlertsIntId(id: Int): Units =
                when (id) {
                    3 -> Hybrid
                    2 -> Metric
                    1 -> English
                    else -> Unknown
                }
        }
    }

    companion object {
        const val USER_PREFERENCE_DEFAULT_LOCALE = "en-US"
    }
}
