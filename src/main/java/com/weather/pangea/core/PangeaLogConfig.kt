package com.weather.pangea.core

import java.util.concurrent.atomic.AtomicReference

/**
 * A configuration object that the Pangea library reads from to configure Pangea's logging.
 */
public object PangeaLogConfig {

    /**
     * All settings live in one immutable state object, so every setter replaces the whole snapshot
     * and a reader never sees a half-applied change.
     */
    private val config =  AtomicReference(LogConfigState())

    /** Every enabled [LogWriter] is called for every log message sent to the logger. */
    public var logWriterList: List<LogWriter>
        get() = config.get().logWriterList
        set(value) {
            config.compareAndSetState {
                it.copy(logWriterList = value)
            }
        }

    /** Adds [writer] to [logWriterList]. */
    public fun addLogWriter(writer: LogWriter): Unit =
        config.compareAndSetState {
            // Appends without checking, so the same writer can be added twice.
            it.copy(logWriterList = it.logWriterList + writer)
        }

    /** Removes [writer] from [logWriterList]. */
    public fun removeLogWriter(writer: LogWriter): Unit =
        config.compareAndSetState {
            // Removes only the first matching entry; a writer added twice stays listed once.
            it.copy(logWriterList = it.logWriterList - writer)
        }

    /**
     * Only log writing calls that provide a [severity][Severity] >= to [minSeverity] will be written to the log.
     */
    public var minSeverity: Severity
        get() = config.get().minSeverity
        set(value) {
            config.compareAndSetState {
                it.copy(minSeverity = value)
            }
        }

    /** The default [tag] that is written to the log unless the [write][LogWriter.log] caller overrides it for an individual message. */
    public var tag: String
        get() = config.get().tag
        set(value) {
            config.compareAndSetState {
                it.copy(tag = value)
            }
        }
}

/**
 * Replaces the state with [update] of it, retrying when another thread changed it in between.
 */
private inline fun <StateT> AtomicReference<StateT>.compareAndSetState(update: (StateT) -> StateT) {
    while (true) {
        val current = get()
        if (compareAndSet(current, update(current))) return
    }
}
