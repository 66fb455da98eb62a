/*
 * Holds snapshot state for a sub tab bar and derives its height and a usable selected index from
 * that state on each read.
 */
package com.weather.corgikit.sdui.rendernodes.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class SubTabsState(
    /**
     * number of tabs
     */
    val size: Int = 0,
    val enabled: MutableState<Boolean> = mutableStateOf(true),
    val selectedIndex: MutableState<Int?> = mutableStateOf(null),
    val weekDaySelectedIndex: MutableState<Int> = mutableIntStateOf(0),
    val disabledTabIndexes: SnapshotStateList<Int> = mutableStateListOf(),
    val locationKey: MutableState<String?> = mutableStateOf(null)
) {
    private val heightWithTabs = 53.dp
    private val heightWithoutTabs = 45.dp
    /**
     * Keeps the current selection unless it is null or disabled; for example, with index 0
     * selected and disabled among three tabs, this falls back to firstEnabled, which is 1.
     */
    val firstNotDisabled: Int
        get() = selectedIndex.value.let {
            if (it != null && !disabledTabIndexes.contains(it)) it else firstEnabled
        }

    /**
     * Fewer than two tabs, including zero, gives the shorter 45.dp height.
     */
    val height: Dp
        get() = if (size < 2) heightWithoutTabs else heightWithTabs

    /**
     * Throws NoSuchElementException when every index is disabled or when size is 0.
     */
    val firstEnabled: Int
        get() = (0 until size).first { !disabledTabIndexes.contains(it) }
}
