package com.moengage.platform.internal.logger.dispatchers

import com.moengage.platform.internal.logger.LogAdapter
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.logger.adapters.GlobalLogcatAdapter
import com.moengage.platform.internal.logger.models.LogData
import java.util.Collections
import java.util.HashSet

/**
 * This is same as the [InstanceLogDispatcher] but it is shared across all SDK instances.
 *
 * Use this when there is a log adapter and the configuration to initialize the log adapter on every SDK instance init.
 * If the implementation would result in multiple initialization of the adapter for no reason, use this dispatcher.
 *
 * This is particularly useful to initialize
 * - [GlobalLogcatAdapter]
 */
object GlobalLogDispatcher {
    private val logAdapters = Collections.synchronizedSet(HashSet<LogAdapter>())
    private var logcatAdapter: GlobalLogcatAdapter? = null

    @JvmStatic
    fun log(
        level: PlatformLogLevel,
        throwable: Throwable?,
        logData: () -> List<LogData>,
        message: () -> String,
    ) {
        // This early exit skips the lock and leaves the message and logData lambdas unevaluated
        // when no adapter is registered.
        if (logAdapters.isEmpty()) {
            return
        }
        try {
            // Iterating a synchronizedSet needs a manual lock on the set itself; otherwise a
            // concurrent add or remove can break the loop.
            synchronized(logAdapters) {
                logAdapters.forEach {
                    if (it.isLoggable(level)) {
                        // message() and logData() run once per loggable adapter, so they may run
                        // several times or not at all.
                        it.log(
                            logLevel = level,
                            tag = "ExampleSdk",
                            subTag = "",
                            message = message(),
                            logData = logData(),
                            throwable = throwable
                        )
                    }
                }
            }
        } catch (_: Throwable) {
            // ignore
        }
    }

    @Synchronized
    fun addAdapter(logAdapter: LogAdapter) {
        logAdapters.add(logAdapter)
    }

    @Synchronized
    fun removeAdapter(logAdapter: LogAdapter) {
        logAdapters.remove(logAdapter)
    }


    /**
     * To avoid multiple instance creations and adding to the set, first remove the current adapter if there
     * is any and then add only if the logging is enabled.
     */
    @Synchronized
    fun updateLogcatAdapterStatus(
        isEnabled: Boolean,
        isDebugBuild: Boolean,
        isLoggingEnabledForReleaseBuild: Boolean
    ) {
        // Removing the previous adapter first keeps at most one logcat adapter in the set across
        // repeated calls.
        logcatAdapter?.let { removeAdapter(it) }
        if (isEnabled) {
            // Enabled when adding as well
            GlobalLogcatAdapter(
                isDebugBuild,
                isLoggingEnabledForReleaseBuild,
            ).also {
                // The adapter is stored even when it is not added, so the next call's remove is a
                // harmless no-op.
                logcatAdapter = it
                if (it.isEnabled()) {
                    addAdapter(it)
                }
            }
        } else {
            logcatAdapter = null
        }

    }

}
