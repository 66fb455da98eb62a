/*
 * Wraps a per-card view counter stored under a fixed prefix joined directly to the path, and
 * increments or reads it.
 */
package com.weather.Weather.daybreak.feed.cards.genericmarketing

class GenericMarketingCardPref(path: String) {
    private val baseName = "GENERIC_MARKETING_BASE_PREFS"
    val instance = GenericMarketingPrefHelper("$baseName$path")

    fun increment() {
        instance.cardViewCount += 1
    }

    fun count() : Int {
        return instance.cardViewCount
    }
}
