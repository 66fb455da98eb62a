/*
 * Shows four flight chiclets for one trip leg end. Each chiclet shows one of three things: an
 * unavailable cell, a loading cell (turbulence only), or the chiclet with a tap handler. The
 * selected trip id from the navigation params, the resolved flight end and the leg index together
 * pick the view model, and its UI state decides between a skeleton, nothing, or the grid. Each
 * chiclet's tap handler prefers the authored actions, wrapped so the tap is logged and the
 * navigation params are set first. Otherwise it falls back to opening a native detail sheet, which
 * logs the tap and page view and hands the sheet a close handler that logs how long it stayed
 * open.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.TravelChicletKind
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logChicletSheetClosed
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logChicletTapped
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTravelPageViewed
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.LocalTripLegIndex
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.AirportWeatherRiskChiclet
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.AirportWeatherRiskDetailSheet
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.AverageFlightDelayChiclet
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.AverageFlightDelayDetailSheet
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletScales
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.FlightStatusChiclet
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.FlightStatusDetailSheet
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.FlightStatusPosition
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletGrid
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletGridSkeleton
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletLoadingCell
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletUnavailable
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TurbulenceChiclet
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TurbulenceDetailSheet
import com.weather.corgikit.view.LocalModal
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

/**
 * Used both as the debug log tag and as the key that each adapter's filter is asked about.
 */
private const val TAG = "TravelChicletsModule"

/**
 * Renders the four flight chiclets (flight status, airport weather risk, average flight delay and turbulence)
 * in a [TravelChicletGrid], driven by [TravelChicletsViewModel].
 *
 * A tap on a chiclet runs its authored [Action] list when that list is present and non-empty; otherwise the
 * chiclet opens its embedded native detail sheet, if the loaded content has data for one.
 */
