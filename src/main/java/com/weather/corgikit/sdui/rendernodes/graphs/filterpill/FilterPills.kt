/*
 * Renders a horizontal row of data filter pills from a list of pill data, or a divider when the
 * list is empty. The incoming selected index becomes a boolean selection array. That array goes to
 * FilterRow together with the pills' text keys and a reorder-list view model fetched by id.
 * FilterRow calls the content lambda back with the shared selection states and a single-select
 * flag. Each pill mirrors its own slot of those states locally and, in single-select mode, clears
 * every other slot when selected.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.filterpill

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.DataFilterPill
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.FilterPillStyles
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppColors
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList

@Composable
fun FilterPills(filterPillDataList: ImmutableList<PillData>, selectedIndex: Int) {
    // An empty list must skip this branch, because coerceIn below would get the range 0 to -1,
    // where min exceeds max, and throw.
    if (filterPillDataList.isNotEmpty()) {
        // Starts all false so that only the clamped index below ends up true.
        val selection = BooleanArray(filterPillDataList.size) { false }
        val s1 =
                selectedIndex.coerceIn(
                        0,
                        selection.lastIndex
                )
        // Out-of-range indexes are clamped rather than rejected: with three pills, selectedIndex 5
        // becomes 2 and -1 becomes 0.
        selection[s1] = true

        // Looked up with a fixed id string rather than one derived from this list.
        val reoderListVm =
                sduiViewModel<ReorderListViewModel>(GenericIdData("ReorderListViewModel"))

        // Keys keep list order, so key i lines up with selection[i] and pill i.
        val keys = filterPillDataList.map { it.mainTextKey }
        FilterRow(
                isSelected = true,
                useFlowLayout = false,
                initialSelection = selection,
                customPillDataList = keys,
                reorderListViewModel = reoderListVm,
                content = { selectionStates, restrictSelectionToOneItem ->
                    filterPillDataList.forEachIndexed { index, pillData ->
                        val isSelected = remember {
                            // remember has no key, so the shared state is read only on first
                            // composition; the LaunchedEffect below keeps the local copy in step
                            // afterwards.
                            mutableStateOf(selectionStates[index])
                        }

                        // Restarts whenever this pill's shared state changes and copies the new
                        // value into the local state the pill reads.
                        LaunchedEffect(selectionStates[index]) {
                            isSelected.value = selectionStates[index]
                        }

                        DataFilterPill(
                                labelKey = pillData.mainTextKey,
                                selected = isSelected, // Controlled selection state
                                value = pillData.valueText.ifEmpty { null },
                                modifier = Modifier.testTagId("filterPill_$index"),
                                onClick = pillData.onClick,
                                onSelected = {
                                    // Handle single selection logic
                                    if (restrictSelectionToOneItem) {
                                        // Writes false to every other slot and copies this pill's
                                        // local state into its own slot, so no pill but this one
                                        // can remain true.
                                        filterPillDataList.indices.forEach { itemIndex ->
                                            if (itemIndex != index) {
                                                selectionStates[itemIndex] = false // Deselect others
                                            } else {
                                                selectionStates[index] =
                                                        isSelected.value // Mirror the current pill's state
                                            }
                                        }
                                    }
                                },
                                styles =
                                        object : FilterPillStyles() {
                                            // Main label text is pure white when selected and
                                            // panther otherwise.
                                            override fun getMainTextColor(
                                                    isSelected: Boolean,
                                                    colors: AppColors,
                                            ) = if (isSelected) colors.pureWhite else colors.panther
                                        },
                        )
                    }
                }
        )
    } else {
        // Stands in for the pills when there is no data, drawn in panther10 with 24 dp top
        // padding.
        HorizontalDivider(
                modifier =
                        Modifier.fillMaxWidth()
                                .width(1.dp)
                                .padding(top = 24.dp),
                color = appColors.panther10,
        )
    }
}
