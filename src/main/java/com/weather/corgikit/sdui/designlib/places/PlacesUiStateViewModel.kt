/*
 * Holds the places screen state, starting at Loading, and a permission-flow flag, starting false.
 * Both are exposed as read-only StateFlows and change only through the two setters.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent

class PlacesUiStateViewModel : ViewModel(), KoinComponent {
    private val _uiState = MutableStateFlow<MyPlacesState>(MyPlacesState.Loading)
    val uiState: StateFlow<MyPlacesState> = _uiState.asStateFlow()

    // Whether the permission flow is currently active.
    private val _isPermissionFlowActive = MutableStateFlow(false)
    val isPermissionFlowActive: StateFlow<Boolean> = _isPermissionFlowActive.asStateFlow()

    fun setPermissionFlowActive(active: Boolean) {
        _isPermissionFlowActive.value = active
    }

    /**
     * This replaces the whole state. StateFlow skips emission when the new value equals the
     * current one.
     */
    fun updateState(newState: MyPlacesState) {
        _uiState.value = newState
    }
}
