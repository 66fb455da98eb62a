/*
 * Awaits RootRefreshState.refresh and clears isRefreshing only after that call returns, so the
 * indicator stays on for the whole refresh.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.runtime.MutableState
import com.weather.corgikit.view.RootRefreshState

private suspend fun refreshAndStopRefreshing(
    isRefreshing: MutableState<Boolean>
) {
    RootRefreshState.refresh()
    isRefreshing.value = false
}
