/*
 * Wraps the analytics declarations in a Koin module for dependency injection.
 */
package com.weather.corgikit.analytics

import org.koin.core.module.Module
import org.koin.dsl.module

// Builds a new Koin module holding the analytics services on every call.
fun getAnalyticsDiModule(): Module = module {
    // Passes the module being built, so the declarations are added to it.
    declareAnalyticsModule(this)
}
