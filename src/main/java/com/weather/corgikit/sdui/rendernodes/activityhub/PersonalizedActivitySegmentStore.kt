package com.weather.corgikit.sdui.rendernodes.activityhub

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * In-memory store for the personalized activity segment key.
 *
 * Read by [MainResolveActivityDriverVariantUseCase] when resolving the
 * Activities landing page variant.
 */
class PersonalizedActivitySegmentStore {
    private val _segmentKey = MutableStateFlow<String?>(null)
    val segmentKey: StateFlow<String?> = _segmentKey.asStateFlow()

    /**
     * Setting null clears the key. StateFlow holds only the latest value and does not emit a value
     * equal to the current one.
     */
    fun set(segmentKey: String?) {
        _segmentKey.value = segmentKey
    }
}
