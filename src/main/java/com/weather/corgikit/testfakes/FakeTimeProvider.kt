package com.weather.corgikit.testfakes

import com.weather.util.datetime.TimeProvider
import java.time.ZoneId
import java.util.Date

/**
 * A controllable time provider for testing time-dependent logic.
 *
 * Allows tests to simulate specific timestamps and time zones.
 *
 * @property nowMillis Mutable epoch milliseconds for the current time
 * @property fakeZoneId Mutable zone ID for the time zone
 */
class FakeTimeProvider(
    var nowMillis: Long = 1733156945000L, // 2024-12-02T16:29:05Z
    var fakeZoneId: ZoneId = ZoneId.of("UTC")
) : TimeProvider {
    /**
     * Each getter reads the fields on every call, so changing nowMillis or fakeZoneId mid-test
     * affects later calls.
     */
    override val millis: Long get() = nowMillis
    override val zoneId: ZoneId get() = fakeZoneId
    override val date: Date get() = Date(nowMillis)
}
