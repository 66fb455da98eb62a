package com.weather.corgikit.sdui.designlib.places

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

/**
 * Selector for CurrentObservationsViewData instances.
 *
 * @property provider The provider for accessing view data
 */
internal class CurrentObservationsSelector(private val provider: ViewDataProvider) {

    /**
     * Selects the current observations view data from the provided map.
     *
     * @param inputMapGuy View data grouped by instance key
     * @param key The key pair to look up (instance key, view data key)
     * @return CurrentObservationsViewData if successful, null otherwise
     */
    suspend operator fun invoke(
        inputMapGuy: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): CurrentObservationsViewData? {
        // A null key returns null without a warning, unlike the missing lookups below.
        if (key == null) return null
        val instanceKey = key.first
        val viewDataKeyGuy = key.second
        val instances = inputMapGuy[instanceKey] ?: run {
            provider.logger.w(
                "ViewDataProvider",
                LoggingMetaTags.viewData
            ) {
                buildString {
                    append("no ViewData for type=")
                    append(instanceKey)
                }
            }
            return null
        }
        val viewData = instances[viewDataKeyGuy]
        // A missing entry is only logged, and the safe cast below then returns the null.
        if (viewData == null) {
            provider.logger.w(
                "ViewDataProvider",
                LoggingMetaTags.viewData
            ) {
                "no ViewData instance of type=$instanceKey for key=$viewDataKeyGuy "
            }
        }
        // An entry of another ViewData type also yields null, and that case is not logged.
        return viewData as? CurrentObservationsViewData
    }
}
