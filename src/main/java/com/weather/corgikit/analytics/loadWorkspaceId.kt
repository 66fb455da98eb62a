/*
 * Fetches the MoEngage workspace ID from the MoEngage analytics service resolved through the Koin
 * scope.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.service.MoEngageAnalyticsService
import org.koin.core.scope.Scope

suspend fun Scope.loadWorkspaceId(): String = get<MoEngageAnalyticsService>().getWorkspaceId()
