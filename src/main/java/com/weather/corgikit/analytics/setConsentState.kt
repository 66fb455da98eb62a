/*
 * Hands the given privacy consent state to the Koin-resolved analytics repository and returns its
 * result.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.context.PrivacyState
import org.koin.core.scope.Scope

suspend fun Scope.setConsentState(state: PrivacyState) = get<AnalyticsRepository>().setConsentState(state)
