/*
 * Recovers from any Throwable by emitting WelcomeSignInAssignment.Fallback to the collector; the
 * cause itself is ignored and not rethrown.
 */
package com.weather.corgikit.ui.impl.onboarding

import kotlinx.coroutines.flow.FlowCollector

private class WelcomeSignInFallbackCollector : suspend (FlowCollector<WelcomeSignInAssignment>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<WelcomeSignInAssignment>, cause: Throwable) {
        collector.emit(WelcomeSignInAssignment.Fallback)
    }
}
