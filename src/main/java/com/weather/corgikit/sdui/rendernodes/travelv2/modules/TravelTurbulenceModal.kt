/*
 * Renders the travel turbulence detail sheet for the trip, flight end and leg that the current
 * route's navigation parameters select. The composable reads those parameters as state, builds a
 * chiclets view model from them and the screen id with initial load deferred, and observes that
 * model's UI state. When the state is content that carries a turbulence sheet, it draws the sheet
 * with a scale derived from the turbulence indices and an optional route-map callback built from
 * the close actions. Otherwise it shows an unavailable sheet, flagged as loading while the state
 * is loading.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.HandPageBackOnDispose
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.TravelChicletKind
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.LocalTripLegIndex
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetUnavailable
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletScales
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TurbulenceDetailSheet
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import org.koin.compose.koinInject

private const val TAG = "TravelTurbulenceModal"

/**
 * Route-backed Travel Hub turbulence detail view, composed from [TurbulenceDetailSheet].
 */
@Composable
fun TravelTurbulenceModal(
    _id: String,
    logMetaMap: ImmutableMap<String, String>?,
    onSheetCloseActions: ImmutableList<Action>?,
    modifier: Modifier = Modifier,
    logger: Logger = koinInject(),
) {
    HandPageBackOnDispose(_id)
    logger.d(TAG, LoggingMetaTags.module) { "composition of TravelTurbulenceModal with _id=$_id" }
    // Trip, flight end and leg are read from the current route's navigation parameters.
    val navigationParams by NavigationParameters.routeNavigationParamFlow().collectAsState()
    val tripId = navigationParams.params[LocalNavigationParam.SelectedTripId] as String?
    val flightEnd = TravelFlightEnd.resolve(null, navigationParams.params[LocalNavigationParam.SelectedFlightEnd] as String?)
    // A leg parameter that is missing or not an integer (such as "abc") falls back to
    // LocalTripLegIndex.current, while "2" yields leg 2.
    val flightLegIndex =
        (navigationParams.params[LocalNavigationParam.SelectedFlightLeg] as String?)?.toIntOrNull() ?: LocalTripLegIndex.current
    val chicletsVm = TravelChicletsViewModel.get(
        TravelChicletsViewModelData(
            id = _id,
            selectedTripId = tripId,
            end = flightEnd,
            legIndex = flightLegIndex,
            reuseResolvedReadings = true,
        ),
    )
    // Each new state emission recomposes this function, so the same call can move between the
    // unavailable sheet and the detail sheet.
    val uiState by chicletsVm.uiState.collectAsState()

    // The handler is created before the early return, so both the unavailable and the detail
    // branch close through the same handler.
    val closeHandler = rememberChicletSheetCloseHandler(TravelChicletKind.Turbulence)
    // Anything other than content carrying a turbulence sheet shows the unavailable sheet.
    val turbulenceContent = uiState as? TravelChicletsViewModel.UiState.Content
    val sheet = turbulenceContent?.turbulenceSheet
    if (turbulenceContent == null || sheet == null) {
        ChicletDetailSheetUnavailable(
            "travelChicletTurbulenceSheet",
            "TravelHub:turbulence",
            modifier,
            uiState is TravelChicletsViewModel.UiState.Loading,
            closeHandler
        )
        // Returning here skips the scale and route-map setup, since both need the content and its
        // sheet.
        return
    }
    // Missing indices become an empty list, so the scale lookup always receives a list.
    val scale = ChicletScales.turbulenceInsightKey(turbulenceContent.turbulenceIndices ?: emptyList(), logMetaMap)
    // The callback is null when there are no close actions or the list is empty. Otherwise it
    // invokes each action in list order and is remembered per list, so the same lambda is reused
    // while the list stays unchanged.
    val openRouteMap: (() -> Unit)? =
        onSheetCloseActions?.takeIf { it.isNotEmpty() }?.let { actions ->
            remember(actions) { { actions.forEach { it.invoke() } } }
        }
    TurbulenceDetailSheet(
        episodesKey = sheet.episodesKey,
        subtitle = sheet.timesText,
        points = sheet.points,
        modifier = modifier,
        narrativeText = scale,
        routePoints = sheet.route,
        onClick = closeHandler,
        onNarrativeClick = openRouteMap,
    )
}
