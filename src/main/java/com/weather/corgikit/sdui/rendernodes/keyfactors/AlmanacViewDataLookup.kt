/*
 * Finds almanac one-day view data in a map keyed first by instance key, then by view data key. It
 * returns null when the lookup pair is null, either key is missing, or the value has another type.
 */
package com.weather.corgikit.sdui.rendernodes.keyfactors

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.AlmanacOneDayViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

internal class AlmanacViewDataLookup(
    private val provider: ViewDataProvider,
    ) {

    suspend operator fun invoke(
                scopedViewData: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
                lookup: Pair<ViewDataInstanceKey, ViewDataKey>?
            ): AlmanacOneDayViewData? = lookup?.let { (requestWithDefaults, viewDataKey) ->
                val viewDataByKey = scopedViewData[requestWithDefaults] ?: run {
                    provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$requestWithDefaults" }
                    // Leaves only the let block, so invoke returns null when the instance key is
                    // missing.
                    return@let null
                }
                // Only a missing entry is logged; a present value of another type becomes null
                // through the safe cast without any warning.
                viewDataByKey[viewDataKey].apply {
                    if (this == null)
                        provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=$requestWithDefaults for key=$viewDataKey " }
                } as? AlmanacOneDayViewData
            }
}
