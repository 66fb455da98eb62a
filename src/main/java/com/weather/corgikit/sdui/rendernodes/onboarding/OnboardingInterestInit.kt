package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.SegmentsFeature
import com.weather.corgikit.staticassets.features.WeatherComponentsFeature
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

private fun defaultSegmentsConfig(): SegmentsFeature.Config {
    return SegmentsFeature.Config()
}

private fun defaultWeatherComponentsConfig(): WeatherComponentsFeature.Config {
    return WeatherComponentsFeature.Config()
}

/**
 * Load onboarding interests by reading the segments and weather components features and the selected
 * interest ids from app state, then storing them into [uiState] for display.
 * @see [SegmentsFeature]
 * @see [AppState]
 */
internal suspend fun OnboardingInterestViewModel.loadInterests() {
    // block until we have a valid app state
    val appState = appStateRepository.awaitActivation()

    // Suspends until the features stream emits a non-null value. The first one is used, and a
    // missing config falls back to a default-constructed one.
    val contentInterestFeature = SegmentsFeatureFlow(featuresRepository.features.filterNotNull())
        .distinctUntilChanged()
        .first()
        .getConfigOrDefault(::defaultSegmentsConfig)

    // Collects the features stream separately from the segments read, so it may see a later
    // emission.
    val weatherInterestFeature = WeatherComponentsFeatureFlow(featuresRepository.features.filterNotNull())
        .distinctUntilChanged()
        .first()
        .getConfigOrDefault(::defaultWeatherComponentsConfig)

    // In selections, weather interest ids come before content interest ids.
    uiState.value = OnboardingInterestViewModel.Ui(
        contentInterests = contentInterestFeature.segments,
        weatherInterests = weatherInterestFeature.segments,
        selections = appState.weatherInterestIds + appState.contentInterestIds,
    )

    logger.d("OnboardingInterestViewModel", LoggingMetaTags.onboarding) { "init done:: uiState=$uiState" }
}
