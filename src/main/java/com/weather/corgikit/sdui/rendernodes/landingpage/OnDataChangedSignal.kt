package com.weather.corgikit.sdui.rendernodes.landingpage

// Combine transform that ignores both values and only signals that one of them changed.
internal suspend fun onDataChangedSignal(@Suppress("UNUSED_PARAMETER") params: Map<String, Any?>, @Suppress("UNUSED_PARAMETER") stamp: Long) {
    // No-op intentional.
}
