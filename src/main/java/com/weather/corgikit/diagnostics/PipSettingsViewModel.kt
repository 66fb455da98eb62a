/*
 * Backs a diagnostics settings screen that turns log levels and tags on and off for the pip log
 * view. Both option lists come from fixed choices combined with the levels and tags stored in the
 * diagnostics repository. Toggle requests rewrite that stored state, which then flows back into
 * the option lists. A coroutine started at construction appends incoming logger output to the
 * shared log list.
 */
package com.weather.corgikit.diagnostics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

internal class PipSettingsViewModel(
    val diagnosticsRepo: DiagnosticsRepository,
    val diagnosticsLogger: DiagnosticLogAdapter,
) : ViewModel() {

    data class DiagnosticsPipOption(val isEnabled: Boolean, val name: String)

    /**
     * Grows only by appending and is never cleared here.
     */
    private val _logs = MutableStateFlow(listOf<LogMessage>())
    val logs: StateFlow<List<LogMessage>> = _logs.asStateFlow()

    /**
     * Kept as a set, so the repeated "startup" and "viewModel" entries appear only once. Insertion
     * order is kept, so "all" is listed first.
     */
    private val tagsOptions = setOf(
        "all",
        "ads",
        "analytics",
        "applicationStates",
        "deeplink",
        "email",
        "fatal",
        "features",
        "general",
        "hooks",
        "jsBridge",
        "keys",
        "location",
        "loki",
        "module",
        "navigation",
        "onboarding",
        "profiler",
        "push",
        "purchases",
        "sduiComposer",
        "sensors",
        "startup",
        "smartRatings",
        "startup",
        "translations",
        "ui",
        "upsx",
        "util",
        "validators",
        "video",
        "viewData",
        "viewModel",
        "viewModel",
        "webview",
        "performance"
    )

    private val levelOptions = listOf("D", "I", "W", "E")

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Every new pip value cancels and restarts the collection of logger output through
            // transformLatest. The pip value itself is not used.
            diagnosticsRepo.flow()
                .map { it.pip }
                .transformLatest { emitAll(diagnosticsLogger.logs) }
                .filterNotNull()
                .collect { _logs.value += it }
        }
    }

    /**
     * Each emission of the stored tags rebuilds the whole list, marking an option enabled when its
     * name is stored. Until the repository first emits, the list is empty.
     */
    val tags = combine(
        flowOf(tagsOptions),
        diagnosticsRepo.flow().map { it.pip.tags }
    ) { all, current ->
        all.map { DiagnosticsPipOption(name = it, isEnabled = current.contains(it)) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    val logLevels = combine(
        flowOf(levelOptions),
        diagnosticsRepo.flow().map { it.pip.level }
    ) { all, dlv ->
        all.map { DiagnosticsPipOption(name = it, isEnabled = dlv.contains(it)) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Launched so the repository write does not block the caller.
     */
    fun updateLogLevelValue(value: String) {
        viewModelScope.launch {
            diagnosticsRepo.write { toggleLogLevel(it, value) }
        }
    }

    fun updateTagValue(value: String) {
        viewModelScope.launch {
            diagnosticsRepo.write { toggleTag(it, value) }
        }
    }

    private fun toggleLogLevel(state: Diagnostics, value: String): Diagnostics {
        // Converting to a set removes any stored duplicates. For example, levels ["D","W"] become
        // ["D"] when "W" is toggled and ["D","W","E"] when "E" is toggled.
        val logLevel = state.pip.level.toMutableSet()
        if (logLevel.contains(value)) {
            logLevel.remove(value)
        } else {
            logLevel.add(value)
        }
        return state.copy(pip = state.pip.copy(level = logLevel.toList()))
    }

    private fun toggleTag(state: Diagnostics, value: String): Diagnostics {
        // Works the same way as the level toggle, and only the tags field of pip changes.
        val tagList = state.pip.tags.toMutableSet()
        if (tagList.contains(value)) {
            tagList.remove(value)
        } else {
            tagList.add(value)
        }
        return state.copy(pip = state.pip.copy(tags = tagList.toList()))
    }
}
