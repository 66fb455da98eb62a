/*
 * Holds the moon phase card's display strings and exposes cardId as snapshotCardId.
 */
package com.weather.Weather.snapshot

import androidx.annotation.Keep

@Keep
data class MoonPhaseCardConfig(
        private val cardId: String,
        val title: String,
        val specialEvent: String,
        val riseLabel: String,
        val setLabel: String) : SnapshotCardConfigContract {

    override val snapshotCardId: String
        get() = cardId
}
