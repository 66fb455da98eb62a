package com.weather.corgikit.testfakes

import com.weather.corgikit.experiments.ReopenGraceSecondsProvider

/** Test fake for [ReopenGraceSecondsProvider] — returns a fixed grace window (default 0). */
class FakeReopenGraceSecondsProvider(private val seconds: Int = 0) : ReopenGraceSecondsProvider {
    /**
     * Returns the constructor value on every call; nothing changes it afterwards.
     */
    override suspend fun get(): Int = seconds
}