@Composable
fun TravelChicletsModule(
    _id: String,
    endName: String?,
    flightStatusChicletTag: String?,
    flightStatusChicletActions: ImmutableList<Action>?,
    riskChicletTag: String?,
    riskChicletActions: ImmutableList<Action>?,
    delayChicletTag: String?,
    delayChicletActions: ImmutableList<Action>?,
    turbulenceChicletTag: String?,
    turbulenceChicletActions: ImmutableList<Action>?,
    modifier: Modifier = Modifier,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
    timeProvider: TimeProvider = get(),
) {
    // Debug-log the composition to every adapter whose filter accepts this tag.
    val moduleTags = LoggingMetaTags.module
    // The any check runs first, so the message string is only built when at least one adapter
    // accepts debug output for this tag. Each adapter is then checked again, so only the accepting
    // ones receive it.
    if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
        val message = "composition of TravelChicletsModule with _id=$_id end=$endName"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, moduleTags)) {
                // The meta tags are passed with duplicates removed.
                adapter.d(TAG, moduleTags.distinct(), message)
            }
        }
    }

    // Collected as state, so a change in the navigation params recomposes the module and feeds a
    // possibly different trip id into the view model key below.
    val navEvent by NavigationParameters.routeNavigationParamFlow().collectAsState()

    // Mapping a null or unrecognised name is left to TravelFlightEnd.from; the result is used both
    // for the view model key and for every analytics call.
    val flightEnd = TravelFlightEnd.from(endName)
    // May be null when no leg index is provided; it is then left out of the navigation params set
    // on tap.
    val legIndex = LocalTripLegIndex.current
    val modal = LocalModal.current
    // May be null when the current route carries no selected trip id; it is passed into the view
    // model data unchanged.
    val tripId = navEvent.params[LocalNavigationParam.SelectedTripId]
    // The view model is requested with the module id, trip id, flight end and leg index together,
    // so a change in any of these passes different data to get.
    val viewModel = TravelChicletsViewModel.get(
        TravelChicletsViewModelData(
            _id,
            tripId,
            flightEnd,
            legIndex,
        ),
    )
    val uiState by viewModel.uiState.collectAsState()

    // While loading, only the skeleton is drawn and the function returns, so the grid never sees a
    // partial state.
    if (uiState is TravelChicletsViewModel.UiState.Loading) {
        TravelChicletGridSkeleton(modifier)
        return
    }
    // Any state other than Loading or Content renders nothing at all.
    val state = uiState as? TravelChicletsViewModel.UiState.Content ?: return

    // The list order fixes the cell order: flight status, risk, delay, then turbulence. Each
    // lambda gets the per-cell modifier from the grid, while the module's own modifier goes to the
    // grid itself.
    TravelChicletGrid(
        buildList<@Composable (Modifier) -> Unit> {
            add { cellModifier ->
                renderFlightStatusChiclet(
                    state = state,
                    flightStatusChicletTag = flightStatusChicletTag,
                    flightStatusChicletActions = flightStatusChicletActions,
                    flightEnd = flightEnd,
                    legIndex = legIndex,
                    analyticsLogger = analyticsLogger,
                    timeProvider = timeProvider,
                    modal = modal,
                    modifier = cellModifier,
                )
            }
            add { cellModifier ->
                renderRiskChiclet(
                    state = state,
                    riskChicletTag = riskChicletTag,
                    riskChicletActions = riskChicletActions,
                    flightEnd = flightEnd,
                    legIndex = legIndex,
                    analyticsLogger = analyticsLogger,
                    timeProvider = timeProvider,
                    modal = modal,
                    modifier = cellModifier,
                )
            }
            add { cellModifier ->
                renderDelayChiclet(
                    state = state,
                    delayChicletTag = delayChicletTag,
                    delayChicletActions = delayChicletActions,
                    flightEnd = flightEnd,
                    legIndex = legIndex,
                    analyticsLogger = analyticsLogger,
                    timeProvider = timeProvider,
                    modal = modal,
                    modifier = cellModifier,
                )
            }
            add { cellModifier ->
                renderTurbulenceChiclet(
                    state = state,
                    turbulenceChicletTag = turbulenceChicletTag,
                    turbulenceChicletActions = turbulenceChicletActions,
                    flightEnd = flightEnd,
                    legIndex = legIndex,
                    analyticsLogger = analyticsLogger,
                    timeProvider = timeProvider,
                    modal = modal,
                    modifier = cellModifier,
                )
            }
        },
        modifier,
    )
}

/**
 * Falls back to a default tag, and shows the unavailable cell when the content has no flight
 * status. Otherwise it renders the chiclet with a tap handler chosen in order: authored actions,
 * then the native sheet, then none.
 */
@Composable
private fun renderFlightStatusChiclet(
    state: TravelChicletsViewModel.UiState.Content,
    flightStatusChicletTag: String?,
    flightStatusChicletActions: ImmutableList<Action>?,
    flightEnd: TravelFlightEnd,
    legIndex: Int?,
    analyticsLogger: AnalyticsLogger,
    timeProvider: TimeProvider,
    modal: Modal,
    modifier: Modifier,
) {
    val status = state.flightStatus
    // The default tag is used only when the server supplies none; the same tag goes to the
    // unavailable cell.
    val tag = flightStatusChicletTag ?: "TravelHub:chicletFlightStatus"
    if (status == null) {
        TravelChicletUnavailable(tag, modifier, "travelChicletFlightStatusUnavailable")
        return
    }

    // tracked returns non-null only for a non-empty action list, so the sheet lambda is used only
    // then. When flightStatusSheet is also null, the chiclet receives a null handler. The status
    // is captured into the sheet lambda so the sheet's label matches what the chiclet showed.
    FlightStatusChiclet(
        status,
        state.isArrival,
        modifier,
        tag,
        tracked(
            analyticsLogger,
            flightEnd,
            TravelChicletKind.FlightStatus,
            flightStatusChicletActions.asTapOrNull(flightEnd, legIndex),
        ) ?: state.flightStatusSheet?.let {
            { showFlightStatusSheet(modal, analyticsLogger, flightEnd, timeProvider, it, status) }
        },
    )
}

