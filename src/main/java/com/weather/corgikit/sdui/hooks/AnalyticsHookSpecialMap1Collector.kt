/*
 * Unwraps each emitted AnalyticsHook.RootPage into its page; a value of any other type throws a
 * ClassCastException instead of being forwarded.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import kotlinx.coroutines.flow.FlowCollector

class AnalyticsHookSpecialMap1Collector<T>(
    private val downstream: FlowCollector<PageDefinition>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as AnalyticsHook.RootPage).page)
    }
}
