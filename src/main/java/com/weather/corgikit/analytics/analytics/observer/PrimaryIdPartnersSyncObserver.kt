/*
 * Re-syncs the analytics partners each time the primary user id takes a new non-null value,
 * suspending in collection until the flow ends or is cancelled.
 */
package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.partners.AnalyticsPartnersRepository
import com.weather.corgikit.identity.PrimaryUserIdProvider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Re-syncs the list of Partners based on the latest primary id
 */
class PrimaryIdPartnersSyncObserver(
    private val primaryUserIdProvider: PrimaryUserIdProvider,
    private val partnersRepository: AnalyticsPartnersRepository
) : AnalyticsObserver {

    override suspend fun observe(repository: AnalyticsRepository) {
        primaryUserIdProvider.primaryIdFlow
            .filterNotNull()
            .distinctUntilChanged()
            .collect {
                partnersRepository.sync()
            }
        }
}
