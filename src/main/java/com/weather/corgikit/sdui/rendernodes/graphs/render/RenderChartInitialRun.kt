package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.runtime.MutableState

internal suspend fun renderChartInitialRun(
    isInitialRun: MutableState<Boolean>,
    animationType: MutableState<AnimationType>
) {
    // Every run after the initial one uses the regular animation
    if (!isInitialRun.value) {
        animationType.value = AnimationType.REGULAR
    }
    isInitialRun.value = false
}
