package com.weather.corgikit.retromode

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The one-time tooltip beside the retro music button: it shows the first time the button appears
 * and is marked seen in the app state (tooltips.isRetroMusicTooltipDisplayed) as soon as it shows,
 * so it never comes back. It hides when dismissed or when the button leaves the screen.
 */
class RetroMusicTooltip(
    private val appStateRepository: AppStateRepository,
    private val scope: CoroutineScope,
) {
    private val _isVisible = MutableStateFlow(false)
    val isVisible: StateFlow<Boolean> = _isVisible.asStateFlow()

    fun onButtonShown() {
        scope.launch {
            if (!appStateRepository.awaitActivation().tooltips.isRetroMusicTooltipDisplayed) {
                _isVisible.value = true
                markSeen()
            }
        }
    }

    fun onButtonGone() {
        _isVisible.value = false
    }

    fun dismiss() {
        _isVisible.value = false
    }

    private suspend fun markSeen() {
        appStateRepository.update(inspectInfo()) {
            it.copy(tooltips = it.tooltips.copy(isRetroMusicTooltipDisplayed = true))
        }
    }
}