/**
 * Same pattern as the flight status chiclet, keyed on the risk value. The chiclet shows the index
 * value and category, and the fallback sheet comes from riskSheet.
 */
@Composable
private fun renderRiskChiclet(
    state: TravelChicletsViewModel.UiState.Content,
    riskChicletTag: String?,
    riskChicletActions: ImmutableList<Action>?,
    flightEnd: TravelFlightEnd,
    legIndex: Int?,
    analyticsLogger: AnalyticsLogger,
    timeProvider: TimeProvider,
    modal: Modal,
    modifier: Modifier,
) {
    val risk = state.risk
    // The default tag is used only when the server supplies none.
    val tag = riskChicletTag ?: "TravelHub:chicletAirportWeatherRisk"
    if (risk == null) {
        TravelChicletUnavailable(tag, modifier, "travelChicletAirportWeatherRiskUnavailable")
        return
    }

    AirportWeatherRiskChiclet(
        risk.indexValue,
        modifier,
        risk.indexCategory,
        tag,
        tracked(
            analyticsLogger,
            flightEnd,
            TravelChicletKind.AirportWeatherRisk,
            riskChicletActions.asTapOrNull(flightEnd, legIndex),
        ) ?: state.riskSheet?.let { { showRiskSheet(modal, analyticsLogger, flightEnd, timeProvider, it) } },
    )
}

/**
 * Same pattern as the other chiclets, driven by the delay seconds and colour. The fallback sheet
 * comes from delaySheet.
 */
@Composable
private fun renderDelayChiclet(
    state: TravelChicletsViewModel.UiState.Content,
    delayChicletTag: String?,
    delayChicletActions: ImmutableList<Action>?,
    flightEnd: TravelFlightEnd,
    legIndex: Int?,
    analyticsLogger: AnalyticsLogger,
    timeProvider: TimeProvider,
    modal: Modal,
    modifier: Modifier,
) {
    val delay = state.delay
    // The default tag is used only when the server supplies none.
    val tag = delayChicletTag ?: "TravelHub:chicletAverageFlightDelay"
    if (delay == null) {
        TravelChicletUnavailable(tag, modifier, "travelChicletAverageFlightDelayUnavailable")
        return
    }

    AverageFlightDelayChiclet(
        delay.delaySeconds,
        delay.delayColor,
        modifier,
        tag,
        tracked(
            analyticsLogger,
            flightEnd,
            TravelChicletKind.AverageFlightDelay,
            delayChicletActions.asTapOrNull(flightEnd, legIndex),
        ) ?: state.delaySheet?.let { { showDelaySheet(modal, analyticsLogger, flightEnd, timeProvider, it) } },
    )
}

/**
 * The three branches are checked in order, so a loading turbulence state shows the loading cell
 * even when the indices are still null. Only once loading ends does a null value mean unavailable.
 */
@Composable
private fun renderTurbulenceChiclet(
    state: TravelChicletsViewModel.UiState.Content,
    turbulenceChicletTag: String?,
    turbulenceChicletActions: ImmutableList<Action>?,
    flightEnd: TravelFlightEnd,
    legIndex: Int?,
    analyticsLogger: AnalyticsLogger,
    timeProvider: TimeProvider,
    modal: Modal,
    modifier: Modifier,
) {
    val indices = state.turbulenceIndices
    val tag = turbulenceChicletTag ?: "TravelHub:turbulence"
    when {
        state.turbulenceLoading -> TravelChicletLoadingCell(tag, modifier, "travelChicletTurbulenceLoading")

        // With loading over and no indices, the second message key tells the no-flight-path case
        // apart from a plain unavailable one.
        indices == null -> {
            // Only the no-flight-path case gets extra content under the message.
            val noFlightPathContent: (@Composable () -> Unit)? = if (state.turbulenceHasNoFlightPath) {
                { Icon(Icons.Outlined.Info, contentDescription = null) }
            } else {
                // Otherwise no extra content is passed, so the unavailable cell shows only its
                // message.
                null
            }
            TravelChicletUnavailable(
                tag,
                modifier,
                "travelChicletTurbulenceUnavailable",
                if (state.turbulenceHasNoFlightPath) "TravelHub:chicletNoFlightPath" else "TravelHub:chicletUnavailable",
                noFlightPathContent,
            )
        }

        else -> {
            // Reached only with non-null indices and loading finished. The tap handler follows the
            // same precedence as the other chiclets, falling back to turbulenceSheet.
            TurbulenceChiclet(
                indices,
                modifier,
                tag,
                tracked(
                    analyticsLogger,
                    flightEnd,
                    TravelChicletKind.Turbulence,
                    turbulenceChicletActions.asTapOrNull(flightEnd, legIndex),
                ) ?: state.turbulenceSheet?.let {
                    { showTurbulenceSheet(modal, analyticsLogger, flightEnd, timeProvider, it) }
                },
            )
        }
    }
}

