/*
 * Fallback animation timings; only the tweening rate is public, seeding
 * AnimatorOptions.tweeningRate by default.
 */
package com.weather.pangea.time

internal val DEFAULT_STORYBOARD = listOf(FrameSpan(frames = 1, span = TimeSpan.ZERO))

internal val DEFAULT_PLAY_RATE = TimeSpan(milliseconds = 150L)

internal val DEFAULT_SLIDING_RATE = TimeSpan(seconds = 1L)

val DEFAULT_TWEENING_RATE = TimeSpan(milliseconds = 42L)
