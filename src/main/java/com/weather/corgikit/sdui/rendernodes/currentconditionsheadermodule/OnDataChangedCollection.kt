/*
 * Gathers every input the current-conditions header needs into one combined flow and hands each
 * result to a collector. Location changes drive a gated place-alert lookup. Five view-data
 * requests plus those alerts merge into a six-item list, which is then combined with text mode,
 * user demographics and a feature flag.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import com.weather.corgikit.context.AppState
import com.weather.corgikit.features.ImTopfeedBackfillFeatureKey
import com.weather.corgikit.sdui.viewdata.SduiViewDataRequest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

private fun viewedLatLng(state: AppState): String? {
    return state.viewedLocation?.latLng
}

internal suspend fun CurrentConditionsHeaderViewModel.collectOnDataChanged(
    actualData: CurrentConditionsHeaderViewModelData,
) {
    // This must run first, because the onStart seed below reads appState and would otherwise emit
    // null.
    appState = appStateRepository.awaitActivation()
    adConfigs = heliosCoreService.getAdConfigs()

    val vlFlow = appStateRepository.flow { viewedLatLng(it) }
        .onStart {
            // get the current value on collection from the state to guarantee a value for
            // the vl flow until an update is triggered
            emit(appState?.viewedLocation?.latLng)
        }
        .distinctUntilChanged()

    // Waits up to 5 seconds for place alerts of the viewed location
    val alertFlow = placeAlertsGate(vlFlow, 5000L) { latLng ->
        sduiDataRequester.headlineAlertsFor(latLng)
    }

    // The list order is fixed: indices 0 to 2 hold current, daily and hourly data, and the next
    // combine appends alert, video and place alerts at 3 to 5.
    val baseFlow = combine(
        sduiDataRequester.requestViewDataState(SduiViewDataRequest.CurrentObservations),
        sduiDataRequester.requestViewDataFlow(SduiViewDataRequest.FifteenDayDailyForecast),
        sduiDataRequester.requestViewDataFlow(SduiViewDataRequest.HourlyForecast360),
    ) { current, daily, hourly ->
        listOf(current, daily, hourly)
    }

    val sduiKitUiFlow = combine(
        sduiDataRequester.requestViewDataFlow(SduiViewDataRequest.NWSAlert),
        sduiDataRequester.requestViewDataFlow(SduiViewDataRequest.EasterEggBackgroundVideo),
        alertFlow,
    ) { alert, video, placemarkAlert ->
        listOf(alert, video, placemarkAlert)
    }

    // Nothing is emitted until every source has produced at least one value.
    val mergedSdui = baseFlow.combine(sduiKitUiFlow) { base, ui ->
        base + ui
    }

    val featureFlow = featureProvider
        .feature(ImTopfeedBackfillFeatureKey)
        .map { it.isEnabled() }
        .onStart {
            // Seeding false keeps the final combine from waiting on the feature lookup, and a
            // repeated false is then dropped.
            emit(false)
        }
        // Only emit on flag change
        .distinctUntilChanged()

    // Combine the data sources and collect the merged result
    combine(
        textModeFlow,
        mergedSdui,
        upsxLib.userDemographicsFlow,
        featureFlow,
        onDataChangedCombine(actualData, this),
    ).collect(
        onDataChangedCollect(this),
    )
}
