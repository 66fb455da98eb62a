/*
 * Each change runs through the isSubscribed field, the timeline's premium coloring, a settings
 * publish and a render, in that order.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.context.hasSubscriptions
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Premium coloring mode mirrors `hasSubscriptions`; settings are republished and the page
 * re-rendered on every change.
 */
internal suspend fun RadarPageViewModel.observeSubscriptions() {
    appStateRepository
        .flow { it.hasSubscriptions() }
        .distinctUntilChanged()
        .collect { hasSubscriptions ->
            isSubscribed = hasSubscriptions
            timeline.setPremiumColoring(hasSubscriptions)
            publishSettings()
            render()
        }
}
