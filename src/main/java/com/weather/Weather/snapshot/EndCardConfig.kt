/*
 * Holds the end card's title, subtitle, background video address and optional button list,
 * exposing the private cardId as snapshotCardId.
 */
package com.weather.Weather.snapshot

data class EndCardConfig(private val cardId: String,
                         val title: String,
                         val subtitle: String,
                         private val sponsor: String,
                         val backgroundVideo: String,
                         val buttons: List<EndButtonConfig>?) : SnapshotCardConfigContract {
    override val snapshotCardId: String
        get() = cardId
}
