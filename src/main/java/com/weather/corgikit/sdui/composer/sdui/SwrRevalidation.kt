/*
 * Runs one stale-while-revalidate refresh of an SDUI page: a network fetch inside the repository's
 * revalidation guard, then an optional save to the SWR store, then a debug log. The fetch result,
 * success or failure, is what the invocation returns, whether or not anything was saved.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.staticassets.features.CacheControlFeature

/**
 * Everything needed to run one SWR background revalidation: fetches the page
 * from the network and, when the result is storable, saves it via
 * [MainSduiRepository.saveSduiToRoomSwr].
 */
internal class SwrRevalidation(
    private val repository: MainSduiRepository,
    private val calculatedPageName: String,
    private val navigationParam: Map<NavigationParam, String>,
    private val enforceNetworkConnectivity: Boolean,
    private val cacheKey: String,
    private val window: SwrWindow,
    private val swrConfig: CacheControlFeature.Config
) {
    /**
     * Runs the revalidation inside [MainSduiRepository.guardedRevalidation] and
     * returns the fetch result.
     */
    suspend operator fun invoke(): Result<SduiView> =
        repository.guardedRevalidation {
            val revalidation = repository.fetchSduiView(
                pageName = calculatedPageName,
                navigationParam = navigationParam,
                enforceNetworkConnectivity = enforceNetworkConnectivity
            )
            // A page is saved under cacheKey only when storablePage returns non-null for it,
            // stamped with the current epoch second, the SWR window and the configured entry
            // limit; otherwise the save is skipped.
            repository.storablePage(revalidation, calculatedPageName)?.let { fresh ->
                repository.saveSduiToRoomSwr(
                    cacheKey = cacheKey,
                    sduiJson = fresh.sduiJson,
                    now = repository.nowEpochSecond(),
                    window = window,
                    maxEntries = swrConfig.sduiSwrMaxEntries
                )
            }
            // Logged for every revalidation, including failed fetches.
            repository.logger.d("SduiRepository", LoggingMetaTags.applicationStates) {
                "SWR revalidated page=$calculatedPageName success=${revalidation.isSuccess}"
            }
            revalidation
        }
}
