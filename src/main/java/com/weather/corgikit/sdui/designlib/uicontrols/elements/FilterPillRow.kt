/*
 * Shows a horizontally scrolling row of pills with one of them highlighted, tracked in a Boolean
 * flag per pill. A tap rewrites the flags, reports the pill through onSelected and animates the
 * caller-owned listState to it. A non-null activeFilter also jumps the row to that pill without
 * animation.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.uicontrols.subelements.DataFilterPill
import com.weather.corgikit.sdui.rendernodes.Pill
import com.weather.corgikit.sdui.utils.ScreenClasses

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

@Composable
internal fun FilterPillRow(
	listState: LazyListState,
	activeFilter: Pill?,
	pills: ImmutableList<Pill>,
	onSelected: (Pill) -> Unit,
) {
	// There is one flag per pill, true only where the pill equals activeFilter. For example,
	// activeFilter = items[0] gives [true, false, false, false, false]. The flags are keyed on
	// activeFilter and pills, so passing a new value of either rebuilds them.
	val availablePills = remember(activeFilter, pills) { mutableStateListOf(*pills.map { activeFilter == it }.toTypedArray()) }
	val coroutineScope = rememberCoroutineScope()
	// Bring the initially selected pill into view
	LaunchedEffect(activeFilter != null) {
		if (activeFilter != null) {
			// indexOf returns -1 when activeFilter is not in pills, and the guard then skips
			// the scroll.
			val selectedIndex = pills.indexOf(activeFilter)
			if (selectedIndex >= 0) {
				listState.scrollToItem(selectedIndex)
			}
		}
	}
	LazyRow(
		modifier = Modifier.padding(vertical = 16.dp),
		state = listState,
		contentPadding = PaddingValues(horizontal = 16.dp),
		horizontalArrangement = Arrangement.spacedBy(5.dp),
	) {
		// Tapping index 2 turns the flags into [false, false, true, false, false], calls
		// onSelected, then scrolls that pill to the start. selected receives the flag, so it
		// marks the highlighted pill.
		itemsIndexed(pills)
		{ index, item ->
			DataFilterPill(
				selected = remember(availablePills[index]) { mutableStateOf(availablePills[index]) },
				value = item.label,
				onClick = {
					pills.forEachIndexed { i, _ ->
						availablePills[i] = i == index
					}
					onSelected(item)
					coroutineScope.launch {
						listState.animateScrollToItem(index)
					}
				},
				// The row owns the selection: every tap reaches onClick and the flags above decide
				// which pill shows selected.
				toggleSelectionOnClick = false,
			)
		}
	}
}

@ScreenClasses
@Composable
fun FilterPillRowPreview() {
	val items = persistentListOf(
		Pill("One", "1"),
		Pill("Two", "2"),
		Pill("Three", "3"),
		Pill("Four", "4"),
		Pill("Five", "5"),
	)
	val listState = rememberLazyListState()

	return FilterPillRow(
		listState = listState,
		activeFilter = items[0],
		pills = items,
		onSelected = { }
	)
}
