package com.weather.corgikit.staticassets

import kotlinx.coroutines.flow.SharedFlow

/**
 * Both flows may emit null, and refresh() is the only reload call this interface offers.
 */
interface SplashScreenRepository {
    /**
     * flow of the splash screen animation
     */
    val splashScreenAnimation: SharedFlow<String?>

    /**
     * flow to the animation splash screen config
     */
    val splashScreenConfigAnimation: SharedFlow<SplashScreenConfig.Animation?>

    /**
     * Call to refresh the splash screen repository.
     */
    fun refresh()
}
