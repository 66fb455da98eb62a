/*
 * Subscribes an adapter to the log, monitor and custom streams and routes each event on the
 * scheduler's io thread to an overridable hook that does nothing by default. attach first calls
 * detach, so reattaching replaces the old subscriptions instead of stacking them, and detach
 * disposes all three. Log and monitor events pass through the isLoggable and isMonitorable
 * predicates first, while custom events are not filtered.
 */
package com.weather.logging.adapter

import android.app.Application
import com.weather.logging.LogEvent
import com.weather.logging.LogLevel
import com.weather.logging.LogStreams
import com.weather.logging.custom.CustomEvent
import com.weather.logging.monitor.MonitorEvent
import com.weather.logging.rx.LogScheduler
import io.reactivex.disposables.Disposable

/**
 * Base implementation of LogAdapter interface which does not keep strong references to context or use statics
 * Initialization and cleanup of objects must be done through Application lifecycle callbacks.
 */
abstract class BaseLogAdapter(
    open val tagFilter: Map<String, LogLevel> = mapOf("" to LogLevel.WARNING)
) : LogAdapter {

    /**
     * The predicate is captured when attach runs, so replacing it afterwards only affects
     * subscriptions made by a later attach.
     */
    open var isLoggable: (LogEvent) -> Boolean = { true }
    open var isMonitorable: (MonitorEvent) -> Boolean = { true }

    override var lifecycle: Application.ActivityLifecycleCallbacks? = null
    private var logSubscription: Disposable? = null
    private var monitorSubscription: Disposable? = null
    private var customSubscription: Disposable? = null

    override fun attach(streams: LogStreams, scheduler: LogScheduler) {
        detach()

        // Because the streams replay, a new subscription first receives up to the buffered number
        // of recent events.
        logSubscription = streams.log
            .observeOn(scheduler.io())
            .subscribeOn(scheduler.io())
            .filter(isLoggable)
            .subscribe {
                log(it)
            }

        monitorSubscription = streams.monitor
            .observeOn(scheduler.io())
            .subscribeOn(scheduler.io())
            .filter(isMonitorable)
            .subscribe {
                // Any state besides these three is ignored.
                when (it.state) {
                    MonitorEvent.States.START -> startMonitor(it)
                    MonitorEvent.States.END -> stopMonitor(it)
                    MonitorEvent.States.FAILED -> failMonitor(it)
                    else -> {
                    }
                }
            }

        customSubscription = streams.customEvent
            .observeOn(scheduler.io())
            .subscribeOn(scheduler.io())
            .subscribe {
                customEvent(it)
            }
    }

    protected open fun log(logEvent: LogEvent) {}
    protected open fun startMonitor(monitorEvent: MonitorEvent) {}
    protected open fun stopMonitor(monitorEvent: MonitorEvent) {}
    protected open fun failMonitor(monitorEvent: MonitorEvent) {}
    protected open fun customEvent(event: CustomEvent) {}
    /**
     * Fields are not cleared, so repeated calls dispose the same already-disposed subscriptions
     * again.
     */
    override fun detach() {
        logSubscription?.dispose()
        monitorSubscription?.dispose()
        customSubscription?.dispose()
    }

}
