/*
 * Builds the default AdManager by passing the core service, logger, context and scope straight to
 * GoogleMobileAdsManager.
 */
package com.weather.helios.adManager

import android.content.Context
import com.weather.helios.core.HeliosCoreService
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope

fun createDefaultAdManager(
    heliosCoreService: HeliosCoreService,
    logger: Logger,
    context: Context,
    scope: CoroutineScope
): AdManager {
    return GoogleMobileAdsManager(
        heliosCoreService, logger, context, scope
    )
}
