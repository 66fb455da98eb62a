/*
 * Represents one notification setting whose equality and hashing ignore the order of the schedule
 * hour and day lists, so views listing the same entries in different orders are equal.
 */
package com.weather.Weather.ups

import java.util.Arrays

data class UpsxNotificationServerView(
    val notificationId: String,
    val locationId: String?,
    val typeId: Int,
    val enabled: Boolean,
    val isFollowMe: Boolean,
    val scheduleHours: List<Int>? = null,
    val scheduleDays: List<Int>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as UpsxNotificationServerView

        if (notificationId != other.notificationId) return false
        if (locationId != other.locationId) return false
        if (typeId != other.typeId) return false
        if (enabled != other.enabled) return false
        if (isFollowMe != other.isFollowMe) return false
        if (!compareLists(scheduleHours, other.scheduleHours)) return false
        if (!compareLists(scheduleDays, other.scheduleDays)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = notificationId.hashCode()
        result = 31 * result + (locationId?.hashCode() ?: 0)
        result = 31 * result + typeId
        result = 31 * result + enabled.hashCode()
        result = 31 * result + isFollowMe.hashCode()
        // Sorting first keeps hashing consistent with equals: hours [9, 7] and [7, 9] hash alike,
        // and null adds 0.
        result = 31 * result + (scheduleHours?.sorted()?.toTypedArray()?.contentHashCode() ?: 0)
        result = 31 * result + (scheduleDays?.sorted()?.toTypedArray()?.contentHashCode() ?: 0)
        return result
    }

    /**
     * Sorts copies, then compares them: true when both are null or both hold the same values with
     * the same counts; null and empty differ.
     */
    private fun compareLists(listOne: List<Int>?, listTwo: List<Int>?): Boolean {
        val one = listOne?.sorted()?.toTypedArray()
        val two = listTwo?.sorted()?.toTypedArray()
        return Arrays.equals(one, two)
    }

}
