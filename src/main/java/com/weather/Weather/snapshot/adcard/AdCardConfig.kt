/*
 * An immutable value holder for one ad card's settings, exposing its private cardId through the
 * snapshotCardId contract property.
 */
package com.weather.Weather.snapshot.adcard

import com.weather.Weather.snapshot.snapshotcard.SnapshotCardConfigContract

data class AdCardConfig(private val cardId: String, val autoAdvanceTimer: Int, val sponsorTitle: String, val backgroundGradient: String) : SnapshotCardConfigContract {
    override val snapshotCardId: String
        get() = cardId
}
