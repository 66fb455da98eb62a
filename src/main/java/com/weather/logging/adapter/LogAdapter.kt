package com.weather.logging.adapter

import android.app.Application
import com.weather.logging.LogStreams
import com.weather.logging.rx.LogScheduler

/**
 * Adapter that interfaces logging event streams to custom implementations.
 */
interface LogAdapter {
    /**
     * Null when the adapter needs no Activity lifecycle hooks.
     */
    val lifecycle: Application.ActivityLifecycleCallbacks?

    /**
     * Attach to a log stream
     */
    fun attach(logStreams: LogStreams, scheduler: LogScheduler)

    /**
     * Detach from a log stream
     */
    fun detach()
}
