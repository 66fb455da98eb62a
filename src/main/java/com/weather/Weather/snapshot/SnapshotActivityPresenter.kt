/*
 * Calls the activity makes for ads on page change and its lifecycle.
 */
package com.weather.Weather.snapshot

internal interface SnapshotActivityPresenter {
    fun requestForAd(pagePosition: Int)
    fun onStart()
    fun onStop(currentPageNumber: Int)
    fun onDestroy()
}
