/*
 * Records startup breadcrumbs in a thread-safe queue, each stamped with milliseconds since the
 * tracker object was initialized. drop appends one entry, and measure times a block and drops an
 * entry with its duration from a finally, so a throwing block is still recorded before the
 * exception propagates. snapshot and snapshotString read entries in insertion order.
 */
package com.weather.util.coroutines

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/**
 * Tracks startup breadcrumbs.
 */
object StartupBreadcrumbTracker {
    /**
     * Captured on first access of the object, so elapsed times count from then, not from process
     * start.
     */
    private val coldLaunchNanos = System.nanoTime()
    private val breadcrumbs = ConcurrentLinkedQueue<StartupBreadcrumb>()

    private fun StartupBreadcrumb.formatBreadcrumb() = "$tag:$message@" + "${elapsedMs}ms"

    private val elapsedMs: Long
        get() = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - coldLaunchNanos)

    /**
     * Drops a breadcrumb in the tracker.
     */
    fun drop(tag: String, message: String) {
        breadcrumbs.add(
            StartupBreadcrumb(
                tag = tag,
                message = message,
                elapsedMs = elapsedMs,
            ),
        )
    }

    /** Runs block measuring its execution time */
    inline fun <T> measure(tag: String, message: String, block: () -> T): T {
        val start = System.nanoTime()
        try {
            return block()
        } finally {
            drop(tag, message + ":" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms")
        }
    }

    /**
     * Takes a snapshot of the current breadcrumbs.
     */
    fun snapshot(): List<StartupBreadcrumb> = breadcrumbs.toList()

    /**
     * Creates a String snapshot of the current breadcrumbs.
     */
    fun snapshotString() = breadcrumbs.joinToString(" -> ", transform = { it.formatBreadcrumb() })
}
