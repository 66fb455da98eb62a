package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SelectionSyncEffect(
    private val selected: MutableState<Boolean>,
    private val selection: List<Boolean>,
    private val index: Int
) {
    // Copies the selection entry at index into the selected state
    suspend operator fun invoke(scope: CoroutineScope)
    {
        // Throws IndexOutOfBoundsException unless index is within selection's bounds.
        selected.value = selection[index]
    }
}
