/*
 * Forwards an anonymous newsletter email from a Koin scope to the analytics repository.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import org.koin.core.scope.Scope

/**
 * Passes the anonymous newsletter email to the analytics repository.
 */
suspend fun Scope.updateAnonymousNewsletterEmail(email: String) {
    // The email reaches the repository exactly as received, with no checks here.
    get<AnalyticsRepository>().setAnonymousNewsletterEmail(email)
}
