/*
 * Callback for ad container visibility changes, announced before and after the change, and for
 * scroll state changes.
 */
package com.weather.Weather.daybreak.cards.container

interface AdContainerListener {
    fun onAdContainerVisibilityChanged(visibility: Boolean)
    fun onBeforeAdContainerVisibilityChange(visibility: Boolean)
    fun onScrollStateChanged(state: Int)

    companion object
}
