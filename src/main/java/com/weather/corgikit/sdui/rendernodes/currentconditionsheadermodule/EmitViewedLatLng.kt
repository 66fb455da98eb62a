/*
 * Emits the viewed location's latLng to the collector once per call, emitting null when no
 * location is viewed or it has no latLng.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the current viewed location's "latLng" value.
 */
internal suspend fun CurrentConditionsHeaderViewModel.emitViewedLatLng(collector: FlowCollector<String?>) {
    val viewedLocation = appState.viewedLocation
    val latLng = viewedLocation?.latLng
    collector.emit(latLng)
}
