/*
 * A full dwell is required: if the calling coroutine is cancelled during the delay, the flag is
 * never set and nothing is reported.
 */
package com.weather.corgikit.ui.impl.radar

import kotlinx.coroutines.delay

/**
 * Waits one full [RadarPageViewModel.MODULE_VIEWED_DWELL] with the drawer open, then marks the
 * daily drawer as logged and reports the viewed event.
 */
internal suspend fun RadarPageViewModel.awaitDailyDrawerLogged() {
    delay(RadarPageViewModel.MODULE_VIEWED_DWELL)
    isDailyDrawerLogged = true
    report { analytics.dailyDrawerViewed() }
}
