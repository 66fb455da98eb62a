/*
 * Turns off landing page reset in the shared app state for as long as the calling coroutine stays
 * active, and turns it back on through EnableLandingPageReset once that coroutine is cancelled, so
 * callers tie the setting's lifetime to a scope.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.disableLandingPageReset
import com.weather.corgikit.context.inspectInfo
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext

internal class DisableLandingPageReset(
    private val appStateRepository: AppStateRepository
) {
    public suspend operator fun invoke() {
        appStateRepository.update(inspectInfo()) { disableLandingPageResetState(it) }

        try {
            awaitCancellation()
        } finally {
            // NonCancellable is needed because the coroutine is already cancelled here; without it
            // the suspending re-enable update could be cancelled before it runs.
            withContext(NonCancellable) {
                EnableLandingPageReset(appStateRepository)()
            }
        }
    }

    public companion object {
        public fun disableLandingPageResetState(currentState: AppState): AppState {
            return currentState.disableLandingPageReset()
        }
    }
}
