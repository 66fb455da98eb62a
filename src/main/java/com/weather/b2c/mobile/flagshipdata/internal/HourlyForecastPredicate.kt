package com.weather.b2c.mobile.flagshipdata.internal

import kotlin.jvm.internal.Ref
import kotlinx.datetime.LocalDate

// Mode 0 tests the max window; any other mode tests the min window.
class HourlyForecastPredicate(
        val mode: Int,
        val holder: Ref.ObjectRef<*>,
        val date: LocalDate,
    ) : (Int) -> Boolean {
        /**
         * Any nonzero mode, including negative, takes the min window; h is passed on unchecked.
         */
        override fun invoke(h: Int): Boolean = when (mode) {
            0 -> isInMaxWindowAt(holder, date, h)
            else -> isInMinWindowAt(holder, date, h)
        }
    }
