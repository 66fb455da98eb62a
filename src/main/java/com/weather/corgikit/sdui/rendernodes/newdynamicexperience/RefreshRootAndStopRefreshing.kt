/*
 * Asks the shared root refresh state to refresh, then clears the caller's refreshing flag as soon
 * as that call returns.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.runtime.MutableState
import com.weather.corgikit.view.RootRefreshState

private fun refreshRootAndStopRefreshing(isRefreshing: MutableState<Boolean>) {
    RootRefreshState.refresh()
    isRefreshing.value = false
}
