/*
 * Presents a Flow of ProfileState as a Flow of Cookies. Each call to collect collects the upstream
 * flow once and routes every state through a new MainProfileDataStoreCookiesCollector.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.model.Cookies

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MainProfileDataStoreCookiesFlow(
    private val flow: Flow<ProfileState>,
    private val store: MainProfileDataStore
) : Flow<Cookies> {
    override suspend fun collect(collector: FlowCollector<Cookies>) {
        flow.collect(MainProfileDataStoreCookiesCollector(collector, store))
    }
}
