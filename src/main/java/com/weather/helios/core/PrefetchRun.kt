/*
 * Suspends while the prefetch service runs its prefetch.
 */
package com.weather.helios.core

import com.weather.helios.adserver.banner.service.MainPrefetchService

private suspend fun MainPrefetchService.runPrefetch() {
  executePrefetch()
}
