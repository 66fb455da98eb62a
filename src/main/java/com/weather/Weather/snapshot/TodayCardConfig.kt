package com.weather.Weather.snapshot

/**
 * Holds a today card's id, title and optional button, exposing the id as snapshotCardId.
 */
data class TodayCardConfig(
        private val cardId: String,
        val title: String,
        val button: DefaultButtonConfig?
) : SnapshotCardConfigContract {
    override val snapshotCardId: String
        get() = cardId
}
