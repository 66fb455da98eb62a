/*
 * Holds process-wide singletons for the platform layer, each built lazily on first access and
 * reused afterwards. The executor is a thread pool that uses the thread factory from
 * getThreadFactory. systemResources is an AndroidSystemResources instance exposed as
 * SystemResources.
 */
package com.moengage.platform.internal.resources

import com.moengage.platform.internal.thread.executor.ExecutorServiceType
import com.moengage.platform.internal.thread.system.AndroidSystemResources
import com.moengage.platform.internal.thread.system.SystemResources
import com.moengage.platform.internal.thread.utils.getThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object PlatformResources {

    /**
     * Provides access to an [ExecutorService] instance used by the Platform SDK.
     *
     * The executor is lazily initialized: it is created only when first accessed.
     * The executor type (cached, fixed, or scheduled) is determined by [createExecutor].
     */
    val executor: ExecutorService by lazy {
        createExecutor()
    }

    private fun PlatformResources.createExecutor(): ExecutorService {
        // The type is a fixed local value, so the when below always takes the cached-pool branch,
        // which creates threads on demand and reuses idle ones.
        val type = ExecutorServiceType.UNRESTRICTED_POOL_SIZE
        val threadFactory = getThreadFactory(null)
        return when (type) {
            ExecutorServiceType.UNRESTRICTED_POOL_SIZE -> {
                Executors.newCachedThreadPool(threadFactory)
            }

            ExecutorServiceType.RESTRICTED_POOL_SIZE -> {
                Executors.newFixedThreadPool(Int.MAX_VALUE, threadFactory)
            }

            ExecutorServiceType.SCHEDULED_POOL -> {
                Executors.newScheduledThreadPool(Int.MAX_VALUE, threadFactory)
            }

            else -> {
                throw IllegalArgumentException("Unsupported ExecutorServiceType: $type")
            }
        }
    }

    // System Resources
    internal val systemResources: SystemResources by lazy {
        // Kotlin's default lazy is synchronized, so callers racing on first access all get the
        // same instance.
        createSystemResources()
    }

    private fun PlatformResources.createSystemResources(): AndroidSystemResources {
        return AndroidSystemResources()
    }
}
