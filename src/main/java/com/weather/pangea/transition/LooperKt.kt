/*
 * Builds a Looper that runs the callback at a coroutine-delayed rate.
 */
@file:JvmName("LooperKt")

package com.weather.pangea.transition

import com.weather.pangea.time.TimeSpan

fun createRateLooper(rate: TimeSpan, callback: () -> Unit): Looper {
    // The rate becomes whole milliseconds before it reaches DelayLooper.
    return DelayLooper(rate.inWholeMilliseconds, callback)
}
