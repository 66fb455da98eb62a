/*
 * Turns each ProfileState emitted upstream into a TwcIdResolution or null, logs the read and
 * forwards the result downstream. The three id fields are copied to locals so the null checks can
 * smart-cast them to non-null for the constructor.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.TwcIdResolution

import kotlinx.coroutines.flow.FlowCollector

internal class MainProfileDataStoreTwcIdCollector<T>(
    private val collector: FlowCollector<TwcIdResolution?>,
    private val store: MainProfileDataStore
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as ProfileState
        store.logger.d("MainProfileDataStore", LoggingMetaTags.upsx) { "getTwcId" }
        val twcId = value.twcId
        val twcIdExpiresAt = value.twcIdExpiresAt
        val twcIdInstallationId = value.twcIdInstallationId
        // Only a complete stored id yields a resolution; the third parameter keeps its default
        val result = if (  twcId != null && twcIdExpiresAt  != null && twcIdInstallationId != null)
            // For example, if twcId and expiresAt are set but installationId is null, null is
            // emitted rather than a partial resolution. twcIdIsRegistered is passed through as
            // stored and plays no part in that check.
            TwcIdResolution(
                twcId = twcId,
                expiresAt = twcIdExpiresAt,
                installationId = twcIdInstallationId,
                isRegistered = value.twcIdIsRegistered
            )
        else null
        collector.emit(result)
    }
}
