/*
 * Turns the screen data's tab list into a TabState flow for the UI and tracks which tab is
 * selected. Each data change or refresh rebuilds the state from data.tabs through loadTabs, which
 * puts the selection back on the first tab. selectTab only changes the index while the state is
 * Success.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RoutinesScreenViewModel(
    data: RoutinesScreenViewModelData,
    private val logger: Logger,
) : SduiViewModel<RoutinesScreenViewModelData>(data) {

    /**
     * Loading lasts until the first load; Error comes from a null or empty tab list; Success
     * carries the mapped tabs and the selected index.
     */
    sealed class TabState {
        data object Loading : TabState()
        data class Success(val tabs: List<TabData>, val selectedIndex: Int = 0) : TabState()
        data class Error(val message: String) : TabState()
    }

    /**
     * Stays Loading until onDataChanged or refresh runs loadTabs.
     */
    private val _tabState = MutableStateFlow<TabState>(TabState.Loading)
    val tabState: StateFlow<TabState> = _tabState.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    companion object {
        private const val TAG = "RoutinesScreenViewModel"
    }

    override fun onDataChanged(data: RoutinesScreenViewModelData) {
        this.data = data
        loadTabs()
    }

    private fun loadTabs() {
        val tabs = data.tabs
        if (tabs == null) {
            logger.w(TAG, LoggingMetaTags.module) { "No tabs provided, using defaults" }
        }
        // A null list logs the warning above and then ends in Error, as an empty list does; an
        // empty list reaches Error with no warning.
        if (tabs.isNullOrEmpty()) {
            _tabState.value = TabState.Error("No tabs configured")
            return
        }

        val tabDataList = tabs.map { tab ->
            TabData(
                title = tab.title,
                pageKey = tab.pageKey,
                slotName = tab.slotName,
                riskColor = tab.riskColor
            )
        }

        // selectedIndex defaults to 0, so every reload moves the selection back to the first tab.
        _tabState.value = TabState.Success(tabDataList)
    }

    suspend fun refresh() {
        // loadTabs is not suspending, so both flag writes happen back to back on the caller's
        // coroutine.
        _isRefreshing.value = true
        loadTabs()
        _isRefreshing.value = false
    }

    fun selectTab(index: Int) {
        val currentState = _tabState.value
        // Out-of-range indices and calls made while Loading or Error are ignored, and reselecting
        // the current tab neither emits nor logs; with 3 tabs, selectTab(3) does nothing.
        if (currentState is TabState.Success && index in currentState.tabs.indices) {
            if (index != currentState.selectedIndex) {
                _tabState.value = currentState.copy(selectedIndex = index)
                logger.d(TAG, LoggingMetaTags.module) {
                    "Tab selected: index=$index, title=${currentState.tabs[index].title}"
                }
            }
        }
    }

    override fun onCleanup() {
    }
}
