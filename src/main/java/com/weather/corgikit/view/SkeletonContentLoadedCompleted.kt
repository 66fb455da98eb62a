package com.weather.corgikit.view

/**
 * Callback invoked once the skeleton's content has been loaded.
 */
interface SkeletonContentLoadedCompleted {
    fun onContentLoaded()
}
