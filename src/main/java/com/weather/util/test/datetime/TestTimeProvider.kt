/*
 * Gives tests a TimeProvider whose date and millis are fields they can set directly.
 */
package com.weather.util.test.datetime

import com.weather.util.datetime.TimeProvider
import java.util.Date

/**
 * Defaults pair the current Date with zero millis; the factories keep both values in step.
 */
class TestTimeProvider(
    var internalDate: Date = Date(),
    var internalMillis: Long = 0,
) : TimeProvider {
    companion object {
        fun fromDate(date: Date): TestTimeProvider = TestTimeProvider(date, date.time)

        fun fromMillis(millis: Long): TestTimeProvider = TestTimeProvider(Date(millis), millis)

        fun fromNow(): TestTimeProvider = fromDate(Date())
    }

    override val date: Date
        get() = internalDate

    override val millis: Long
        get() = internalMillis
}
