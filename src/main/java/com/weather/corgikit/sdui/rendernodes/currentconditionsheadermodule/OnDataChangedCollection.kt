/*
 * Gathers every input the current-conditions header needs into one combined flow and hands each
 * result to a collector. Location changes drive a gated place-alert lookup. Five view-data
 * requests plus those alerts merge into a six-item list, which is then combined with text mode,
 * user demographics and a feature flag.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.EasterEggBackgroundVideo
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import com.weather.corgikit.context.AppState
import com.weather.corgikit.features.ImTopfeedBackfillFeatureKey
import com.weather.corgikit.features.config.ImBackfillConfig
import com.weather.corgikit.sdui.rendernodes.toLoadState
import com.weather.corgikit.sdui.viewdata.SduiViewDataRequest
import com.weather.helios.utils.AdUtils
import com.weather.helios.utils.DayNightTextMode
import com.weather.upsx.model.UserDemographics
import kotlinx.coroutines.flow.FlowCollector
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

    // The backfill config while the feature is on, else null.
    val featureFlow = featureProvider
        .feature(ImTopfeedBackfillFeatureKey)
        .map { feature -> feature.config.takeIf { feature.isOn } }
        .onStart {
            // Seeding null (off) keeps the final combine from waiting on the feature lookup, and a
            // repeated null is then dropped.
            emit(null)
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

/**
 * Builds the header UI from the merged list (current observations state, daily and hourly
 * forecasts, NWS alert, easter-egg video, place alerts gate, in that order), then adds the user,
 * the premium-ad flag kept in the current state and the backfill config. The text mode itself is
 * read by getUI from textModeFlow.
 */
private fun onDataChangedCombine(
    data: CurrentConditionsHeaderViewModelData,
    model: CurrentConditionsHeaderViewModel,
): suspend (DayNightTextMode, List<Any?>, UserDemographics?, ImBackfillConfig?) -> CurrentConditionsHeaderViewModel.UI =
    { _, sdui, demographics, backfillConfig ->
        @Suppress("UNCHECKED_CAST")
        val current = sdui[0] as DataState<CurrentObservations>
        val alertsGate = sdui[5] as PlaceAlertsGate
        // Compared against the previously resolved place before it is updated below.
        val slotPending = isMarqueeSlotPending(
            alertsForViewedPlace = alertsGate.forViewedPlace,
            ceilingElapsed = alertsGate.ceilingElapsed,
            viewedLatLng = alertsGate.latLng,
            lastResolvedLatLng = model.lastResolvedLatLng,
        )
        if (alertsGate.forViewedPlace) {
            model.lastResolvedLatLng = alertsGate.latLng
        }
        val ui = model.getUI(
            sdui[1] as FifteenDayDailyForecast?,
            sdui[2] as HourlyForecast360?,
            current.valueOrNull(),
            sdui[3] as NWSAlert?,
            alertsGate.alerts,
            sdui[4] as EasterEggBackgroundVideo?,
            current.toLoadState(),
            slotPending,
        )
        val slotName = ui.adParams.adUnit.slotName
        ui.copy(
            loggedIn = model.appState.upsxIsRegistered == true,
            userName = demographics?.firstName,
            isPremiumAd = model._uiState.value.isPremiumAd,
            // The backfill applies to the marquee slot only, and only while ads may be requested.
            backfill = backfillConfig.takeIf {
                slotName == (data.slotName ?: "weather.marquee") &&
                    AdUtils.isAdRequestAllowed(slotName, model.heliosCoreService)
            },
        )
    }

/**
 * Publishes each built UI to the view model's state.
 */
private fun onDataChangedCollect(model: CurrentConditionsHeaderViewModel): FlowCollector<CurrentConditionsHeaderViewModel.UI> =
    FlowCollector { ui -> model._uiState.value = ui }
