/*
 * Drives a pull-to-refresh indicator: progress() follows the supplied gesture provider until it
 * reaches 1, then holds full progress while refreshing. Each RootRefreshState emission runs a
 * RootRefreshCollector, which lowers the indicator and stamps the shared last-updated time. getLastTimeRefreshText() turns that
 * time into a localized elapsed-time message, or into an updating message when no elapsed value is
 * available.
 */
package com.weather.corgikit.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.datetime.toFormattedElapsedTime
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.util.logging.Logger
import java.time.Instant
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PullToRefreshViewModel(
    val offset: Dp = 67.dp,
    val currentProgressProvider: () -> Float = { 0f },
) : ViewModel(), KoinComponent {
    internal val logger: Logger by inject()
    enum class State { Normal, Refreshing, Finishing }

    companion object {
        private const val TAG = "PullToRefreshViewModel"
        /**
         * Lives in the companion, so every instance reports the same last-updated time; it starts
         * at the moment the class is first initialized.
         */
        internal var lastTimeUpdated: Instant = Instant.now()
    }

    fun getLastTimeRefreshText(): TextTemplate {
        val tags = LoggingMetaTags.viewModel
        // The message is built only when at least one adapter accepts debug output for this tag,
        // which avoids the string work otherwise.
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val message = "getPullRefreshText; lastTimeUpdated=$lastTimeUpdated"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), message)
                }
            }
        }
        val template = lastTimeUpdated.toFormattedElapsedTime()
        // The elapsed-time result is used only when both its text and its values are present; the
        // first value becomes the time and its key becomes the units, so a single entry k to v
        // yields time v and units k.
        return if(template.text.isNotEmpty() && template.templateValues.isNotEmpty()){
            TextTemplate(
                text = "LandingExperience:pullToRefreshMessage",
                templateValues = mapOf(
                    "time" to template.templateValues.values.first(),
                    "units" to template.templateValues.keys.first()
                ))
        }else{
            TextTemplate(text = "LandingExperience:updating",)
        }
    }

    internal val lockProgress: MutableState<State> = mutableStateOf(State.Normal)
    internal val _progress: MutableState<Float> = mutableFloatStateOf(0f)

    init {
        viewModelScope.launch {
            RootRefreshState.state.collect(RootRefreshCollector(this@PullToRefreshViewModel))
        }
    }

    fun progress(): Float {
        val tags = LoggingMetaTags.viewModel
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val message = "Progress happening= ${lockProgress.value}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), message)
                }
            }
        }
        _progress.value = when (lockProgress.value) {
            State.Normal -> currentProgressProvider().also {
                // Once the pull reaches 1 or more, the state flips to Refreshing locally before
                // RootRefreshState reports it, so later calls return 1.
                if (it >= 1f) lockProgress.value = State.Refreshing
            } // Continually invoke the progress provider
            State.Refreshing -> 1f
            // Finishing freezes the value at whatever the last call stored.
            State.Finishing -> _progress.value
        }
        return _progress.value
    }
}
