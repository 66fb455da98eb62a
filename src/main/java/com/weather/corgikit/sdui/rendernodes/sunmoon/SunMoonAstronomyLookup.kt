/*
 * Resolves an instance-key pair to the astronomy view data it names, warning through the
 * provider's logger when the instance map or the keyed entry is absent.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.AstronomyViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

class SunMoonAstronomyLookup(
    private val provider: ViewDataProvider
) {
    suspend operator fun invoke(
        data: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        instanceEntry: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey?>?
    ): AstronomyViewData? {
        // A null pair yields null without logging; otherwise the pair is split into the instance
        // key and the possibly null view-data key.
        return instanceEntry?.let { (instanceKey, viewDataKey) ->
            data[instanceKey].let { instance ->
                if (instance == null) {
                    provider.logger.w(
                        "ViewDataProvider",
                        LoggingMetaTags.viewData
                    ) { "no ViewData for type=$instanceKey" }
                    // Non-local return: because let is inline, this leaves invoke itself with null
                    // and skips the inner lookup.
                    return null
                } else {
                    instance[viewDataKey].run {
                        if (this == null) {
                            provider.logger.w(
                                "ViewDataProvider",
                                LoggingMetaTags.viewData
                            ) { "no ViewData instance of type=$instanceKey for key=$viewDataKey " }
                        }
                        // A missing entry, already warned about above, casts to null; an entry of
                        // some other ViewData type also yields null, but with no warning.
                        this as? AstronomyViewData
                    }
                }
            }
        }
    }
}
