/*
 * Turns a primary and secondary data pair into header UI by refreshing ad configs, deciding
 * whether the marquee slot still awaits place alerts, and passing everything to getUI.
 * lastResolvedLatLng carries over between calls, so each result depends on earlier gates.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import com.weather.corgikit.sdui.rendernodes.toLoadState

/**
 * Builds the current conditions header UI from primary and secondary data.
 */
internal suspend fun CurrentConditionsHeaderViewModel.buildUi(
    data: CurrentConditionsHeaderViewModel.PrimaryData,
    secondaryData: CurrentConditionsHeaderViewModel.SecondaryData,
): CurrentConditionsHeaderViewModel.UI {
    // Refreshes only when configs already exist; a null fetch keeps the previous value, and a null
    // adConfigs stays null.
    if(adConfigs != null) adConfigs = heliosCoreService.getAdConfigs() ?: adConfigs
    val alertsGate = secondaryData.alertsGate
    // Reads lastResolvedLatLng before it is updated below, so the check compares against the
    // previously resolved place.
    val awaitingSlot = isMarqueeSlotPending(
        alertsForViewedPlace = alertsGate.forViewedPlace,
        ceilingElapsed = alertsGate.ceilingElapsed,
        placeLatLng = alertsGate.latLng,
        lastResolvedLatLng = lastResolvedLatLng
    )
    // Records the place only when the gate's alerts belong to the viewed place.
    if (alertsGate.forViewedPlace) {
        lastResolvedLatLng = alertsGate.latLng
    }
    return getUI(
        dailyForecast = data.dailyForecast,
        hourlyForecast = data.hourlyForecast,
        currentObservations = data.currentObservationsState.valueOrNull(),
        nwsAlert = secondaryData.nwsAlert,
        headlineAlerts = alertsGate.alerts,
        backgroundEasterEggVideoData = secondaryData.easterEggBackgroundVideoViewData,
        loadState = data.currentObservationsState.toLoadState(),
        awaitingPlaceAlerts = awaitingSlot
    )
}
