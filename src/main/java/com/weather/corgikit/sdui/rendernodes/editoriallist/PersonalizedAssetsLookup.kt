/*
 * Resolves a two-level key against the provided view data map into personalized assets view data,
 * logging a warning when either level is missing.
 */
package com.weather.corgikit.sdui.rendernodes.editoriallist

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.PersonalizedAssetsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

internal class PersonalizedAssetsLookup(private val provider: ViewDataProvider) {
    /**
     * A null key yields null without any log.
     */
    suspend operator fun invoke(
        provided: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
    ): PersonalizedAssetsViewData? =
        key
            ?.let { (k0, k1) ->
                val v0 = provided[k0] ?: run {
                    provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$k0" }
                    // Non-local return ends invoke itself with null.
                    return null
                }
                val v1 = v0[k1] ?: run {
                    provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=$k0 for key=$k1 " }
                    // A missing instance also yields null, after its own warning.
                    null
                }
                // A found value of another type becomes null through the safe cast below.
                v1
            }?.let { it as? PersonalizedAssetsViewData }
}
