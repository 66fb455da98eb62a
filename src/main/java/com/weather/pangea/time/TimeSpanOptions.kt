/*
 * Mutable builder for a span given as days, hours, minutes, seconds and milliseconds, each
 * starting at zero and set independently.
 */
package com.weather.pangea.time

class TimeSpanOptions {

    var days: Long = 0

    var hours: Long = 0

    var milliseconds: Long = 0

    var minutes: Long = 0

    var seconds: Long = 0

    /**
     * Each with-method changes this same instance and returns it, so chained calls share one
     * object and earlier references see the changes.
     */
    fun withDays(days: Long): TimeSpanOptions {
        this.days = days
        return this
    }

    fun withHours(hours: Long): TimeSpanOptions {
        this.hours = hours
        return this
    }

    fun withMilliseconds(milliseconds: Long): TimeSpanOptions {
        this.milliseconds = milliseconds
        return this
    }

    fun withMinutes(minutes: Long): TimeSpanOptions {
        this.minutes = minutes
        return this
    }

    fun withSeconds(seconds: Long): TimeSpanOptions {
        this.seconds = seconds
        return this
    }

    override fun toString() =
        "TimeSpanOptions(days=$days, hours=$hours, minutes=$minutes, seconds=$seconds, milliseconds=$milliseconds)"
}
