package com.weather.helios.adserver

import java.util.Date

data class AdSlotStateModel(
    val state: AdSlotState,
    val lastAdRequested: Long = 0L
) {
    fun canRequestAd(): Boolean {
        // Minimum number of seconds between two ad requests
        val nextAdRequestDelta = 20L
        // Integer division truncates: 20,999 ms counts as 20 seconds and is refused, while 21,000
        // ms allows a request.
        val delta = (Date().time - lastAdRequested)/1000
        // IN_PROGRESS always blocks a request, however long ago the last one was.
        return (delta > nextAdRequestDelta) && state != AdSlotState.IN_PROGRESS
    }
}
