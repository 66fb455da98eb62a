/*
 * Presents a Flow of ProfileState as a Flow of nullable TwcIdResolution. Each collect runs the
 * upstream flow once through a new MainProfileDataStoreTwcIdCollector.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.model.TwcIdResolution

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MainProfileDataStoreTwcIdFlow(
    private val flow: Flow<ProfileState>,
    private val store: MainProfileDataStore
) : Flow<TwcIdResolution?> {
    override suspend fun collect(collector: FlowCollector<TwcIdResolution?>) {
        flow.collect(MainProfileDataStoreTwcIdCollector(collector, store))
    }
}
