/*
 * Yields the override seconds only when the payload is AdRefreshIntervalData, and null otherwise.
 */
package com.weather.helios.adserver.banner.refresh

import com.weather.experiments.ExperimentData

fun resolveAdRefreshOverrideSeconds(payload: ExperimentData?): Long? = (payload as? AdRefreshIntervalData)?.refreshSeconds
