/*
 * Resolves the dynamic sub-tabs view data for one key out of a two-level map, first by instance
 * key and then by view-data key. Any miss or type mismatch yields null, and missing levels are
 * logged as warnings.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.DynamicSubtabsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

internal class SubtabsLookup(private val provider: ViewDataProvider) {
    suspend operator fun invoke(
        allViewData: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): DynamicSubtabsViewData? {
        // A null key returns null at once, with no warning.
        val (klass, viewDataKey) = key ?: return null
        val dataForModuleType = allViewData[klass]
        // No entry for the instance key: warn and stop, since there is no inner map to search.
        if (dataForModuleType == null) {
            provider.logger.w(
                logCategory = ViewDataProvider::class.simpleName,
                logMetaTags = LoggingMetaTags.viewData
            ) { "no ViewData for type=$klass" }
            return null
        }
        val data = dataForModuleType[viewDataKey]
        // A missing instance is only logged; execution continues, and the cast below turns the
        // null into a null result.
        if (data == null) {
            provider.logger.w(
                ViewDataProvider::class.simpleName,
                LoggingMetaTags.viewData
            ) {
                "no ViewData instance of type=$klass for key=$viewDataKey "
            }
        }
        // The safe cast returns null without a warning when the stored view data is some other
        // type.
        val viewData = data as? DynamicSubtabsViewData?
        return viewData
    }
}
