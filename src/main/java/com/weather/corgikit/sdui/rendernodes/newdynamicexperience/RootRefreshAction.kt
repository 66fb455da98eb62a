/*
 * Ties a caller-owned Compose boolean to the shared root refresh, so the flag stays set for one
 * whole refresh call.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.runtime.MutableState
import com.weather.corgikit.view.RootRefreshState

/**
 * Refreshes the root content, then clears the refreshing flag.
 */
internal class RootRefreshAction(
    private val isRefreshing: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        RootRefreshState.refresh()
        // Runs only after refresh returns normally; if refresh throws, the flag keeps its value.
        isRefreshing.value = false
    }
}
