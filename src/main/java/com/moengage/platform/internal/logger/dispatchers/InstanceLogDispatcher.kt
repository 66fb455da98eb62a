package com.moengage.platform.internal.logger.dispatchers

import com.moengage.platform.internal.logger.LogAdapter
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.logger.adapters.InstanceLogcatAdapter
import com.moengage.platform.internal.logger.models.LogData
import java.util.Collections
import java.util.HashSet

/**
 * [InstanceLogDispatcher] is specific for each SDK instance
 *
 * This class is very generic and can be extended using inheritance.
 *
 * Note: This logger is instance specific so shouldn't be used to initialize any SDK level
 * initialization. For SDK level initialization, use [GlobalLogDispatcher]
 */
open class InstanceLogDispatcher private constructor(private val tag: String, private val subTag: String) {
    /**
     * Each instance has its own set, so adapters added here never receive logs from other
     * instances.
     */
    private val logAdapters = Collections.synchronizedSet(HashSet<LogAdapter>())
    private var logcatAdapter: InstanceLogcatAdapter? = null

    @Synchronized
    internal fun addAdapter(adapter: LogAdapter) {
        logAdapters.add(adapter)
    }

    internal fun log(
        level: PlatformLogLevel,
        throwable: Throwable?,
        logData: () -> List<LogData>,
        message: () -> String,
    ) {
        if (logAdapters.isEmpty()) {
            return
        }
        try {
            // Manual lock on the set is required while iterating a synchronizedSet; add and remove
            // also lock it internally.
            synchronized(logAdapters) {
                logAdapters.forEach {
                    if (it.isLoggable(level)) {
                        // message() and logData() run once per loggable adapter, so callers should
                        // keep them free of side effects.
                        it.log(
                            logLevel = level,
                            tag = this.tag,
                            subTag = this.subTag,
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
    internal fun removeAdapter(adapter: LogAdapter) {
        logAdapters.remove(adapter)
    }


    /**
     * To avoid multiple instance creations and adding to the set, first remove the current adapter if there
     * is any and then add only if the logging is enabled.
     */
    @Synchronized
    internal fun updateLogcatAdapterStatus(
        isEnabled: Boolean,
        isDebugBuild: Boolean,
        configuredLogLevel: PlatformLogLevel,
        isLoggingEnabledForReleaseBuild: Boolean
    ) {
        // Dropping the old adapter first prevents duplicate logcat output after repeated
        // configuration updates.
        logcatAdapter?.let { removeAdapter(it) }
        if (isEnabled) {
            // Enabled when adding as well
            InstanceLogcatAdapter(
                isDebugBuild,
                configuredLogLevel,
                isLoggingEnabledForReleaseBuild,
            ).also {
                // The adapter is kept even when disabled so the next update removes it without a
                // null check.
                logcatAdapter = it
                if (it.isEnabled()) {
                    addAdapter(it)
                }
            }
        } else {
            logcatAdapter = null
        }

    }

    companion object {
        /**
         * The constructor is private, so this is the only way to create a dispatcher; tag and
         * subTag are fixed for its lifetime.
         */
        fun with(tag: String, subTag: String) = InstanceLogDispatcher(tag, subTag)
    }
}
