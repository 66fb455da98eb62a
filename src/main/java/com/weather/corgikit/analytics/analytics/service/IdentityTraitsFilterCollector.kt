/*
 * Passes each TwcIdResult to the wrapped collector unless it is Loading, keeping the upstream
 * order of the values it forwards.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.identity.TwcIdResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters out loading states.
 */
class IdentityTraitsFilterCollector(
    private val collector: FlowCollector<TwcIdResult>,
) : FlowCollector<TwcIdResult> {
    override suspend fun emit(value: TwcIdResult) {
        if (value !is TwcIdResult.Loading) {
            collector.emit(value)
        }
    }
}
