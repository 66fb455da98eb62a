/*
 * Serves server-driven UI views only from a cache, never loading them itself. The page name and
 * navigation parameters are merged with an app-state snapshot into context parameters, which key a
 * lookup in the shared cache configuration, and the first result that cached stream replays
 * becomes the view.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.toContextParams
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.staticassets.features.repository.SduiFeatureFilterRepository
import com.weather.util.logging.Logger

class MainSduiRepository(
    private val appStateRepo: AppStateRepository,
    private val adapters: Adapters,
    private val logger: Logger,
    private val sduiFeatureFilterRepository: SduiFeatureFilterRepository,
    private val cacheConfigs: CacheConfigs
) : SduiRepository {

    /**
     * Returns null when nothing is cached, the cached result is a failure, or any step throws.
     */
    override fun getView(pageName: String, navigationParam: Map<NavigationParam, String>): SduiView? {
        if (sduiFeatureFilterRepository.pages.contains(pageName)) {
            Result.failure<SduiView>(Exception("Page has been disabled"))
        }
        try {
            val contextParams = appStateRepo.snapshot().toContextParams(navigationParam)
            val cacheKey = cacheKey(pageName, contextParams)

            // A missing key leaves cachedView null, so the safe calls below yield null without
            // throwing.
            val cachedView = cacheConfigs.sdui[cacheKey]

            // Only the first replayed result is used; a failed result yields no view.
            val sduiView = cachedView?.replayCache?.first()?.getOrNull()

            logger.d(
                "SduiRepository",
                LoggingMetaTags.applicationStates
            ) {
                "getView; cached view=$sduiView"
            }
            return sduiView
        } catch (e: Exception) {
            logger.e(
                "SduiRepository",
                LoggingMetaTags.applicationStates,
                e
            ) {
                "exception while trying to get cached sduiView from memory"
            }
            // Logged again under a separate tag so splash-screen diagnostics also see the failure.
            logger.e(
                "SduiRepository",
                LoggingMetaTags.splashScreenIssue,
                e
            ) { "exception while trying to get cached sduiView from memory" }
            return null
        }
    }

}
