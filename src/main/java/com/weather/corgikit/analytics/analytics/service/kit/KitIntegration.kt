/*
 * Wraps an mParticle kit, checks its status by kit id, and hands out the kit object only while it
 * is active.
 */
package com.weather.corgikit.analytics.analytics.service.kit

import com.mparticle.MParticle
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

abstract class KitIntegration<T : Any>(
    private val kitId: Int,
    private val provider: () -> T
) {
    /**
     * Throws IllegalStateException if MParticle is not started, and so does every member that uses
     * it.
     */
    private val mparticle: MParticle
        get() = checkNotNull(MParticle.getInstance()) { "MParticle client is not started" }

    val instance: T?
        get() = if (isActive()) provider() else null

    fun isActive(): Boolean = mparticle.isKitActive(kitId)

    /**
     * Polls every 300 ms and returns true once the kit is active, or false after the timeout (30 s
     * by default).
     */
    suspend fun waitUntilInitialized(
        timeoutMillis: Long = DEFAULT_TIMEOUT,
    ): Boolean = withTimeoutOrNull(timeoutMillis) {
        while (!isActive()) {
            delay(DELAY)
        }
        true
    } ?: false

    companion object {
        private const val DEFAULT_TIMEOUT = 30_000L
        private const val DELAY = 300L
    }
}
