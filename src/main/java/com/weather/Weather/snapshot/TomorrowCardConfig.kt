/*
 * Carries a card's title and optional button, exposing the private cardId as snapshotCardId.
 */
package com.weather.Weather.snapshot

data class TomorrowCardConfig (
        private val cardId: String, val title: String, val button: DefaultButtonConfig?) : SnapshotCardConfigContract {
    override val snapshotCardId: String
        get() = cardId

}
