/*
 * Holds composable lambdas that show the airline picker with fixed inputs for previews, plus the
 * background for recent airline rows. Each ColumnScope lambda sets a query, a list of
 * AirlinePickerRow values and no-op callbacks, then calls TravelAirlinePicker with
 * Modifier.weight(1f) so the picker takes the column's remaining height. Each no-argument lambda
 * hands one of those to PinnedPickerPreviewHost as its picker. The cases are an empty query over
 * previewAirlines, a two-match query, a no-match query, very long names, and an empty query with
 * suggestions.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

// Shared composable lambdas for the airline picker and its previews.
@Suppress("UnusedReceiverParameter")
internal object `ComposableSingletons$TravelAirlinePickerKt` {

    /**
     * The RowScope receiver means this can only be invoked from a Row-scoped slot.
     */
    val `lambda$-713526436`: @Composable RowScope.() -> Unit =
        {
            RecentAirlineSwipeBackground()
        }

    /**
     * The remember calls keep each no-op callback the same instance across recompositions.
     * Modifier.weight is available only because of the ColumnScope receiver.
     */
    val `lambda$-1432679150`: @Composable ColumnScope.() -> Unit =
        {
            val query = ""
            val airlines = previewAirlines
            val onQueryChange = remember { { _: String -> } }
            val onAirlineSelected = remember { { _: AirlinePickerRow -> } }
            TravelAirlinePicker(
                query = query,
                airlines = airlines,
                onQueryChange = onQueryChange,
                onAirlineSelected = onAirlineSelected,
                modifier = Modifier.weight(1f),
            )
        }

    /**
     * Object properties initialize in declaration order, so this reads the picker lambda declared
     * above it; pointing a host at a later val would read it before it is set.
     */
    val `lambda$-278615773`: @Composable () -> Unit =
        {
            PinnedPickerPreviewHost(
                picker = `lambda$-1432679150`,
            )
        }

    /**
     * A partial query with two rows built from three arguments each.
     */
    val `lambda$1380623535`: @Composable ColumnScope.() -> Unit =
        {
            val query = "air"
            val airlines = persistentListOf(AirlinePickerRow(
                "Air Algérie",
                "AH",
                "Algeria",
            ), AirlinePickerRow(
                "Air New Zealand",
                "NZ",
                "New Zealand",
            ))
            val onQueryChange = remember { { _: String -> } }
            val onAirlineSelected = remember { { _: AirlinePickerRow -> } }
            TravelAirlinePicker(
                query = query,
                airlines = airlines,
                onQueryChange = onQueryChange,
                onAirlineSelected = onAirlineSelected,
                modifier = Modifier.weight(1f),
            )
        }

    /**
     * Hosts the two-match case above.
     */
    val `lambda$-1579823040`: @Composable () -> Unit =
        {
            PinnedPickerPreviewHost(
                picker = `lambda$1380623535`,
            )
        }

    /**
     * No-match case: a query paired with an empty list, so the picker gets zero rows to show.
     */
    val `lambda$-1391010199`: @Composable ColumnScope.() -> Unit =
        {
            val query = "zzzznotanairline"
            val airlines = persistentListOf<AirlinePickerRow>()
            val onQueryChange = remember { { _: String -> } }
            val onAirlineSelected = remember { { _: AirlinePickerRow -> } }
            TravelAirlinePicker(
                query = query,
                airlines = airlines,
                onQueryChange = onQueryChange,
                onAirlineSelected = onAirlineSelected,
                modifier = Modifier.weight(1f),
            )
        }

    /**
     * Hosts the no-match case above.
     */
    val `lambda$1324426488`: @Composable () -> Unit =
        {
            PinnedPickerPreviewHost(
                picker = `lambda$-1391010199`,
            )
        }

    /**
     * Long names test wrapping or truncation in the row layout; these rows pass two arguments, so
     * the third AirlinePickerRow parameter takes its default.
     */
    val `lambda$-553494638`: @Composable ColumnScope.() -> Unit =
        {
            val query = "a"
            val airlines = persistentListOf(AirlinePickerRow(
                "Deutsche Lufthansa Aktiengesellschaft (Lufthansa German Airlines)",
                "LH",
            ), AirlinePickerRow(
                "Compañía Panameña de Aviación (Copa Airlines)",
                "CM",
            ))
            val onQueryChange = remember { { _: String -> } }
            val onAirlineSelected = remember { { _: AirlinePickerRow -> } }
            TravelAirlinePicker(
                query = query,
                airlines = airlines,
                onQueryChange = onQueryChange,
                onAirlineSelected = onAirlineSelected,
                modifier = Modifier.weight(1f),
            )
        }

    /**
     * Hosts the long-name case above.
     */
    val `lambda$-2133025247`: @Composable () -> Unit =
        {
            PinnedPickerPreviewHost(
                picker = `lambda$-553494638`,
            )
        }

    /**
     * The query and airlines are both empty, so only suggestions carries data; take(3) yields at
     * most three rows, fewer if previewAirlines is shorter, and toImmutableList converts the
     * result to the immutable type.
     */
    val `lambda$-1857301818`: @Composable ColumnScope.() -> Unit =
        {
            val query = ""
            val airlines = persistentListOf<AirlinePickerRow>()
            val onQueryChange = remember { { _: String -> } }
            val onAirlineSelected = remember { { _: AirlinePickerRow -> } }
            TravelAirlinePicker(
                query = query,
                airlines = airlines,
                onQueryChange = onQueryChange,
                onAirlineSelected = onAirlineSelected,
                modifier = Modifier.weight(1f),
                suggestions = previewAirlines.take(3).toImmutableList(),
            )
        }

    /**
     * Hosts the suggestions case above.
     */
    val `lambda$1926525205`: @Composable () -> Unit =
        {
            PinnedPickerPreviewHost(
                picker = `lambda$-1857301818`,
            )
        }
}
