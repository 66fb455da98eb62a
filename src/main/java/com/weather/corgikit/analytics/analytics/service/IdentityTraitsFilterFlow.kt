/*
 * Wraps an upstream TwcIdResult flow so every collection drops Loading values by routing emissions
 * through IdentityTraitsFilterCollector.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.identity.TwcIdResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters out loading states.
 */
class IdentityTraitsFilterFlow(
    private val upstream: Flow<TwcIdResult>,
) : Flow<TwcIdResult> {
    override suspend fun collect(collector: FlowCollector<TwcIdResult>) {
        // Each collect call subscribes to upstream anew with its own wrapper.
        upstream.collect(IdentityTraitsFilterCollector(collector))
    }
}
