/*
 * Turns each AppState emission into a SmartRatingsAppState snapshot and stores it on the view
 * model, logging every update. The mapping copies the version, country, launch and prompt fields
 * as they are, and works out the three subscription flags by calling premiumPro, premium and
 * adFree on the state.
 */
package com.weather.corgikit.utils.smartratingsprompt

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.adFree
import com.weather.corgikit.context.premium
import com.weather.corgikit.context.premiumPro
import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.collectLatest

private fun AppState.toSmartRatingsAppState() = SmartRatingsAppState(
    appVersion = appVersion,
    deviceOSVersion = deviceOSVersion,
    geoIPCountry = geoIPCountry,
    launchCountAllTime = launchCountAllTime,
    dateFirstLaunched = dateFirstLaunched,
    smartRatingsPromptState = smartRatingPrompt,
    isPremiumPro = premiumPro(),
    isPremium = premium(),
    isAdFree = adFree(),
)

private suspend fun SmartRatingsPromptViewModel.collectAppState() {
    // collectLatest drops an unfinished block when a newer state arrives, so the field always
    // holds the most recent snapshot; this call suspends for as long as the repository flow keeps
    // emitting.
    appStateRepository.flow { appState -> appState.toSmartRatingsAppState() }
        .collectLatest { state ->
            smartRatingsAppState = state
            logger.d("SmartRatingsPromptViewModel", LoggingMetaTags.viewModel) {
                "smartRatingsAppState: $smartRatingsAppState"
            }
        }
}
