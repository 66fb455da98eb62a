/*
 * Decides whether the current-conditions marquee slot should hold after the viewed place changes.
 * placeAlertsGate runs two flows that restart on each new viewed place: one collects that place's
 * alerts through alertsFor, and the other is a timer. It combines their latest values into a
 * PlaceAlertsGate. That gate's forViewedPlace and ceilingElapsed match the first two inputs of
 * isMarqueeSlotPending. combine emits nothing until both flows have emitted at least once.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import com.weather.b2c.mobile.flagshipdata.data.client.HeadlineAlerts
import com.weather.corgikit.sdui.viewdata.SduiDataRequester
import com.weather.corgikit.sdui.viewdata.SduiViewDataRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * The headline alerts for [latLng] as their own flow. A null [latLng] leaves
 * the request params unchanged.
 */
internal suspend fun SduiDataRequester.headlineAlertsFor(latLng: String?): Flow<HeadlineAlerts?> =
    requestViewDataFlow(SduiViewDataRequest.HeadlineAlerts) { params ->
        if (latLng == null) params else params.copy(geocode = latLng)
    }

/**
 * Whether the marquee slot should hold.
 *
 * Once a place has resolved, a different viewed place holds until its own
 * alerts arrive or the ceiling elapses. With no resolved place yet, or on the
 * same place, nothing is pending.
 */
internal fun isMarqueeSlotPending(
    alertsForViewedPlace: Boolean,
    ceilingElapsed: Boolean,
    viewedLatLng: String?,
    lastResolvedLatLng: String?,
): Boolean =
    when {
        // Either the alerts arriving or the ceiling passing releases the hold, and this is checked
        // before any place comparison.
        alertsForViewedPlace || ceilingElapsed -> false
        // On first load no place has resolved, so there is nothing to compare against and nothing
        // holds.
        lastResolvedLatLng == null -> false
        // For example, if the last resolved place is "1,2", the viewed place is "3,4", there are
        // no alerts yet and the ceiling has not passed, this gives true.
        viewedLatLng != lastResolvedLatLng -> true
        else -> false
    }

/**
 * Combines the alerts for the latest [viewedLatLng] with a per-place timer
 * that flips to ceiling-elapsed after [ceilingMs]. A new place cancels the
 * previous alerts flow and restarts the timer.
 */
internal fun placeAlertsGate(
    viewedLatLng: Flow<String?>,
    ceilingMs: Long,
    alertsFor: suspend (String?) -> Flow<HeadlineAlerts?>,
): Flow<PlaceAlertsGate> =
    combine(
        viewedLatLng.transformLatest { place ->
            emitAll(alertsFor(place).map { place to it })
        },
        viewedLatLng.transformLatest { place ->
            emitAll(
                flow {
                    // This immediate false lets combine emit a gate before the ceiling passes,
                    // since combine waits for both sources.
                    emit(place to false)
                    // A new place makes transformLatest cancel this delay, so the old place never
                    // emits its true.
                    delay(ceilingMs)
                    emit(place to true)
                },
            )
        },
    ) { (alertsLatLng, alerts), (timerLatLng, timerElapsed) ->
        PlaceAlertsGate(
            alerts = alerts,
            latLng = timerLatLng,
            forViewedPlace = alerts != null && (timerLatLng == null || alertsLatLng == timerLatLng),
            ceilingElapsed = timerElapsed,
        )
    }
