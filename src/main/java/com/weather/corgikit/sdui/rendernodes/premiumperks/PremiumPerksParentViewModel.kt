/*
 * Tracks whether a perks view shows its grid or one perk's detail, and exposes this as a read-only
 * StateFlow that starts at Grid. Selecting a perk switches to Detail, while going back or
 * receiving new data returns to Grid.
 */
package com.weather.corgikit.sdui.rendernodes.premiumperks

import com.weather.corgikit.viewmodel.SduiViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class PremiumPerksParentViewModel(data: PremiumPerksParentViewModelData) : SduiViewModel<PremiumPerksParentViewModelData>(data) {
    sealed class UiState {
        data object Grid : UiState()
        data class Detail(val activePerk: PremiumPerkModel) : UiState()
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Grid)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun onPerkSelected(perk: PremiumPerkModel) {
        _uiState.value = UiState.Detail(perk)
    }

    fun onBackToGrid() {
        _uiState.value = UiState.Grid
    }

    override fun onCleanup() {
        // no cleanup necessary
    }

    override fun onDataChanged(data: PremiumPerksParentViewModelData) {
        this.data = data
        // Any open detail view is dropped on every data change and is not kept across updates.
        _uiState.value = UiState.Grid
    }
}
