/*
 * Holds Compose preview content for the travel chiclet grid, with each chiclet state stored as a
 * top-level lambda value. Cell lambdas take a Modifier and pass it straight to their chiclet. This
 * lets TravelChicletGrid supply the sizing for each slot, since the cells never build their own.
 * Grid lambdas take no arguments, gather four or fewer cell lambdas into a list, and add 16.dp of
 * padding. The file keeps no state, and the grid lambdas read the cell values by name, so it
 * renders the same way whatever order they are called in.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.resources.appColors

/**
 * Draws the placeholder grid by itself, with only outer padding, so the skeleton can be checked
 * apart from any real chiclet data.
 */
internal val chicletGridSkeletonPreview: @Composable () -> Unit = {
    TravelChicletGridSkeleton(
        Modifier.padding(16.dp),
    )
}

/**
 * Passes true as the Boolean flag, like flightStatusOnTimeCompactPreview does. Most other
 * FlightStatusChiclet cells pass false, so the two values can be compared side by side. The empty
 * trailing lambda gives the chiclet a handler that does nothing, which is different from the
 * explicit null used further down.
 */
internal val flightStatusOnTimeIconPreview: @Composable (Modifier) -> Unit = { modifier ->
    FlightStatusChiclet(
        FlightStatusPosition.OnTime,
        true,
        modifier,
    ) {}
}

/**
 * Every AirportWeatherRiskChiclet call in this file pairs its integer with the same label string:
 * 0 with "Minimal", 1 with "Low", 2 with "Moderate" and 3 with "High". Keep that pairing if a
 * level is changed.
 */
internal val airportRiskMinimalTilePreview: @Composable (Modifier) -> Unit = { modifier ->
    AirportWeatherRiskChiclet(
        0,
        modifier,
        "Minimal",
    ) {}
}

internal val greenZeroDelayAltPreview: @Composable (Modifier) -> Unit = { modifier ->
    AverageFlightDelayChiclet(
        0,
        "green",
        modifier,
    ) {}
}

/**
 * Reuses the turbulence key for the loading state, so only the loading styling differs from the
 * turbulence chiclets that have data.
 */
internal val turbulenceLoadingCellNarrowPreview: @Composable (Modifier) -> Unit = { modifier ->
    TravelChicletLoadingCell(
        "TravelHub:turbulence",
        modifier,
    )
}

/**
 * The list order is the order the grid receives its cells. Each entry is still the unapplied
 * lambda, and the grid decides which Modifier each one gets.
 */
internal val chicletGridPreview: @Composable () -> Unit = {
    TravelChicletGrid(
        listOf(
            flightStatusOnTimeIconPreview,
            airportRiskMinimalTilePreview,
            greenZeroDelayAltPreview,
            turbulenceLoadingCellNarrowPreview,
        ),
        Modifier.padding(16.dp),
    )
}

internal val flightStatusDelayedPreview: @Composable (Modifier) -> Unit = { modifier ->
    FlightStatusChiclet(
        FlightStatusPosition.Delayed,
        false,
        modifier,
    ) {}
}

internal val airportRiskHighPreview: @Composable (Modifier) -> Unit = { modifier ->
    AirportWeatherRiskChiclet(
        3,
        modifier,
        "High",
    ) {}
}

/**
 * Uses the same integer as yellowDelayPreview but the colour string "red". This shows that the
 * colour comes from the string argument and not from the number.
 */
internal val averageFlightDelayRedPreview: @Composable (Modifier) -> Unit = { modifier ->
    AverageFlightDelayChiclet(
        3600,
        "red",
        modifier,
    ) {}
}

/**
 * Has the same body as turbulenceLoadingCellNarrowPreview. Any difference in width comes only from
 * the Modifier the grid passes in.
 */
internal val turbulenceLoadingCellWidePreview: @Composable (Modifier) -> Unit = { modifier ->
    TravelChicletLoadingCell(
        "TravelHub:turbulence",
        modifier,
    )
}

/**
 * Puts a loading cell in the last slot next to three chiclets with data, so loading and finished
 * states can be seen together.
 */
internal val delayAndLoadingGridPreview: @Composable () -> Unit = {
    TravelChicletGrid(
        listOf(
            flightStatusDelayedPreview,
            airportRiskHighPreview,
            averageFlightDelayRedPreview,
            turbulenceLoadingCellWidePreview,
        ),
        Modifier.padding(16.dp),
    )
}

/**
 * Has no grid to size it, so it sets its own fixed width and an intrinsic minimum height. Without
 * these, the cell would take whatever space the preview host gave it.
 */
internal val turbulenceLoadingCellPreview: @Composable () -> Unit = {
    TravelChicletLoadingCell(
        "TravelHub:turbulence",
        Modifier
            .padding(16.dp)
            .width(173.dp)
            .height(IntrinsicSize.Min),
    )
}

internal val flightStatusOnTimePreview: @Composable (Modifier) -> Unit = { modifier ->
    FlightStatusChiclet(
        FlightStatusPosition.OnTime,
        false,
        modifier,
    ) {}
}

