package com.weather.corgikit.context.stores

import com.weather.corgikit.context.AppState

/**
 * Ignores AppState and always returns empty lists, never the "initializing" placeholder.
 */
internal fun AppState.toSubscriptionState(): SubscriptionState {
    return SubscriptionState(emptyList(), emptyList())
}
