/*
 * Presents a Flow of ProfileState as a Flow of nullable FCM tokens by wrapping the downstream
 * collector in MainProfileDataStoreFcmTokenCollector on each collect.
 */
package com.weather.upsx.internal.repository.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MainProfileDataStoreFcmTokenFlow(
    private val flow: Flow<ProfileState>,
    private val store: MainProfileDataStore
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(MainProfileDataStoreFcmTokenCollector(collector, store))
    }
}
