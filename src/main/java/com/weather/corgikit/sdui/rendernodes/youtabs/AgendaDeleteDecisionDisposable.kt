package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.runtime.DisposableEffectResult

import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [decision] as `false` when disposed; has no effect if the decision was
 * already completed.
 */
internal class AgendaDeleteDecisionDisposable(
    private val decision: CompletableDeferred<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        // complete is ignored once the decision is completed, so an earlier true survives. A
        // pending decision becomes false.
        decision.complete(false)
    }
}
