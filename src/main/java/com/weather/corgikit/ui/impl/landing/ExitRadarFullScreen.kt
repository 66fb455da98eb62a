/*
 * Suspending wrapper that asks the radar view model to leave full screen.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.ui.impl.radar.RadarPageViewModel

private suspend fun exitRadarFullScreen(radar: RadarPageViewModel) {
    radar.exitFullScreen()
}