internal val airportRiskLowPreview: @Composable (Modifier) -> Unit = { modifier ->
    AirportWeatherRiskChiclet(
        1,
        modifier,
        "Low",
    ) {}
}

internal val yellowDelayPreview: @Composable (Modifier) -> Unit = { modifier ->
    AverageFlightDelayChiclet(
        3600,
        "yellow",
        modifier,
    ) {}
}

/**
 * Passes the shared roughRoute value defined elsewhere in this package. Changing that value
 * changes every preview that uses it here as well.
 */
internal val roughRouteTurbulencePreview: @Composable (Modifier) -> Unit = { modifier ->
    TurbulenceChiclet(
        roughRoute,
        modifier,
    ) {}
}

/**
 * Fills all four slots with chiclets that have data, one of each kind, including a turbulence
 * route.
 */
internal val onTimeGridPreview: @Composable () -> Unit = {
    TravelChicletGrid(
        listOf(
            flightStatusOnTimePreview,
            airportRiskLowPreview,
            yellowDelayPreview,
            roughRouteTurbulencePreview,
        ),
        Modifier.padding(16.dp),
    )
}

internal val onTimeFlightStatusPreview: @Composable (Modifier) -> Unit = { modifier ->
    FlightStatusChiclet(
        FlightStatusPosition.OnTime,
        false,
        modifier,
    ) {}
}

internal val airportRiskLowTilePreview: @Composable (Modifier) -> Unit = { modifier ->
    AirportWeatherRiskChiclet(
        1,
        modifier,
        "Low",
    ) {}
}

/**
 * Passes 600 with "green". This is the only delay preview that uses a nonzero number with the
 * green colour string.
 */
internal val greenTenMinuteDelayPreview: @Composable (Modifier) -> Unit = { modifier ->
    AverageFlightDelayChiclet(
        600,
        "green",
        modifier,
    ) {}
}

internal val smoothRouteTurbulenceMidPreview: @Composable (Modifier) -> Unit = { modifier ->
    TurbulenceChiclet(
        smoothRoute,
        modifier,
    ) {}
}

internal val flightStatusGridPreview: @Composable () -> Unit = {
    TravelChicletGrid(
        listOf(
            onTimeFlightStatusPreview,
            airportRiskLowTilePreview,
            greenTenMinuteDelayPreview,
            smoothRouteTurbulenceMidPreview,
        ),
        Modifier.padding(16.dp),
    )
}

internal val flightStatusDelayedTilePreview: @Composable (Modifier) -> Unit = { modifier ->
    FlightStatusChiclet(
        FlightStatusPosition.Delayed,
        false,
        modifier,
    ) {}
}

internal val airportRiskModerateTilePreview: @Composable (Modifier) -> Unit = { modifier ->
    AirportWeatherRiskChiclet(
        2,
        modifier,
        "Moderate",
    ) {}
}

internal val yellowDelayTilePreview: @Composable (Modifier) -> Unit = { modifier ->
    AverageFlightDelayChiclet(
        3600,
        "yellow",
        modifier,
    ) {}
}

internal val moderateRouteTurbulencePreview: @Composable (Modifier) -> Unit = { modifier ->
    TurbulenceChiclet(
        moderateRoute,
        modifier,
    ) {}
}

internal val delayAndRiskGridPreview: @Composable () -> Unit = {
    TravelChicletGrid(
        listOf(
            flightStatusDelayedTilePreview,
            airportRiskModerateTilePreview,
            yellowDelayTilePreview,
            moderateRouteTurbulencePreview,
        ),
        Modifier.padding(16.dp),
    )
}

/**
 * This is the only cell here that uses FlightStatusPosition.Cancelled.
 */
internal val cancelledFlightPreview: @Composable (Modifier) -> Unit = { modifier ->
    FlightStatusChiclet(
        FlightStatusPosition.Cancelled,
        false,
        modifier,
    ) {}
}

internal val airportRiskHighListPreview: @Composable (Modifier) -> Unit = { modifier ->
    AirportWeatherRiskChiclet(
        3,
        modifier,
        "High",
    ) {}
}

/**
 * Passes 10800 with "red", the largest delay number in the file, to check the chiclet with its
 * biggest value.
 */
internal val redLongDelayPreview: @Composable (Modifier) -> Unit = { modifier ->
    AverageFlightDelayChiclet(
        10800,
        "red",
        modifier,
    ) {}
}

internal val roughRouteTurbulenceAltPreview: @Composable (Modifier) -> Unit = { modifier ->
    TurbulenceChiclet(
        roughRoute,
        modifier,
    ) {}
}

internal val cancelledAndDelayGridPreview: @Composable () -> Unit = {
    TravelChicletGrid(
        listOf(
            cancelledFlightPreview,
            airportRiskHighListPreview,
            redLongDelayPreview,
            roughRouteTurbulenceAltPreview,
        ),
        Modifier.padding(16.dp),
    )
}

internal val flightStatusOnTimeCompactPreview: @Composable (Modifier) -> Unit = { modifier ->
    FlightStatusChiclet(
        FlightStatusPosition.OnTime,
        true,
        modifier,
    ) {}
}

