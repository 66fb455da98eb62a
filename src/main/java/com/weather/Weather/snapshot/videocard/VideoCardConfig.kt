/*
 * Identifies a video card by its id together with its position, so the same id at two indexes
 * gives two distinct cards.
 */
package com.weather.Weather.snapshot.videocard

import com.weather.Weather.snapshot.snapshotcard.SnapshotCardConfigContract

class VideoCardConfig(private val cardId: String, private var index: Int) : SnapshotCardConfigContract {

    /**
     * For example, cardId "video" and index 2 give "video 2".
     */
    override val snapshotCardId: String
        get() = "$cardId $index"

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is VideoCardConfig) return false
        val that = o as VideoCardConfig?

        return if (cardId != that!!.cardId) false else index == that.index

    }

    /**
     * Mixes both fields with 31 to match equals.
     */
    override fun hashCode(): Int {
        var result = cardId.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoCardConfig(cardId=$cardId, index=$index)"
    }
}
