/*
 * Ends a lifecycle resume/pause effect with a result that does nothing when the lifecycle pauses
 * or the effect is disposed.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

private class OnboardingPauseOrDisposeResult(
    private val scope: LifecycleResumePauseEffectScope
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() = Unit
}
