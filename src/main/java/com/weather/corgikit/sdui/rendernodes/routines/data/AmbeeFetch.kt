package com.weather.corgikit.sdui.rendernodes.routines.data

import java.time.LocalDate
import java.time.LocalDateTime

/** Result of an Ambee fetch, paired with the date or date-time it was requested for. */
sealed class AmbeeFetch {
    /**
     * Star-projected, so readers must check or cast the success value's type themselves.
     */
    abstract val result: Result<*>

    data class Daily(
        override val result: Result<*>,
        val targetDate: LocalDate
    ) : AmbeeFetch()

    data class Hourly(
        override val result: Result<*>,
        val targetDateTime: LocalDateTime
    ) : AmbeeFetch()
}
