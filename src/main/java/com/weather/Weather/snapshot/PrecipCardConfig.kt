/*
 * Holds a precipitation card's title, labels, chance and hour values and an optional button, and
 * exposes cardId as snapshotCardId.
 */
package com.weather.Weather.snapshot

data class PrecipCardConfig(
        private val cardId: String,
        val title: String,
        val precipChance: Int,
        val precipHours: Int,
        private val expectLabel: String,
        val nowLabel: String,
        val button: DefaultButtonConfig?)
    : SnapshotCardConfigContract {

    override val snapshotCardId: String
        get() = cardId
}
