/*
 * Serializable start and end time pair read from the start_time and end_time keys. Both values are
 * kept as raw strings, with no parsing or validation here.
 */
package com.moengage.cards.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Showtime(
    @SerialName("start_time")
    val startTime: String,

    @SerialName("end_time")
    val endTime: String
) {

    /**
     * Value equality over both strings, so the empty default built by DisplayControl equals any
     * other empty pair.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Showtime) return false

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "Showtime(startTime=$startTime, endTime=$endTime)"
    }
}
