package com.weather.corgikit.context

import java.util.concurrent.atomic.AtomicInteger

/**
 * == Shared global suppression of the landing-page reset ==
 *
 * Any producer that needs "do not auto-navigate to the Landing page" can hold this gate for the duration of
 * its operation (acquire at start, release in `finally`).
 *
 * Concurrency contract:
 * - Counted, not a boolean: safe nesting and overlapping holds from multiple callers.
 * - First acquire writes [disableLandingPageReset]; last release writes [enableLandingPageReset].
 * - The counter lives in this instance only; it does not coordinate across processes.
 */
class LandingPageResetGate(private val appStateRepository: AppStateRepository) {
	private val holds = AtomicInteger(0)

	/**
	 * Writes [disableLandingPageReset] on [AppState] if this is the first acquisition. Pair with a matching
	 * [release] (typically in `finally`).
	 */
	suspend fun acquire() {
		// getAndIncrement returns the old count, so only the 0 to 1 step writes the disable;
		// nested or overlapping acquires just count.
		if (holds.getAndIncrement() == 0) {
			appStateRepository.update(inspectInfo()) { disableLandingPageReset() }
		}
	}

	/**
	 * Releases a previously-issued [acquire]. Writes [enableLandingPageReset] on [AppState] when this drops the count to
	 * zero. Calling without a matching [acquire] leaves the count negative.
	 */
	suspend fun release() {
		// decrementAndGet returns the new count, so only the 1 to 0 step writes the enable. After
		// an unmatched release leaves -1, the next acquire sees -1 and skips the disable.
		if (holds.decrementAndGet() == 0) {
			appStateRepository.update(inspectInfo()) { enableLandingPageReset() }
		}
	}
}
