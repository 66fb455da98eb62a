/*
 * Forwards lifecycle calls to the prompts in list order. At onStart, each prompt gets its own
 * flow, which turns true once screenShown has emitted true and then stays true. The screenSeen
 * latch persists across stop and start, so a later onStart gives prompts a constant true instead
 * of reading the signal again.
 */
package com.weather.Weather.startup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningFold

/**
 * Wires a set of [ScreenPrompt]s to a single shared [screenShown] signal. Each prompt is
 * started with a flow that turns true once a screen has been shown.
 *
 * [onCreate] forwards to each prompt's [ScreenPrompt.onCreate] in order.
 */
class ScreenPromptsSubJob(
    private val prompts: List<ScreenPrompt>,
    private val screenShown: Flow<Boolean>,
) : LifeCycleSubJob {

    // Latches true once the first screen view has been seen.
    @Volatile private var screenSeen = false

    /**
     * True once [screenShown] has emitted true. Before that, it accumulates the shared
     * stream; once seen, later calls return a constant `true`.
     */
    private fun firstScreenShown(): Flow<Boolean> =
        if (screenSeen) {
            flowOf(true)
        } else {
            // runningFold starts at false and ORs in each value, so the emissions false, true,
            // false become false, false, true, true. distinctUntilChanged in onStart then reduces
            // that to false, true.
            screenShown
                .runningFold(false) { acc, shown -> acc || shown }
                .onEach { if (it) screenSeen = true }
        }

    override suspend fun onCreate() {
        prompts.forEach { it.onCreate() }
    }

    override suspend fun onStart() {
        prompts.forEach { prompt ->
            prompt.start(firstScreenShown().distinctUntilChanged())
        }
    }

    override suspend fun onStop() {
        prompts.forEach { it.stop() }
    }
}
