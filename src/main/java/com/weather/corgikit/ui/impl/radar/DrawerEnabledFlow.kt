/*
 * Turns each radar settings state into whether the drawer is enabled for its tier. It emits one
 * boolean for every upstream value without dropping repeats, and each collector starts its own
 * upstream collection.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.ui.impl.radar.premium.drawerEnabled
import com.weather.corgikit.ui.impl.radar.settings.RadarSettingsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DrawerEnabledFlow(private val upstream: Flow<RadarSettingsState>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<RadarSettingsState> {
            override suspend fun emit(value: RadarSettingsState) {
                collector.emit(value.tier.drawerEnabled)
            }
        })
    }
}
