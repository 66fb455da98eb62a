/*
 * Holds the parsed end card contents and exposes its id through SnapshotCardConfigContract.
 */
package com.weather.Weather.snapshot.endcard

import com.weather.Weather.snapshot.snapshotcard.SnapshotCardConfigContract

data class EndCardConfig(private val cardId: String,
                         val title: String,
                         val subtitle: String,
                         private val sponsor: String,
                         val backgroundVideo: String,
                         val buttons: List<EndButtonConfig>?) : SnapshotCardConfigContract {
    /**
     * Maps the contract's id onto the private cardId.
     */
    override val snapshotCardId: String
        get() = cardId
}
