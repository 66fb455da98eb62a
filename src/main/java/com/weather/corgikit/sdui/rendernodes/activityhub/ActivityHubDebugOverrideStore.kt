package com.weather.corgikit.sdui.rendernodes.activityhub

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * In-memory debug override for the Activities landing-page variant.
 *
 * A `null` value means "use personalized default resolution".
 */
class ActivityHubDebugOverrideStore {
    private val _override = MutableStateFlow<ActivityVariant?>(null)
    val override: StateFlow<ActivityVariant?> = _override.asStateFlow()

    /**
     * Passing null clears the override, so resolution falls back to the segment key and then
     * Generic.
     */
    fun set(variant: ActivityVariant?) {
        _override.value = variant
    }
}
