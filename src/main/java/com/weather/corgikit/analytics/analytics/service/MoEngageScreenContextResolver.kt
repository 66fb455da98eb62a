/*
 * Resolves the MoEngage screen context of the visible page for MoEngageAnalyticsService: the page
 * key (and the selected sub-tab, kept for the log of an unknown page) go through the context table
 * of MoEngageScreenContext.kt. No screen owns its context here, and the sub-tab's own page key is
 * not known from its id, so the page key decides.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.analytics.constants.MoEngageContextResolution
import com.weather.corgikit.analytics.constants.resolveMoEngageContext

internal object MoEngageScreenContextResolver {
    fun resolveScreenContext(pageKey: String?, selectedSubTabId: String?): MoEngageContextResolution =
        resolveMoEngageContext(
            owner = null,
            ownedContext = null,
            pageKey = pageKey,
            subTabPageKey = null,
            selectedSubTabId = selectedSubTabId,
        )
}