/**
 * Logging and the open-time capture happen in openNativeSheet before modal.show. They run when the
 * sheet is requested, and the duration is measured from that moment. The label key is derived from
 * the status the chiclet was rendered with.
 */
private fun showFlightStatusSheet(
    modal: Modal,
    analyticsLogger: AnalyticsLogger,
    flightEnd: TravelFlightEnd,
    timeProvider: TimeProvider,
    data: FlightStatusSheetData,
    flightStatusPosition: FlightStatusPosition,
) {
    // Must run before the modal is shown so the close handler already exists when the sheet
    // content is composed.
    val handleClose = openNativeSheet(analyticsLogger, flightEnd, timeProvider, TravelChicletKind.FlightStatus)
    modal.show(ModalVariant.Wrap()) {
        FlightStatusDetailSheet(
            data.flightLabel,
            ChicletScales.flightStatusLabelKey(flightStatusPosition),
            data.departureAirport,
            data.departureTime,
            data.arrivalAirport,
            data.arrivalTime,
            onClick = handleClose,
        )
    }
}

/**
 * Opens the risk detail sheet with the index value, category and hourly data, using the same open
 * and close logging as the other sheets.
 */
private fun showRiskSheet(
    modal: Modal,
    analyticsLogger: AnalyticsLogger,
    flightEnd: TravelFlightEnd,
    timeProvider: TimeProvider,
    data: RiskSheetData,
) {
    val handleClose = openNativeSheet(analyticsLogger, flightEnd, timeProvider, TravelChicletKind.AirportWeatherRisk)
    modal.show(ModalVariant.Wrap()) {
        AirportWeatherRiskDetailSheet(
            data.indexValue,
            data.indexCategory,
            data.hours,
            onClick = handleClose,
        )
    }
}

/**
 * Opens the delay sheet with the airport code, delay, reason, shares and as-of time. The caption
 * key is passed by name.
 */
private fun showDelaySheet(
    modal: Modal,
    analyticsLogger: AnalyticsLogger,
    flightEnd: TravelFlightEnd,
    timeProvider: TimeProvider,
    data: DelaySheetData,
) {
    val handleClose = openNativeSheet(analyticsLogger, flightEnd, timeProvider, TravelChicletKind.AverageFlightDelay)
    modal.show(ModalVariant.Wrap()) {
        AverageFlightDelayDetailSheet(
            data.iataCode,
            data.delaySeconds,
            data.reason,
            data.shares,
            data.asOfTime,
            captionKey = data.captionKey,
            onClick = handleClose,
        )
    }
}

/**
 * Opens the turbulence sheet. The route and filed altitude are passed by name, alongside the
 * episodes key, times text and points.
 */
private fun showTurbulenceSheet(
    modal: Modal,
    analyticsLogger: AnalyticsLogger,
    flightEnd: TravelFlightEnd,
    timeProvider: TimeProvider,
    data: TurbulenceSheetData,
) {
    val handleClose = openNativeSheet(analyticsLogger, flightEnd, timeProvider, TravelChicletKind.Turbulence)
    modal.show(ModalVariant.Wrap()) {
        TurbulenceDetailSheet(
            data.episodesKey,
            data.timesText,
            data.points,
            routePoints = data.route,
            onClick = handleClose,
        )
    }
}

