/*
 * Turns landing page reset back on by applying enableLandingPageReset to the current app state
 * through the repository; DisableLandingPageReset runs it when its coroutine ends, and the
 * companion exposes the same state change for direct use.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.enableLandingPageReset
import com.weather.corgikit.context.inspectInfo

internal class EnableLandingPageReset(
    private val appStateRepository: AppStateRepository
) {
    public suspend operator fun invoke() {
        appStateRepository.update(inspectInfo()) { enableLandingPageResetState(it) }
    }

    public companion object {
        public fun enableLandingPageResetState(currentState: AppState): AppState {
            return currentState.enableLandingPageReset()
        }
    }
}
