/*
 * Card configuration whose ID joins card ID and index with a space.
 */
package com.weather.Weather.snapshot

data class VideoCardConfig(private val cardId: String, private var index: Int) : SnapshotCardConfigContract {

    override val snapshotCardId: String
        get() = "$cardId $index"

}
