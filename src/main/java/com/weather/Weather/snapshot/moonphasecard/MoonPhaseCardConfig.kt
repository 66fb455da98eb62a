/*
 * Holds the fixed texts of the moon phase card (title, special event text and rise/set labels)
 * plus the card id it reports as snapshotCardId, with value-style equality over all five fields.
 */
package com.weather.Weather.snapshot.moonphasecard

import com.weather.Weather.snapshot.snapshotcard.SnapshotCardConfigContract

class MoonPhaseCardConfig(private val cardId: String,
                          val title: String,
                          val specialEvent: String,
                          val riseLabel: String,
                          val setLabel: String) : SnapshotCardConfigContract {
    override val snapshotCardId: String
        get() = cardId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoonPhaseCardConfig) return false

        // Equality includes the private cardId, so two configs with the same texts but different
        // ids are unequal.
        if (cardId != other.cardId) return false
        if (title != other.title) return false
        if (specialEvent != other.specialEvent) return false
        if (riseLabel != other.riseLabel) return false
        if (setLabel != other.setLabel) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same five fields that equals compares, using a 31 multiplier, so equal
        // configs always hash equally.
        var result = cardId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + specialEvent.hashCode()
        result = 31 * result + riseLabel.hashCode()
        result = 31 * result + setLabel.hashCode()
        return result
    }

    override fun toString(): String {
        return "MoonPhaseCardConfig(cardId=$cardId, title=$title, specialEvent=$specialEvent, riseLabel=$riseLabel, setLabel=$setLabel)"
    }
}
