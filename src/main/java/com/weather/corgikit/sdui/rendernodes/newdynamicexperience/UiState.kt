/*
 * Describes subtab screen state as one of three cases: loading, an error with a message, or
 * success holding view data, selection flags, the selected and default tabs, and the tab list.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData
import com.weather.corgikit.sdui.viewdata.DynamicSubtabsViewData
import com.weather.corgikit.sdui.viewdata.SubTab
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

sealed interface UiState {
    data object Loading : UiState
    data class Error(val message: String) : UiState
    /**
     * Only dynamicSubtabsViewData is required; the defaults give selected index 0, an empty tab id
     * and no tabs.
     */
    data class Success(
        val dynamicSubtabsViewData: DynamicSubtabsViewData,
        val isTodaySelected: Boolean = false,
        val isHourlyIMTab: Boolean = false,
        val isHourlySelected: Boolean = false,
        val selectedIndex: Int = 0,
        val selectedTabId: String = "",
        val subTab: SubTab? = null,
        val defaultTabId: String? = null,
        val defaultTabIndex: Int = 0,
        val tabs: ImmutableList<TabState> = persistentListOf(),
        val tabPrefixButton: SubtabShelfData? = null
    ) : UiState
}
