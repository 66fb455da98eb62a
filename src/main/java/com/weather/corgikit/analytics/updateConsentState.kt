/*
 * Forwards a privacy consent state from any Koin scope to the analytics repository.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.context.PrivacyState
import org.koin.core.scope.Scope

/**
 * Updates the consent state held by the analytics repository.
 */
suspend fun Scope.updateConsentState(state: PrivacyState) {
    // The repository is looked up in this scope on every call, so nothing is cached here.
    get<AnalyticsRepository>().setConsentState(state)
}
