/*
 * Renders one filter pill per entry and keeps a caller-owned selection list in step with the
 * pills. On each composition the list is reset so only selectedIndex is true, and each flag is
 * mirrored into remembered state that the pill reads. Clicking a pill logs the change at debug
 * level. When flexible buttons are shown, the click also rewrites the list so only the clicked
 * index is true. The selection list must be at least as long as filterPillDataList.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.DataFilterPill
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId

@Composable
internal fun TrendingConditionsFilterPills(
    filterPillDataList: List<FilterPillData>,
    selectedIndex: Int,
    logger: Logger,
    selection: MutableList<Boolean>,
    showFlexibleFilterPillButtons: Boolean
) {
    // This assignment runs on every composition, so selectedIndex wins over any earlier click; a
    // selection list shorter than the data list throws here.
    filterPillDataList.forEachIndexed { index, filterPillData ->
        selection[index] = (index == selectedIndex)

        // Without a key, remember is tied to the call's position in the loop, so each index keeps
        // its own state across recompositions.
        val selectedState = remember {
            mutableStateOf(selection[index])
        }

        // Use LaunchedEffect to enforce radio-button behavior
        LaunchedEffect(selection[index]) {
            // The effect restarts only when this index's flag changes, copying the new value into
            // the state the pill observes.
            selectedState.value = selection[index]
        }

        // The pill receives the state object itself, not a plain Boolean; onClick is passed
        // straight through, while onSelected updates the shared selection.
        DataFilterPill(
            modifier = Modifier.testTagId("filterPill_$index"),
            selected = selectedState,
            labelKey = filterPillData.mainTextKey,
            valueLabel = filterPillData.valueTextKey,
            value = filterPillData.valueText,
            onClick = filterPillData.onClick,
            onSelected = {
                handleSelectionChanged(
                    logger = logger,
                    showFlexibleFilterPillButtons = showFlexibleFilterPillButtons,
                    filterPillDataList = filterPillDataList,
                    index = index,
                    selectedState = selectedState,
                    selection = selection)
            }
        )
    }
}

private fun handleSelectionChanged(
    logger: Logger,
    showFlexibleFilterPillButtons: Boolean,
    filterPillDataList: List<FilterPillData>,
    index: Int,
    selectedState: MutableState<Boolean>,
    selection: MutableList<Boolean>
) {
    val module = LoggingMetaTags.module
    // The message is only built when at least one adapter accepts it
    if (logger.adapters.any { it.filter.d("TrendingConditionsGraphModule", module) }) {
        val message = "onSelectionChanged index: $index, selected: ${selectedState.value}"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("TrendingConditionsGraphModule", module)) {
                // Tags are deduplicated before being handed to each adapter.
                adapter.d("TrendingConditionsGraphModule", module.distinct(), message)
            }
        }
    }

    // When this is false the click is only logged and the selection list stays unchanged.
    if (showFlexibleFilterPillButtons) {
        // For example, with three pills and index 1 the list becomes false, true, false.
        for (i in filterPillDataList.indices) {
            // ensure none selected, and then set selected only the clicked one
            selection[i] = i == index
        }
    }
}
