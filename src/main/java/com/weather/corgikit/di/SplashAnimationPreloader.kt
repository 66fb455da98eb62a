/*
 * Singleton function that preloads the named splash animation and returns the preload call's
 * Boolean result.
 */
package com.weather.corgikit.di

import com.weather.corgikit.ui.impl.splash.preloadSplashAnimation

internal object SplashAnimationPreloader : (String) -> Boolean {
    override fun invoke(animationName: String): Boolean = preloadSplashAnimation(animationName)
}
