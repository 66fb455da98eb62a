package com.weather.Weather.snapshot

/**
 * Card Configuration
 * @param autoAdvanceTimer The value used to set the auto advance timer.
 * @param sponsorTitle The sponsor title is displayed on the card.
 * @param backgroundGradient The gradient is set on the background of the cards.
 */
data class AdCardConfig (private val cardId: String,
                         val autoAdvanceTimer: Int,
                         val sponsorTitle: String,
                         val backgroundGradient: String) : SnapshotCardConfigContract {
    /**
     * cardId stays private and is exposed only as the snapshot card id; AdCard reads
     * autoAdvanceTimer as seconds.
     */
    override val snapshotCardId: String
        get() = cardId
}
