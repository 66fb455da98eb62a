/*
 * Callbacks a CoordinatedScrollRecyclerView fires on drag start, before auto-scroll, and when
 * idle.
 */
package com.weather.Weather.app.insights

interface CoordinatedScrollRecyclerViewOnScrollListener {
    fun onScrollStop()
    fun onUserScroll(recyclerView: CoordinatedScrollRecyclerView)
    fun onBeforeAutoScroll(recyclerView: CoordinatedScrollRecyclerView)
}
