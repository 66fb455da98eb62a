/*
 * Launches an analytics observer in a new coroutine of the given scope and hands it this
 * repository to observe.
 */
package com.weather.corgikit.analytics.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun MainAnalyticsRepository.launchObserver(
    observer: AnalyticsObserver,
    coroutineScope: CoroutineScope,
) = coroutineScope.launch {
    observer.observe(this@launchObserver)
}
