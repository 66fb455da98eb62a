package com.weather.corgikit.experiments

import com.weather.experiments.ExperimentData

/**
 * Provides the reopen grace period.
 *
 * @return the grace period in seconds.
 */
fun interface ReopenGraceSecondsProvider {
    /**
     * Being a fun interface, any suspend lambda returning seconds or null can serve as a provider.
     */
    suspend fun get(): Int?
}

/**
 * Reads the grace period from the experiment payload, falling back to
 * [DEFAULT_GRACE_SECONDS] when the payload or its value is missing.
 */
internal fun resolveReopenGraceSeconds(payload: ExperimentData?): Int =
    (payload as? LeReopenGraceData)?.gracePeriodSeconds ?: DEFAULT_GRACE_SECONDS

/**
 * Grace period used when the experiment payload carries no value.
 */
private const val DEFAULT_GRACE_SECONDS = 0
