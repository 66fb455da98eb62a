/*
 * Builds fixed preview states for the airline picker. Each Content lambda calls
 * TravelAirlinePicker with a set query and result list, no-op callbacks, and Modifier.weight(1f),
 * which makes the picker take the column's remaining height. Each matching Preview value passes
 * that lambda to PinnedPickerPreviewHost. The states are: full list, a two-match query, no
 * matches, long labels, and top-three rows.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

// Background drawn behind a recent airline row while it is being swiped away
internal val recentAirlineSwipeBackground: @androidx.compose.runtime.Composable RowScope.() -> Unit = @androidx.compose.runtime.Composable {
    RecentAirlineSwipeBackground()
}

/**
 * The query is empty and the results are the whole previewAirlines list. The callbacks do nothing,
 * so typing or swiping leaves this state unchanged.
 */
internal val previewAirlinesPickerContent: @androidx.compose.runtime.Composable ColumnScope.() -> Unit = @androidx.compose.runtime.Composable { TravelAirlinePicker(
    query = "",
    filteredResults = previewAirlines,
    onQueryChange = { },
    onRecentRowSwipeToDelete = { row -> },
    modifier = Modifier.weight(1f)
)
}

/**
 * The Content lambda is passed without being called, because it needs a ColumnScope receiver that
 * only the host can supply.
 */
internal val previewAirlinesPickerPreview: @androidx.compose.runtime.Composable () -> Unit = @androidx.compose.runtime.Composable {
    PinnedPickerPreviewHost(previewAirlinesPickerContent)
}

/**
 * Both rows contain "air" and set countryLabel, so this state shows rows that include country
 * text.
 */
internal val airQueryPickerContent: @androidx.compose.runtime.Composable ColumnScope.() -> Unit = @androidx.compose.runtime.Composable { TravelAirlinePicker(
    query = "air",
    filteredResults = persistentListOf<com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.AirlinePickerRow>(AirlinePickerRow(label = "Air Algérie", iataCode = "AH", countryLabel = "Algeria"), AirlinePickerRow(label = "Air New Zealand", iataCode = "NZ", countryLabel = "New Zealand"))
,
    onQueryChange = { },
    onRecentRowSwipeToDelete = { row -> },
    modifier = Modifier.weight(1f)
)
}

internal val airQueryPickerPreview: @androidx.compose.runtime.Composable () -> Unit = @androidx.compose.runtime.Composable {
    PinnedPickerPreviewHost(airQueryPickerContent)
}

/**
 * A non-empty query with an empty filteredResults list gives the state where nothing matches.
 */
internal val noResultsPickerContent: @androidx.compose.runtime.Composable ColumnScope.() -> Unit = @androidx.compose.runtime.Composable { TravelAirlinePicker(
    query = "zzzznotanairline",
    filteredResults = persistentListOf<com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.AirlinePickerRow>(),
    onQueryChange = { },
    onRecentRowSwipeToDelete = { row -> },
    modifier = Modifier.weight(1f)
)
}

internal val noResultsPickerPreview: @androidx.compose.runtime.Composable () -> Unit = @androidx.compose.runtime.Composable {
    PinnedPickerPreviewHost(noResultsPickerContent)
}

/**
 * These rows leave out countryLabel, so that parameter's default is used, and their long labels
 * show how a row handles text wider than itself.
 */
internal val longNamesPickerContent: @androidx.compose.runtime.Composable ColumnScope.() -> Unit = @androidx.compose.runtime.Composable { TravelAirlinePicker(
    query = "a",
    filteredResults = persistentListOf<com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.AirlinePickerRow>(AirlinePickerRow(label = "Deutsche Lufthansa Aktiengesellschaft (Lufthansa German Airlines)", iataCode = "LH"), AirlinePickerRow(label = "Compañía Panameña de Aviación (Copa Airlines)", iataCode = "CM"))
,
    onQueryChange = { },
    onRecentRowSwipeToDelete = { row -> },
    modifier = Modifier.weight(1f)
)
}

internal val longNamesPickerPreview: @androidx.compose.runtime.Composable () -> Unit = @androidx.compose.runtime.Composable {
    PinnedPickerPreviewHost(longNamesPickerContent)
}

/**
 * Both the query and filteredResults are empty, but topThreeRows holds the first three
 * previewAirlines. take(3) returns fewer if the list is shorter, and toImmutableList converts the
 * plain List it returns.
 */
internal val topThreePickerContent: @androidx.compose.runtime.Composable ColumnScope.() -> Unit = @androidx.compose.runtime.Composable { TravelAirlinePicker(
    query = "",
    filteredResults = persistentListOf<com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.AirlinePickerRow>(),
    onQueryChange = { },
    onRecentRowSwipeToDelete = { row -> },
    modifier = Modifier.weight(1f),
    topThreeRows = previewAirlines.take(3).toImmutableList()
)
}

internal val topThreePickerPreview: @androidx.compose.runtime.Composable () -> Unit = @androidx.compose.runtime.Composable {
    PinnedPickerPreviewHost(topThreePickerContent)
}
