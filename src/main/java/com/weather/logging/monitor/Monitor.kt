/*
 * Times named operations. start stores a nanoTime stamp under an id built from name and subName.
 * stop or fail then removes that entry and publishes an END or FAILED MonitorEvent that carries
 * the original tags and start time. Each event goes to the monitor subject of the LogSubjects
 * taken from the streams when the object is built. Every map access locks on the events map, but
 * publishing happens after the lock is released, using the value the synchronized block returns.
 */
package com.weather.logging.monitor

import com.weather.logging.LogLevel
import com.weather.logging.LogStreams
import com.weather.logging.LogSubjects

import java.util.LinkedHashMap

open class Monitor(private val streams: LogStreams = LogStreams()) {

    private var logSubjects: LogSubjects = streams.logSubjects
    // Running events, keyed by MonitorEvent.id(name, subName)
    private val events: MutableMap<String, MonitorEvent> = LinkedHashMap()
    /**
     * This is read only when start is called without tags, so changing it affects later starts
     * only.
     */
    var defaultTags: Iterable<String> = listOf()

    @JvmOverloads
    fun start(name: String, subName: String = "", tags: Iterable<String> = defaultTags) {
        synchronized(events) {
            var event: MonitorEvent? = null
            val id = MonitorEvent.id(name, subName)
            // A second start for an id that is already running publishes nothing and keeps the
            // first start time.
            if (!events.containsKey(id)) {
                event = MonitorEvent(name, subName, tags, MonitorEvent.States.START, start = System.nanoTime())
                events[id] = event!!
            }
            event
        }?.let { publishEvent(it) }
    }

    @JvmOverloads
    fun stop(name: String, subName: String = "") {
        synchronized(events) {
            var event: MonitorEvent? = null
            val id = MonitorEvent.id(name, subName)
            // A stop for an id that was never started leaves event null, so nothing is published.
            if (events.containsKey(id)) {
                val oldEvent = events[id]
                event = MonitorEvent(name, subName, oldEvent!!.tags, MonitorEvent.States.END, start = oldEvent.start, end = System.nanoTime())
                events.remove(id)
            }
            event
        }?.let { publishEvent(it) }
    }

    fun clear() = synchronized(events) {
        events.clear()
    }

    @JvmOverloads
    fun fail(name: String, subName: String = "", reason: String) {
        synchronized(events) {
            val id = MonitorEvent.id(name, subName)
            val event = if (events.containsKey(id)) {
                val oldEvent = events[id]
                MonitorEvent(
                        name,
                        subName,
                        oldEvent!!.tags,
                        MonitorEvent.States.FAILED,
                        reason,
                        oldEvent.start,
                        System.nanoTime())
            } else null
            // A fail for an unknown id removes nothing and publishes nothing.
            events.remove(id)
            event
        }?.let { publishEvent(it) }
    }

    /**
     * Fails every running event with the same reason, in insertion order from the LinkedHashMap,
     * and empties the map before any event is published.
     */
    fun fail(reason: String) = synchronized(events) {
        val pubEvents = events.map {
            val oldEvent = it.value
            MonitorEvent(oldEvent.name, oldEvent.subName, oldEvent.tags, MonitorEvent.States.FAILED, reason, oldEvent.start, System.nanoTime())
        }
        events.clear()
        pubEvents
    }.forEach { publishEvent(it) }

    fun failForBackgrounding() = fail("Backgrounded")

    fun hasStarted(name: String, subName: String): Boolean {
        return synchronized(events) { events.containsKey(MonitorEvent.id(name, subName)) }
    }

    private fun publishEvent(event: MonitorEvent) {
        logSubjects.monitor.onNext(event)
    }

    companion object {
        val LEVEL = LogLevel.DEBUG
        val TAG: String = Monitor::class.java.simpleName
    }
}
