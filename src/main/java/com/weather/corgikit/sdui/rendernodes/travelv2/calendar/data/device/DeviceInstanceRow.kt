package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device

/** Raw instance-level row projected directly from [CalendarContract.Instances]. */
data class DeviceInstanceRow(
    val calendarId: Long?,
    val uid: String?,
    val title: String?,
    val description: String?,
    val beginMillis: Long?,
    val endMillis: Long?,
    val allDay: Boolean,
    /** IANA tz id as stored by the provider; null when not projected or unknown. */
    val timeZone: String?,
    /**
     * `CalendarContract.Instances.STATUS_*`:
     *   - `0` STATUS_TENTATIVE
     *   - `1` STATUS_CONFIRMED
     *   - `2` STATUS_CANCELED
     *
     * Null when the column is not projected.
     */
    val status: Int? = null,
    /**
     * `CalendarContract.Instances.SELF_ATTENDEE_STATUS` for the device-owner attendee row:
     *   - `0` ATTENDEE_STATUS_NONE
     *   - `1` ATTENDEE_STATUS_ACCEPTED
     *   - `2` ATTENDEE_STATUS_DECLINED
     *   - `3` ATTENDEE_STATUS_INVITED
     *   - `4` ATTENDEE_STATUS_TENTATIVE
     * Null when the column is not projected.
     */
    val selfAttendeeStatus: Int? = null,
)
