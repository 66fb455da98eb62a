/*
 * Forwards the user attribute map to the Koin-resolved analytics repository and returns its
 * result.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import org.koin.core.scope.Scope

suspend fun Scope.setUserAttributes(
    attributes: Map<String, Any>,
) = get<AnalyticsRepository>().setUserAttributes(attributes)
