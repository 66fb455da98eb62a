/*
 * Starts a place card's enter transition, then after 500 ms marks its place ID as visible in the
 * shared visibility map.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun animatePlaceVisible(
    transitionState: MutableTransitionState<Boolean>,
    visibilityStatesMap: MutableState<Map<String, Boolean>>,
    placeItem: PlaceCardData,
) {
    transitionState.targetState = true
    delay(500)
    // A fresh copy is assigned so the state holder registers a new value.
    visibilityStatesMap.value = visibilityStatesMap.value.toMutableMap().apply {
        set(placeItem.placeId, true)
    }
}
