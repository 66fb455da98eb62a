/*
 * Passes the anonymous newsletter email to the Koin-resolved analytics repository and returns its
 * result.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import org.koin.core.scope.Scope

suspend fun Scope.setAnonymousNewsletterEmail(anonymousNewsletterEmail: String) =
    get<AnalyticsRepository>().setAnonymousNewsletterEmail(anonymousNewsletterEmail)
