/*
 * Exposes splash-animation preloading as a singleton function object, returning exactly the
 * boolean the preload function reports.
 */
package com.weather.corgikit.di

import com.weather.corgikit.ui.impl.splash.preloadSplashAnimation

/** Function-reference wrapper around `preloadSplashAnimation(String)`. */
internal object PreloadSplashAnimation : (String) -> Boolean {
    override fun invoke(url: String): Boolean = preloadSplashAnimation(url)
}
