/*
 * Mirrors the diagnostics repository's sub-details-page view-model override flag into Compose
 * state. Creation starts collecting the repository flow and copies the flag into uiState on each
 * emission; toggling writes the new flag through the repository, then sets uiState itself.
 */
package com.weather.corgikit.diagnostics.ui.viewmodeloverrides

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ViewModelOverridesViewModel : ViewModel(), KoinComponent {
    private val repo: DiagnosticsRepository by inject()

    var uiState by mutableStateOf(ViewModelOverridesUiState())
        private set

    init {
        viewModelScope.launch() {
            repo.flow().collect { diagnostics ->
                uiState = uiState.copy(
                    overSubDetailsPageUiData = diagnostics.overrideViewModelForSubDetailsPage,
                )
            }
        }
    }

    fun toggleSubDetailsPageOverride(override: Boolean) {
        viewModelScope.launch {
            repo.write {
                it.copy(overrideViewModelForSubDetailsPage = override)
            }
            // Set only after write returns, so the UI shows the new value without waiting for the
            // flow to emit it.
            uiState = uiState.copy(
                overSubDetailsPageUiData = override,
            )
        }
    }
}
