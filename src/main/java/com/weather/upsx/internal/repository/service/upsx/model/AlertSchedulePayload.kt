/*
 * Holds an alert schedule in its JSON shape and converts it to and from AlertSchedule, keeping the
 * time zone as an ID string.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.AlertSchedule

@JsonClass(generateAdapter = true)
data class AlertSchedulePayload(
    val IsActive: Boolean = false,
    val Days: List<Int>? = null,
    val Hours: List<Int>? = null,
    val TimeZone: String? = null
) {
    /**
     * An ID that TimeZone.getTimeZone does not recognize yields GMT, not an error.
     */
    fun toApiModel() = AlertSchedule(
        this.IsActive,
        this.Days,
        this.Hours,
        this.TimeZone?.let { java.util.TimeZone.getTimeZone(it) }
    )

    companion object {
        fun fromApiModel(schedule: AlertSchedule) = AlertSchedulePayload(
            IsActive = schedule.isActive,
            Days = schedule.days,
            Hours = schedule.hours,
            TimeZone = schedule.timeZone?.let { checkNotNull(it.id) }
        )
    }
}
