/*
 * Decides for each log call whether a message passes, by checking its level letter and meta tags
 * against sets kept current from the diagnostics repository. Two state flows collect the
 * repository from construction onward, each turning enabled preferences into a set of levels or
 * tags. The constructor sets apply until the first such emission. Each level method reads both
 * current values synchronously through isEnabled.
 */
package com.weather.corgikit.diagnostics

import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.util.logging.LogAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Filters out the messages that aren't enabled in the diagnostic preferences.
 *
 * @param diagnosticsRepository the [DiagnosticsRepository], queries it for the
 * diagnostic preferences to determine what to filter
 * @param levelsEnabled levels used until the repository emits enabled diagnostics
 * @param tagsEnabled tags used until the repository emits enabled diagnostics
 */
class DiagnosticLogAdapterFilter(
    diagnosticsRepository: DiagnosticsRepository,
    levelsEnabled: Set<String>,
    tagsEnabled: Set<String>
) : LogAdapter.Filter {

    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other; collection runs on
     * the IO dispatcher.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Emissions with diagnostics disabled are dropped, so the last enabled levels stay in force
     * rather than being cleared.
     */
    private val levelsToFilter: StateFlow<Set<String>> = diagnosticsRepository.flow()
        .filter { it.isDiagnosticsEnabled }
        .map { it.pip.level.toSet() }
        .distinctUntilChanged()
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = levelsEnabled
        )

    private val tagsToFilter: StateFlow<Set<String>> = diagnosticsRepository.flow()
        .filter { it.isDiagnosticsEnabled }
        .map { it.pip.tags.toSet() }
        .distinctUntilChanged()
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = tagsEnabled
        )

    private fun isEnabled(
        level: String,
        metatags: Iterable<String>
    ): Boolean {
        val isLevelEnabled = levelsToFilter.value.contains(level)
        // Passes if any meta tag is enabled; an empty metatags never passes.
        val isTagEnabled = metatags.intersect(tagsToFilter.value).isEmpty().not()

        // Example: levels {E, W} and tags {net} give true for w with [net, ui] and false for d.
        return isLevelEnabled && isTagEnabled
    }

    /**
     * The tag argument is ignored; only the level letter and metaTags decide.
     */
    override fun e(tag: String, metaTags: Iterable<String>) =
        isEnabled("E", metaTags)

    override fun w(tag: String, metaTags: Iterable<String>) =
        isEnabled("W", metaTags)

    override fun i(tag: String, metaTags: Iterable<String>) =
        isEnabled("I", metaTags)

    override fun d(tag: String, metaTags: Iterable<String>) =
        isEnabled("D", metaTags)

    override fun v(tag: String, metaTags: Iterable<String>) =
        isEnabled("V", metaTags)
}
