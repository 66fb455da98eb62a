/*
 * Serializable display rules for a card, read from snake_case JSON keys through SerialName.
 * Numeric limits default to -1 when a key is absent, pinning defaults to false, and showtime
 * defaults to a Showtime with empty start and end strings.
 */
package com.moengage.cards.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DisplayControl(
    @SerialName("expire_at")
    val expireAt: Long = -1,

    @SerialName("expire_after_seen")
    val expireAfterSeen: Long = -1,

    @SerialName("expire_after_delivered")
    val expireAfterDelivered: Long = -1,

    @SerialName("max_times_to_show")
    val maxCount: Long = -1,

    @SerialName("is_pin")
    val isPinned: Boolean = false,

    @SerialName("show_time")
    val showtime: Showtime = Showtime("", "")
) {
    /**
     * Compares all six fields, with showtime compared through Showtime.equals, so two controls
     * decoded from identical JSON are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayControl) return false

        if (expireAt != other.expireAt) return false
        if (expireAfterSeen != other.expireAfterSeen) return false
        if (expireAfterDelivered != other.expireAfterDelivered) return false
        if (maxCount != other.maxCount) return false
        if (isPinned != other.isPinned) return false
        if (showtime != other.showtime) return false

        return true
    }

    /**
     * Mixes the same six fields as equals with the 31 multiplier, so equal objects keep equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = expireAt.hashCode()
        result = 31 * result + expireAfterSeen.hashCode()
        result = 31 * result + expireAfterDelivered.hashCode()
        result = 31 * result + maxCount.hashCode()
        result = 31 * result + isPinned.hashCode()
        result = 31 * result + showtime.hashCode()
        return result
    }

    override fun toString(): String {
        return "DisplayControl(expireAt=$expireAt, expireAfterSeen=$expireAfterSeen, expireAfterDelivered=$expireAfterDelivered, maxCount=$maxCount, isPinned=$isPinned, showtime=$showtime)"
    }

}
