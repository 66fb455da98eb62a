/*
 * Exposes the current instant through a swappable clock so tests can freeze and advance time.
 */
@file:OptIn(ExperimentalTime::class)

package com.weather.pangea.time

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import org.jetbrains.annotations.TestOnly

/**
 * Process-wide, not thread-local; switching it affects every reader of currentTime.
 */
private var clock: Clock = Clock.System

@TestOnly
fun useRealTime() {
    clock = Clock.System
}

@TestOnly
fun useMockTime() {
    clock = MockClock
}


val currentTime: Instant get() = clock.now()

@TestOnly
fun advanceMockTime(amount: TimeSpan) = MockClock.advanceTime(amount)

@TestOnly
fun setMockTime(time: Instant) = MockClock.setTime(time)
