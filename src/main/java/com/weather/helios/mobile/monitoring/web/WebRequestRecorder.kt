package com.weather.helios.mobile.monitoring.web

/** Records web requests, one at a time. */
fun interface WebRequestRecorder {
    /**
     * Called once per kept request, in the report's order.
     */
    fun record(request: LoggedWebRequest)
}
