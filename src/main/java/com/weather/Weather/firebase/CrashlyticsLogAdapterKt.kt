/*
 * Builds a meta tag filter from a resolved Crashlytics feature's per-level selectors, passed in
 * verbose, debug, info, warn, error order. When the feature is off, or creation throws, a
 * default-constructed filter is returned, and the throwable goes to onInvalidConfiguration.
 */
@file:JvmName("CrashlyticsLogAdapterKt")

package com.weather.Weather.firebase

import com.weather.corgikit.features.ResolvedFeature
import com.weather.corgikit.features.config.CrashlyticsConfig
import com.weather.util.logging.filters.MetaTagLogFilter

fun ResolvedFeature<CrashlyticsConfig>.toCrashlyticsLogFilter(onInvalidConfiguration:(Throwable) -> Unit = { }):MetaTagLogFilter {
    return if (isOn) {
        try {
            MetaTagLogFilter.create(config.v, config.d, config.i, config.w, config.e)
        } catch (e:Throwable) {
            onInvalidConfiguration(e)
            MetaTagLogFilter()
        }
    } else MetaTagLogFilter()
}
