/*
 * An immutable notification setting whose equality and hashing look only at location, type and
 * follow-me flag, so collections treat a follow-me notification of a given type as one entry
 * whatever its location. pureEquals adds id and enabled state on top. toServerView gives the
 * server form, and forComparison builds a probe object that only equality or hash lookups should
 * use.
 */
package com.weather.Weather.ups

data class UpsxNotification (
    val notificationId         : String,
    val locationId             : String?,
    val locationCity           : String? = null,
    val typeId                 : Int,
    val enabled                : Boolean,
    val isFollowMe                : Boolean,
    val scheduleHours          : List<Int>? = null,
    val scheduleDays           : List<Int>? = null
){
    // Identity is location, type and follow-me flag; follow-me notifications ignore the location.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UpsxNotification

        if (!isFollowMe){
            if (locationId != other.locationId) return false
        }
        if (typeId != other.typeId) return false
        if (isFollowMe != other.isFollowMe) return false

        return true
    }

    override fun hashCode(): Int {
        // Follow-me entries hash the location as 0, which keeps the hash consistent with equals;
        // for example follow-me typeId 5 gives (0*31+5)*31 + 1231 = 1386, where 1231 is true's
        // hash.
        var result = if (isFollowMe) 0 else locationId?.hashCode() ?: 0
        result = 31 * result + typeId
        result = 31 * result + isFollowMe.hashCode()
        return result
    }

    /**
     * Locations, schedules and city still play no part here, except that the location counts for
     * entries that are not follow-me.
     */
    fun pureEquals(other: UpsxNotification): Boolean =
        equals(other) && enabled == other.enabled && notificationId == other.notificationId

    /**
     * locationCity is not passed on to the server view.
     */
    fun toServerView(): UpsxNotificationServerView =
        UpsxNotificationServerView(notificationId, locationId, typeId, enabled, isFollowMe, scheduleHours, scheduleDays)

    companion object {
        fun forComparison(locationId: String?, locationCity: String?, typeId: Int, isFollowMe: Boolean): UpsxNotification {
            // The id "temp" and enabled=false are both ignored by equals and hashCode, so the
            // result matches any stored notification with the same location, type and flag.
            return UpsxNotification("temp", locationId, locationCity, typeId, false, isFollowMe, null, null)
        }
    }
}
