/*
 * Copies the current page index into the subtabs' selected index, then has the view model store
 * it.
 */
package com.weather.corgikit.sdui.modules

import androidx.compose.runtime.MutableIntState
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState

internal suspend fun selectTabEffect(
    localSubtabs: SubTabsState,
    viewModel: NewSharedContentSubtabViewModel,
    pageIndexState: MutableIntState,
) {
    localSubtabs.selectedIndex.value = pageIndexState.intValue
    viewModel.selectTab(pageIndexState.intValue)
}