internal val airportRiskModeratePreview: @Composable (Modifier) -> Unit = { modifier ->
    AirportWeatherRiskChiclet(
        2,
        modifier,
        "Moderate",
    ) {}
}

internal val smoothRouteTurbulenceCellPreview: @Composable (Modifier) -> Unit = { modifier ->
    TurbulenceChiclet(
        smoothRoute,
        modifier,
    ) {}
}

/**
 * Gives the grid only three cells and leaves out a delay chiclet, so it shows how the grid lays
 * out an odd count.
 */
internal val riskGridPreview: @Composable () -> Unit = {
    TravelChicletGrid(
        listOf(
            flightStatusOnTimeCompactPreview,
            airportRiskModeratePreview,
            smoothRouteTurbulenceCellPreview,
        ),
        Modifier.padding(16.dp),
    )
}

/**
 * Passes onClick = null explicitly instead of an empty lambda. The chiclet therefore receives no
 * handler at all, unlike the cells that pass a lambda that does nothing.
 */
internal val onTimeFlightStatusNoCallbackPreview: @Composable (Modifier) -> Unit = { modifier ->
    FlightStatusChiclet(
        FlightStatusPosition.OnTime,
        false,
        modifier,
        onClick = null,
    )
}

internal val airportRiskMinimalPreview: @Composable (Modifier) -> Unit = { modifier ->
    AirportWeatherRiskChiclet(
        0,
        modifier,
        "Minimal",
        onClick = null,
    )
}

/**
 * Holds just two cells, both without a click handler, so the grid shows chiclets that cannot be
 * clicked and has two slots filled.
 */
internal val flightStatusNoRouteGridPreview: @Composable () -> Unit = {
    TravelChicletGrid(
        listOf(
            onTimeFlightStatusNoCallbackPreview,
            airportRiskMinimalPreview,
        ),
        Modifier.padding(16.dp),
    )
}

/**
 * Only a resource key is passed, so the unavailable cell's title comes from that key and it shows
 * no chiclet-specific data.
 */
internal val flightStatusUnavailablePreview: @Composable (Modifier) -> Unit = { modifier ->
    TravelChicletUnavailable(
        "TravelHub:chicletFlightStatus",
        modifier,
    )
}

internal val airportRiskUnavailablePreview: @Composable (Modifier) -> Unit = { modifier ->
    TravelChicletUnavailable(
        "TravelHub:chicletAirportWeatherRisk",
        modifier,
    )
}

internal val averageFlightDelayUnavailablePreview: @Composable (Modifier) -> Unit = { modifier ->
    TravelChicletUnavailable(
        "TravelHub:chicletAverageFlightDelay",
        modifier,
    )
}

internal val turbulenceUnavailablePreview: @Composable (Modifier) -> Unit = { modifier ->
    TravelChicletUnavailable(
        "TravelHub:turbulence",
        modifier,
    )
}

/**
 * Every slot shows the unavailable state, one for each chiclet kind, using the same keys the other
 * previews use.
 */
internal val unavailableGridPreview: @Composable () -> Unit = {
    TravelChicletGrid(
        listOf(
            flightStatusUnavailablePreview,
            airportRiskUnavailablePreview,
            averageFlightDelayUnavailablePreview,
            turbulenceUnavailablePreview,
        ),
        Modifier.padding(16.dp),
    )
}

internal val flightStatusOnTimeAltPreview: @Composable (Modifier) -> Unit = { modifier ->
    FlightStatusChiclet(
        FlightStatusPosition.OnTime,
        false,
        modifier,
    ) {}
}

internal val airportRiskLowUnavailablePreview: @Composable (Modifier) -> Unit = { modifier ->
    AirportWeatherRiskChiclet(
        1,
        modifier,
        "Low",
    ) {}
}

internal val greenZeroDelayPreview: @Composable (Modifier) -> Unit = { modifier ->
    AverageFlightDelayChiclet(
        0,
        "green",
        modifier,
    ) {}
}

/**
 * The only call that passes descriptionKey, plus a trailing content lambda. Together these swap in
 * a custom description and a graphic for the default unavailable body.
 */
internal val noFlightPathUnavailablePreview: @Composable (Modifier) -> Unit = { modifier ->
    TravelChicletUnavailable(
        "TravelHub:turbulence",
        modifier,
        descriptionKey = "TravelHub:chicletNoFlightPath",
    ) {
        // Draws the still trail graphic in appColors.panther, read from the current theme when the
        // preview is composed.
        TurbulenceStillTrail(
            appColors.panther,
        )
    }
}

/**
 * Mixes three chiclets that have data with the unavailable turbulence variant, so the custom
 * unavailable cell is shown next to normal cells.
 */
internal val mixedChicletGridPreview: @Composable () -> Unit = {
    TravelChicletGrid(
        listOf(
            flightStatusOnTimeAltPreview,
            airportRiskLowUnavailablePreview,
            greenZeroDelayPreview,
            noFlightPathUnavailablePreview,
        ),
        Modifier.padding(16.dp),
    )
}
