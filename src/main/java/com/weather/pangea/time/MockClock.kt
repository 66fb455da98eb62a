/*
 * Clock whose now() returns a stored instant that starts at epoch zero and changes only through
 * setTime or advanceTime; as an object, that state is shared process-wide.
 */
package com.weather.pangea.time

import android.annotation.SuppressLint
import org.jetbrains.annotations.TestOnly
import kotlin.time.Clock
import kotlin.time.Instant

@SuppressLint("NFDangerousTimeFunctions")
internal object MockClock : Clock {

    private var time = Instant.fromEpochMilliseconds(0)

    @TestOnly
    internal fun advanceTime(amount: TimeSpan) {
        time += amount
    }

    override fun now() = time

    internal fun setTime(time: Instant) {
        MockClock.time = time
    }
}
