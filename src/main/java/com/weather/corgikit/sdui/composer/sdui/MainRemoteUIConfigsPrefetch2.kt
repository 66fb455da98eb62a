/*
 * Warms the shared page cache for one page ahead of use. A page listed in the feature filter is
 * skipped. Otherwise a page request is built from the first emitted app state, and a cache key is
 * made from the service environment key, page name and request. The code then awaits the shared
 * fetch. A thrown exception and a failed fetch result both end up as one failure value, timed
 * together with the fetch. The outcome is logged through a helper that builds the message only
 * when some adapter accepts it.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlin.time.measureTimedValue
import kotlinx.coroutines.flow.first

class MainRemoteUIConfigsPrefetch2(val configs: MainRemoteUIConfigs, val pageName: String, val navigationParam: Map<NavigationParam, String>) {
    companion object {
        fun createPageRequest(configs: MainRemoteUIConfigs, pageName: String, navigationParam: Map<NavigationParam, String>, state: AppState) = configs.pageRequest(state, pageName, navigationParam)
    }

    suspend operator fun invoke() {
        if (configs.featureFilter.pages.contains(pageName)) {
            configs.logger.logSdui { "not prefetching $pageName, disabled by the feature filter" }
            return
        }

        configs.logger.logSdui { "prefetching $pageName" }
        val (failure, elapsed) = measureTimedValue {
            try {
                // Only the first emitted state is used, so the request reflects the app state at
                // the moment of the prefetch.
                val request = configs.appState.flow { state -> createPageRequest(configs, pageName, navigationParam, state) }.first()
                val cacheKey = configs.cacheKey(configs.service.environmentKey(), pageName, request)
                configs.sharedFetch(pageName, cacheKey, request).await().exceptionOrNull()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops rather than being logged as a
                // failed prefetch.
                throw e
            } catch (e: Exception) {
                e
            }
        }

        configs.logger.logSdui { failure?.let { "prefetch of $pageName failed after ${elapsed.inLogMillis()}: $it" } ?: "prefetch of $pageName finished in ${elapsed.inLogMillis()}" }
    }
}

// Debug log to every adapter whose filter accepts the SDUI v2 meta tags; the message is built only if one does.
private inline fun Logger.logSdui(message: () -> String) {
    val metaTags = LoggingMetaTags.sduiV2
    if (adapters.any { it.filter.d("RemoteUIConfigs", metaTags) }) {
        val text = message()
        for (adapter in adapters) {
            if (adapter.filter.d("RemoteUIConfigs", metaTags)) {
                adapter.d("RemoteUIConfigs", metaTags.distinct(), text)
            }
        }
    }
}
