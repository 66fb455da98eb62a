package com.weather.logging

import android.app.Activity

import com.weather.logging.adapter.LogAdapter
import com.weather.logging.monitor.Monitor
import com.weather.logging.rx.DefaultLogScheduler
import com.weather.logging.rx.LogScheduler

/**
 * An entry point to weather company logging.
 *
 * Log events are shared with all [LogAdapter]s that are attached.
 */
open class Logger(
    private val scheduler: LogScheduler = DefaultLogScheduler(),
    private val streams: LogStreams = LogStreams()
) {

    private val subjects = streams.logSubjects

    private val adapters = ArrayList<LogAdapter>()

    var activity: Activity? = null
        private set


    /**
     * The log to write events to.
     */
    val log = Log(streams)

    /**
     * The monitor, built on the same streams as the log.
     */
    val monitor = Monitor(streams)

    /**
     * Attach a log adapter. This will start providing our log event data to it.
     */
    fun attach(adapter: LogAdapter) {
        // The lock guards the ArrayList, which is not thread-safe, against concurrent attach
        // calls.
        synchronized(adapters) {
            adapter.attach(streams, scheduler)
            // Added only after attach returns, so an adapter whose attach throws is never kept in
            // the list.
            adapters.add(adapter)
        }
    }

}