/**
 * Returns a close handler for a chiclet detail sheet that logs the sheet-close event with the time elapsed
 * since the handler was first composed.
 */
@Composable
fun rememberChicletSheetCloseHandler(
    kind: TravelChicletKind,
    analyticsLogger: AnalyticsLogger = get(),
    timeProvider: TimeProvider = get(),
): () -> Unit {
    // Remembered without keys, so the open time is read once on first composition and kept across
    // recompositions.
    val openMillis = remember { timeProvider.millis }
    // Keyed on kind, so a new lambda is built if kind changes, but openMillis still comes from the
    // first composition. For example, opened at 1000 ms and closed at 4500 ms, it logs 3500.
    return remember(kind) {
        {
            // The clock is read at close time, not at composition time.
            analyticsLogger.logChicletSheetClosed(kind, timeProvider.millis - openMillis)
        }
    }
}

/**
 * Logs the chiclet tap and the sheet's page view, and returns the sheet's close handler, which logs the
 * sheet-close event with the time elapsed since opening.
 */
private fun openNativeSheet(
    analyticsLogger: AnalyticsLogger,
    flightEnd: TravelFlightEnd,
    timeProvider: TimeProvider,
    chicletName: TravelChicletKind,
): () -> Unit {
    // The tap is logged before the page view, and both are logged before the sheet is shown.
    analyticsLogger.logChicletTapped(chicletName, flightEnd)
    analyticsLogger.logTravelPageViewed(chicletName.sheetPage)
    // Captured once per opening. A sheet opened at 2000 ms and closed at 9000 ms logs 7000. Each
    // call makes its own handler, so reopening starts a fresh measurement.
    val openMillis = timeProvider.millis
    return {
        analyticsLogger.logChicletSheetClosed(chicletName, timeProvider.millis - openMillis)
    }
}

/**
 * Wraps [sdui] so that the chiclet tap is logged before it runs; null when [sdui] is null.
 */
private fun tracked(
    analyticsLogger: AnalyticsLogger,
    flightEnd: TravelFlightEnd,
    chicletName: TravelChicletKind,
    sdui: (() -> Unit)?,
): (() -> Unit)? {
    // A null action handler passes through as null, which lets the caller's elvis fall back to the
    // native sheet.
    if (sdui == null) return null
    return {
        // The tap event is logged before the actions run, so it is recorded even if an action
        // navigates away.
        analyticsLogger.logChicletTapped(chicletName, flightEnd)
        sdui()
    }
}

/**
 * Returns a tap handler that stores the tapped [TravelFlightEnd] in [LocalNavigationParam.SelectedFlightEnd]
 * (and the leg index in [LocalNavigationParam.SelectedFlightLeg] when known) and then runs each action,
 * or null when the action list is absent or empty.
 */
private fun ImmutableList<Action>?.asTapOrNull(end: TravelFlightEnd, legIndex: Int?): (() -> Unit)? {
    // A null or empty list yields null, so an empty authored action list behaves like none and the
    // native sheet is used.
    if (isNullOrEmpty()) return null
    val actions = this
    return {
        // The navigation params are written before any action runs, so actions that read them see
        // the tapped end and leg. The values are built fresh on each tap from the captured end and
        // legIndex.
        NavigationParameters.set(
            buildMap<NavigationParam, String> {
                // The end is stored as its enum name in lower case.
                put(LocalNavigationParam.SelectedFlightEnd, end.name.lowercase())
                // The leg is added only when an index is known, as a decimal string, so index 0 is
                // stored as "0".
                legIndex?.let { put(LocalNavigationParam.SelectedFlightLeg, it.toString()) }
            },
        )
        // Actions run in list order, synchronously inside the tap handler.
        actions.forEach { it.invoke() }
    }
}
