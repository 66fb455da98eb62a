package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.navigation.NavigationParameters

/**
 * Temporarily overrides [LocalNavigationParam.ViewedGeocodeOverride].
 *
 * A [pointAt] call stores the override that was in place before (or its absence) and sets a new one.
 * A [restore] call puts the stored override back, or removes the override if there was none.
 */
internal object ViewedGeocodeHandOff {

    // Whether an earlier override has been stored and not yet restored.
    private var pending: Boolean = false

    // The override that was in place before the first pointAt call, if any.
    private var previous: String? = null

    /**
     * Sets the override to [geocode]. Only the first call before a [restore] stores the earlier
     * override.
     */
    fun pointAt(geocode: String) {
        // Only the first call stores, so a chain of pointAt calls still restores the override from
        // before the first one.
        if (!pending) {
            previous = NavigationParameters.routeNavigationParam()[LocalNavigationParam.ViewedGeocodeOverride] as String?
            pending = true
        }
        NavigationParameters.set(mapOf(LocalNavigationParam.ViewedGeocodeOverride to geocode))
    }

    /**
     * Puts back the override stored by the first [pointAt] call since the last restore.
     */
    fun restore() {
        // Without a pending pointAt this does nothing, so an extra restore cannot clear an
        // override set elsewhere.
        if (!pending) return
        pending = false

        // With no earlier override, the key is removed rather than left set.
        if (previous != null) {
            NavigationParameters.set(mapOf(LocalNavigationParam.ViewedGeocodeOverride to previous!!))
        } else {
            NavigationParameters.remove(LocalNavigationParam.ViewedGeocodeOverride)
        }
        previous = null
    }
}
